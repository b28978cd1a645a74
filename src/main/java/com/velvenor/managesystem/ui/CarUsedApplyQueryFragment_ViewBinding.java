/*
 * Fills the three filter widgets of CarUsedApplyQueryFragment by id from the source view and
 * clears them on unbind. The fields are null until this constructor runs. unbind works once; a
 * second call throws because target is already null.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CarUsedApplyQueryFragment_ViewBinding<T extends CarUsedApplyQueryFragment> implements Unbinder {
  protected T target;

  public CarUsedApplyQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.tvBeginregDate = finder.findRequiredViewAsType(source, R.id.tv_beginregDate, "field 'tvBeginregDate'", SingleLineViewNew.class);
    target.tvEndregDate = finder.findRequiredViewAsType(source, R.id.tv_endregDate, "field 'tvEndregDate'", SingleLineViewNew.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_carNumber, "field 'etCarNumber'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvBeginregDate = null;
    target.tvEndregDate = null;
    target.etCarNumber = null;
    this.target = null;
  }
}
