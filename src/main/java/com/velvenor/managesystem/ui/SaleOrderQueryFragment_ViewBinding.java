/*
 * Links the five rows of the sale order query form to SaleOrderQueryFragment's fields and clears
 * them again. The constructor looks each view up by id and type, and unbind sets the fields back
 * to null before dropping the kept target.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class SaleOrderQueryFragment_ViewBinding<T extends SaleOrderQueryFragment> implements Unbinder {
  protected T target;

  public SaleOrderQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires a view of that type under the id; the quoted field name appears in the
    // error raised otherwise.
    target.mSlvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'mSlvStartTime'", SingleLineViewNew.class);
    target.mSlvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'mSlvEndTime'", SingleLineViewNew.class);
    target.mSlvOrderNo = finder.findRequiredViewAsType(source, R.id.slv_orderNo, "field 'mSlvOrderNo'", SingleLineViewNew.class);
    target.mSlvCustomerName = finder.findRequiredViewAsType(source, R.id.slv_customerName, "field 'mSlvCustomerName'", SingleLineViewNew.class);
    target.mSlvOrderStatus = finder.findRequiredViewAsType(source, R.id.slv_orderStatus, "field 'mSlvOrderStatus'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvStartTime = null;
    target.mSlvEndTime = null;
    target.mSlvOrderNo = null;
    target.mSlvCustomerName = null;
    target.mSlvOrderStatus = null;

    this.target = null;
  }
}
