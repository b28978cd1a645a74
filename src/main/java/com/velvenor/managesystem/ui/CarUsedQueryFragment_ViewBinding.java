/*
 * Fills and clears the four filter views of a CarUsedQueryFragment. The constructor requires each
 * id to exist in source as a SingleLineViewNew, or the lookup throws. unbind nulls all four fields
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CarUsedQueryFragment_ViewBinding<T extends CarUsedQueryFragment> implements Unbinder {
  protected T target;

  public CarUsedQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fragment's setupViews relies on these four fields being set before it runs.
    target.tvBeginregDate = finder.findRequiredViewAsType(source, R.id.tv_beginregDate, "field 'tvBeginregDate'", SingleLineViewNew.class);
    target.tvEndregDate = finder.findRequiredViewAsType(source, R.id.tv_endregDate, "field 'tvEndregDate'", SingleLineViewNew.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_carNumber, "field 'etCarNumber'", SingleLineViewNew.class);
    target.etCarUsedPerson = finder.findRequiredViewAsType(source, R.id.et_carUsedPerson, "field 'etCarUsedPerson'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginregDate = null;
    target.tvEndregDate = null;
    target.etCarNumber = null;
    target.etCarUsedPerson = null;

    this.target = null;
  }
}
