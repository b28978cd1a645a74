/*
 * Fills PlanManageAddFragment's annotated view fields from a layout and clears them again. The
 * constructor looks up each view by id in the source with findRequiredViewAsType, which fails with
 * the quoted field name when a view is missing or has another type. unbind nulls the same fields,
 * then drops its own reference to the fragment, so the binding can be released only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

// Generated code from Butter Knife. Do not modify!
public class PlanManageAddFragment_ViewBinding<T extends PlanManageAddFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbind. A null value marks bindings as already cleared.
   */
  protected T target;

  /**
   * The source layout must contain every id below with the matching widget type. For example,
   * et_plantitle must be a SingleLineViewNew, or construction fails on that field.
   */
  public PlanManageAddFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etPlantitle = finder.findRequiredViewAsType(source, R.id.et_plantitle, "field 'etPlantitle'", SingleLineViewNew.class);
    target.tvExcname = finder.findRequiredViewAsType(source, R.id.tv_excname, "field 'tvExcname'", SingleLineViewNew.class);
    target.tvProjectname = finder.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", SingleLineViewNew.class);
    target.tvPlanStartTime = finder.findRequiredViewAsType(source, R.id.tv_planStartTime, "field 'tvPlanStartTime'", SingleLineViewNew.class);
    target.etPlanContentDesc = finder.findRequiredViewAsType(source, R.id.et_planContentDesc, "field 'etPlanContentDesc'", MultiLinesViewNew.class);
    target.tvPlanEndTime = finder.findRequiredViewAsType(source, R.id.tv_planEndTime, "field 'tvPlanEndTime'", SingleLineViewNew.class);
    target.tvCorname = finder.findRequiredViewAsType(source, R.id.tv_corname, "field 'tvCorname'", SingleLineViewNew.class);
    target.tvTaskvisibility = finder.findRequiredViewAsType(source, R.id.tv_taskvisibility, "field 'tvTaskvisibility'", SingleLineViewNew.class);
    target.tvFilepath = finder.findRequiredViewAsType(source, R.id.tv_filepath, "field 'tvFilepath'", SingleLineViewNew.class);
    // The three checkbox rows are bound as CheckLineView. The fragment reaches their checkbox
    // through getCbCheck.
    target.cbRemindTime = finder.findRequiredViewAsType(source, R.id.cb_remindTime, "field 'cbRemindTime'", CheckLineView.class);
    target.cbRemindAllPerson = finder.findRequiredViewAsType(source, R.id.cb_remindAllPerson, "field 'cbRemindAllPerson'", CheckLineView.class);
    target.tvRemindTime = finder.findRequiredViewAsType(source, R.id.tv_remindTime, "field 'tvRemindTime'", SingleLineViewNew.class);
    target.cbSetRepeatCycle = finder.findRequiredViewAsType(source, R.id.cb_setRepeatCycle, "field 'cbSetRepeatCycle'", CheckLineView.class);
    target.tvRepeatCycle = finder.findRequiredViewAsType(source, R.id.tv_repeatCycle, "field 'tvRepeatCycle'", SingleLineViewNew.class);
    target.tvDeadline = finder.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", SingleLineViewNew.class);
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_dataStatus, "field 'tvDataStatus'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  /**
   * Nulls every view field so the fragment stops holding references to its views. Any fragment
   * code that runs afterwards and touches these fields will find null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPlantitle = null;
    target.tvExcname = null;
    target.tvProjectname = null;
    target.tvPlanStartTime = null;
    target.etPlanContentDesc = null;
    target.tvPlanEndTime = null;
    target.tvCorname = null;
    target.tvTaskvisibility = null;
    target.tvFilepath = null;
    target.cbRemindTime = null;
    target.cbRemindAllPerson = null;
    target.tvRemindTime = null;
    target.cbSetRepeatCycle = null;
    target.tvRepeatCycle = null;
    target.tvDeadline = null;
    target.tvDataStatus = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    // The target is cleared last, after the fields, which is what arms the guard above for any
    // later call.
    this.target = null;
  }
}
