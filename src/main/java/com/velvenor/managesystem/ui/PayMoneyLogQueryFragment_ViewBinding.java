/*
 * Binds the query form's three SingleLineView rows into the target fragment's fields by id and
 * clears them on unbind. A second unbind throws because the target has already been dropped.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class PayMoneyLogQueryFragment_ViewBinding<T extends PayMoneyLogQueryFragment> implements Unbinder {
  protected T target;

  public PayMoneyLogQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each row is required, so a missing view, or one of another type, fails here instead of
    // leaving a null field.
    target.slStartTime = finder.findRequiredViewAsType(source, R.id.sl_startTime, "field 'slStartTime'", SingleLineView.class);
    target.slEndTime = finder.findRequiredViewAsType(source, R.id.sl_endTime, "field 'slEndTime'", SingleLineView.class);
    target.slOrderNo = finder.findRequiredViewAsType(source, R.id.sl_orderNo, "field 'slOrderNo'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slStartTime = null;
    target.slEndTime = null;
    target.slOrderNo = null;

    this.target = null;
  }
}
