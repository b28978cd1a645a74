/*
 * Connects four SingleLineView fields of RetailInQueryFragment (start time, end time, out state,
 * customer name) to views in the inflated layout, and clears them again on unbind. The constructor
 * looks up each required view by id through the Finder and stores the target; unbind nulls the
 * same four fields and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class RetailInQueryFragment_ViewBinding<T extends RetailInQueryFragment> implements Unbinder {
  protected T target;

  public RetailInQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineView.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineView.class);
    target.slvOutState = finder.findRequiredViewAsType(source, R.id.slv_outState, "field 'slvOutState'", SingleLineView.class);
    target.slvCustomerName = finder.findRequiredViewAsType(source, R.id.slv_customerName, "field 'slvCustomerName'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because the last step of unbind clears it.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvOutState = null;
    target.slvCustomerName = null;
    this.target = null;
  }
}
