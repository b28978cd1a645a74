/*
 * Fills and clears PlanRemindDetailFragment's seven bound text views. The constructor looks each
 * one up by id in the source view and stores it in the fragment's package-private field. unbind
 * sets all of them back to null and drops the target, so the fragment must not use those fields
 * after unbinding.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PlanRemindDetailFragment_ViewBinding<T extends PlanRemindDetailFragment> implements Unbinder {
  protected T target;

  public PlanRemindDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description appears in ButterKnife's error when a required view is missing
    // or has another type, so a layout lacking any of these ids fails at bind time.
    target.tvTipinfo = finder.findRequiredViewAsType(source, R.id.tv_tipinfo, "field 'tvTipinfo'", TextView.class);
    target.tvDeadtime = finder.findRequiredViewAsType(source, R.id.tv_deadtime, "field 'tvDeadtime'", TextView.class);
    target.tvRemindTime = finder.findRequiredViewAsType(source, R.id.tv_remindTime, "field 'tvRemindTime'", TextView.class);
    target.tvRemindperson = finder.findRequiredViewAsType(source, R.id.tv_remindperson, "field 'tvRemindperson'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind call nulls target at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTipinfo = null;
    target.tvDeadtime = null;
    target.tvRemindTime = null;
    target.tvRemindperson = null;
    target.tvRemark = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
