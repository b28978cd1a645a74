/*
 * Connects and disconnects the four form fields of DeliveryListQueryFragment. The constructor
 * looks up each field by id in the source, and findRequiredViewAsType fails at once if a view is
 * absent or of another type. unbind nulls the fields and drops the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class DeliveryListQueryFragment_ViewBinding<T extends DeliveryListQueryFragment> implements Unbinder {
  protected T target;

  public DeliveryListQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used in the error message when lookup fails.
    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineViewNew.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineViewNew.class);
    target.slvDeliveryStatus = finder.findRequiredViewAsType(source, R.id.slv_deliveryStatus, "field 'slvDeliveryStatus'", SingleLineViewNew.class);
    target.slvCustomer = finder.findRequiredViewAsType(source, R.id.slv_customer, "field 'slvCustomer'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvDeliveryStatus = null;
    target.slvCustomer = null;

    this.target = null;
  }
}
