/*
 * Connects the fragment's @BindView fields to views and disconnects them again. The constructor
 * looks up each view by id in the source through the Finder and stores it, cast to the field's
 * type, in the matching fragment field. The quoted field description goes into the error when a
 * required view is missing. unbind reverses this by clearing every field and then the stored
 * target, so the views can be released with the fragment's layout.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanManageDetailFragment_ViewBinding<T extends PlanManageDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind is called from onCreateView, so the fragment's view fields are
   * usable only after that call.
   */
  public PlanManageDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etPlantitle = finder.findRequiredViewAsType(source, R.id.et_plantitle, "field 'etPlantitle'", SingleLineViewNew.class);
    target.tvExcname = finder.findRequiredViewAsType(source, R.id.tv_excname, "field 'tvExcname'", SingleLineViewNew.class);
    target.tvProjectname = finder.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", SingleLineViewNew.class);
    target.tvPlanStartTime = finder.findRequiredViewAsType(source, R.id.tv_planStartTime, "field 'tvPlanStartTime'", SingleLineViewNew.class);
    target.tvPlanEndTime = finder.findRequiredViewAsType(source, R.id.tv_planEndTime, "field 'tvPlanEndTime'", SingleLineViewNew.class);
    target.tvCorname = finder.findRequiredViewAsType(source, R.id.tv_corname, "field 'tvCorname'", SingleLineViewNew.class);
    target.etPlanContentDesc = finder.findRequiredViewAsType(source, R.id.et_planContentDesc, "field 'etPlanContentDesc'", MultiLinesViewNew.class);
    target.tvTaskvisibility = finder.findRequiredViewAsType(source, R.id.tv_taskvisibility, "field 'tvTaskvisibility'", SingleLineViewNew.class);
    target.tvFilepath = finder.findRequiredViewAsType(source, R.id.tv_filepath, "field 'tvFilepath'", SingleLineViewNew.class);
    target.etPlanProgressDesc = finder.findRequiredViewAsType(source, R.id.et_planProgressDesc, "field 'etPlanProgressDesc'", MultiLinesViewNew.class);
    target.cbIsFinish = finder.findRequiredViewAsType(source, R.id.cb_isFinish, "field 'cbIsFinish'", CheckLineView.class);
    target.etFinishPercent = finder.findRequiredViewAsType(source, R.id.et_finishPercent, "field 'etFinishPercent'", SingleLineViewNew.class);
    target.tvAttentPerson = finder.findRequiredViewAsType(source, R.id.tv_attentPerson, "field 'tvAttentPerson'", SingleLineViewNew.class);
    target.tvProgressfilepath = finder.findRequiredViewAsType(source, R.id.tv_progressfilepath, "field 'tvProgressfilepath'", SingleLineViewNew.class);
    target.llFinishProcess = finder.findRequiredViewAsType(source, R.id.ll_finishProcess, "field 'llFinishProcess'", LinearLayout.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  /**
   * After unbind the fragment's view fields are null, so any later access to them in the fragment
   * fails.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPlantitle = null;
    target.tvExcname = null;
    target.tvProjectname = null;
    target.tvPlanStartTime = null;
    target.tvPlanEndTime = null;
    target.tvCorname = null;
    target.etPlanContentDesc = null;
    target.tvTaskvisibility = null;
    target.tvFilepath = null;
    target.etPlanProgressDesc = null;
    target.cbIsFinish = null;
    target.etFinishPercent = null;
    target.tvAttentPerson = null;
    target.tvProgressfilepath = null;
    target.llFinishProcess = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
