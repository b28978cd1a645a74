/*
 * Looks up the query fragment's four row views by id in the source and stores them in its fields;
 * unbind clears those fields and this binding's target. Each lookup passes the field name, which
 * findRequiredViewAsType uses in its error when a view is missing or of another type.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderQueryFragment_ViewBinding<T extends OrderQueryFragment> implements Unbinder {
  protected T target;

  public OrderQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineView.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineView.class);
    target.slvOutState = finder.findRequiredViewAsType(source, R.id.slv_outState, "field 'slvOutState'", SingleLineView.class);
    target.slvCustomerName = finder.findRequiredViewAsType(source, R.id.slv_customerName, "field 'slvCustomerName'", SingleLineView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvOutState = null;
    target.slvCustomerName = null;

    this.target = null;
  }
}
