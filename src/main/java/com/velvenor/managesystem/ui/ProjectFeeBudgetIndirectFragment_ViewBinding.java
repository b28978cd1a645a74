/*
 * Connects each @BindView field of ProjectFeeBudgetIndirectFragment to a view found in source, and
 * keeps the fragment so that unbind can clear those same seven fields. The constructor does every
 * lookup at once. unbind reverses them and drops the target, so each instance can be unbound only
 * once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetIndirectFragment_ViewBinding<T extends ProjectFeeBudgetIndirectFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null after unbind.
   */
  protected T target;

  public ProjectFeeBudgetIndirectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required: a missing id or a view of another class raises an error that names
    // the quoted field.
    target.mSlvPriceTypeName = finder.findRequiredViewAsType(source, R.id.slv_priceTypeName, "field 'mSlvPriceTypeName'", SingleLineViewNew.class);
    target.mSlvProjectCharacteristic = finder.findRequiredViewAsType(source, R.id.slv_projectCharacteristic, "field 'mSlvProjectCharacteristic'", MultiLinesViewNew.class);
    target.mSlvTotalPrice = finder.findRequiredViewAsType(source, R.id.slv_totalPrice, "field 'mSlvTotalPrice'", SingleLineViewNew.class);
    target.mSlvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'mSlvRemark'", MultiLinesViewNew.class);
    target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
    target.mSlvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'mSlvRegDate'", SingleLineViewNew.class);
    target.mSlvDataStatus = finder.findRequiredViewAsType(source, R.id.slv_dataStatus, "field 'mSlvDataStatus'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvPriceTypeName = null;
    target.mSlvProjectCharacteristic = null;
    target.mSlvTotalPrice = null;
    target.mSlvRemark = null;
    target.mSlvRegStaffName = null;
    target.mSlvRegDate = null;
    target.mSlvDataStatus = null;

    // Releasing the fragment marks this binding as spent, which the guard above checks.
    this.target = null;
  }
}
