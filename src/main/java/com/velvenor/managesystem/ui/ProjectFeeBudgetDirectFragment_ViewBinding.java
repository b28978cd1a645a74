/*
 * Looks up the eight detail rows by id in the source view and stores them in the fragment's
 * fields, then sets them all back to null on unbind. The single-line rows are typed as
 * SingleLineViewNew, and the characteristic and remark rows as MultiLinesViewNew.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetDirectFragment_ViewBinding<T extends ProjectFeeBudgetDirectFragment> implements Unbinder {
  protected T target;

  public ProjectFeeBudgetDirectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws; the layout must
    // hold all eight rows with these types.
    target.mSlvListNo = finder.findRequiredViewAsType(source, R.id.slv_listNo, "field 'mSlvListNo'", SingleLineViewNew.class);
    target.mSlvListName = finder.findRequiredViewAsType(source, R.id.slv_listName, "field 'mSlvListName'", SingleLineViewNew.class);
    target.mSlvProjectCharacteristic = finder.findRequiredViewAsType(source, R.id.slv_projectCharacteristic, "field 'mSlvProjectCharacteristic'", MultiLinesViewNew.class);
    target.mSlvTotalPrice = finder.findRequiredViewAsType(source, R.id.slv_totalPrice, "field 'mSlvTotalPrice'", SingleLineViewNew.class);
    target.mSlvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'mSlvRemark'", MultiLinesViewNew.class);
    target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
    target.mSlvRegStaffDate = finder.findRequiredViewAsType(source, R.id.slv_regStaffDate, "field 'mSlvRegStaffDate'", SingleLineViewNew.class);
    target.mSlvDataStatus = finder.findRequiredViewAsType(source, R.id.slv_dataStatus, "field 'mSlvDataStatus'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is cleared at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvListNo = null;
    target.mSlvListName = null;
    target.mSlvProjectCharacteristic = null;
    target.mSlvTotalPrice = null;
    target.mSlvRemark = null;
    target.mSlvRegStaffName = null;
    target.mSlvRegStaffDate = null;
    target.mSlvDataStatus = null;

    // Clearing target is what the check above uses to reject a second unbind.
    this.target = null;
  }
}
