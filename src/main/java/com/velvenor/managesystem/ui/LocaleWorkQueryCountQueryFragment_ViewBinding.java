/*
 * Fills the query fragment's five SingleLineView fields from the inflated layout when constructed,
 * and sets each one back to null in unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class LocaleWorkQueryCountQueryFragment_ViewBinding<T extends LocaleWorkQueryCountQueryFragment> implements Unbinder {
  protected T target;

  public LocaleWorkQueryCountQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or has a view of the wrong
    // type under it, fails binding with an exception naming the field.
    target.mStartDateTv = finder.findRequiredViewAsType(source, R.id.tv_startTime_workConvert, "field 'mStartDateTv'", SingleLineView.class);
    target.mEndDateTv = finder.findRequiredViewAsType(source, R.id.tv_endTime_workConvert, "field 'mEndDateTv'", SingleLineView.class);
    target.mTvTaskMan = finder.findRequiredViewAsType(source, R.id.tv_taskMan, "field 'mTvTaskMan'", SingleLineView.class);
    target.mTvEquipment = finder.findRequiredViewAsType(source, R.id.tv_equipment, "field 'mTvEquipment'", SingleLineView.class);
    target.mTvOrganization = finder.findRequiredViewAsType(source, R.id.tv_workOrganization, "field 'mTvOrganization'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mTvTaskMan = null;
    target.mTvEquipment = null;
    target.mTvOrganization = null;

    this.target = null;
  }
}
