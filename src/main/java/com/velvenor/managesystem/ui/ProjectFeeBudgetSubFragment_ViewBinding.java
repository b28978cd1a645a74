/*
 * Connects the eleven @BindView fields of ProjectFeeBudgetSubFragment to views found in source,
 * and later disconnects them. The constructor resolves each id, requires the view to exist with
 * the declared widget class, and assigns it directly to the fragment's package-visible fields.
 * unbind sets those same fields back to null and drops the target, so it may run only once per
 * instance.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetSubFragment_ViewBinding<T extends ProjectFeeBudgetSubFragment> implements Unbinder {
  /**
   * Remembers which fragment to clear in unbind; it is null once bindings are cleared.
   */
  protected T target;

  public ProjectFeeBudgetSubFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class raises an error that quotes
    // the field name.
    target.mSlvTypeName = finder.findRequiredViewAsType(source, R.id.slv_typeName, "field 'mSlvTypeName'", SingleLineViewNew.class);
    target.mSlvMaterialCode = finder.findRequiredViewAsType(source, R.id.slv_materialCode, "field 'mSlvMaterialCode'", SingleLineViewNew.class);
    target.mSlvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'mSlvMaterialName'", SingleLineViewNew.class);
    target.mSlvMeasurementUnitSub = finder.findRequiredViewAsType(source, R.id.slv_measurementUnitSub, "field 'mSlvMeasurementUnitSub'", SingleLineViewNew.class);
    target.mSlvMaterialNumSub = finder.findRequiredViewAsType(source, R.id.slv_materialNumSub, "field 'mSlvMaterialNumSub'", SingleLineViewNew.class);
    target.mSlvUnitPriceSub = finder.findRequiredViewAsType(source, R.id.slv_unitPriceSub, "field 'mSlvUnitPriceSub'", SingleLineViewNew.class);
    target.mSlvTotalPriceSub = finder.findRequiredViewAsType(source, R.id.slv_totalPriceSub, "field 'mSlvTotalPriceSub'", SingleLineViewNew.class);
    // slv_remark is the only multi-line widget here, so it is looked up as MultiLinesViewNew
    // rather than SingleLineViewNew.
    target.mSlvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'mSlvRemark'", MultiLinesViewNew.class);
    target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
    target.mSlvRegStaffDate = finder.findRequiredViewAsType(source, R.id.slv_regStaffDate, "field 'mSlvRegStaffDate'", SingleLineViewNew.class);
    target.mSlvDataStatus = finder.findRequiredViewAsType(source, R.id.slv_dataStatus, "field 'mSlvDataStatus'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same set that the constructor filled, so no view reference
    // stays in the fragment.
    target.mSlvTypeName = null;
    target.mSlvMaterialCode = null;
    target.mSlvMaterialName = null;
    target.mSlvMeasurementUnitSub = null;
    target.mSlvMaterialNumSub = null;
    target.mSlvUnitPriceSub = null;
    target.mSlvTotalPriceSub = null;
    target.mSlvRemark = null;
    target.mSlvRegStaffName = null;
    target.mSlvRegStaffDate = null;
    target.mSlvDataStatus = null;

    // Releasing the fragment lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
