/*
 * Fills the six annotated view fields of WorkDistributeDetailFrament from a source through the
 * Finder, all at construction time. unbind nulls those fields and then drops the target, so it can
 * run only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkDistributeDetailFrament_ViewBinding<T extends WorkDistributeDetailFrament> implements Unbinder {
  protected T target;

  public WorkDistributeDetailFrament_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails during binding, and the
    // quoted field name appears in the error.
    target.etPlanContentDesc = finder.findRequiredViewAsType(source, R.id.et_planContentDesc, "field 'etPlanContentDesc'", MultiLinesViewNew.class);
    target.tvPlanEsteTime = finder.findRequiredViewAsType(source, R.id.tv_planEsteTime, "field 'tvPlanEsteTime'", SingleLineViewNew.class);
    target.tvExecutorDistribute = finder.findRequiredViewAsType(source, R.id.tv_executor_distribute, "field 'tvExecutorDistribute'", SingleLineViewNew.class);
    target.tvCorporator = finder.findRequiredViewAsType(source, R.id.tv_corporator, "field 'tvCorporator'", SingleLineViewNew.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLinesViewNew.class);
    target.tvExtraFileWeekPlan = finder.findRequiredViewAsType(source, R.id.tv_extraFile_weekPlan, "field 'tvExtraFileWeekPlan'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPlanContentDesc = null;
    target.tvPlanEsteTime = null;
    target.tvExecutorDistribute = null;
    target.tvCorporator = null;
    target.etRemark = null;
    target.tvExtraFileWeekPlan = null;

    this.target = null;
  }
}
