/*
 * Fills each of the fragment's six @BindView fields from the source by id. findRequiredViewAsType
 * requires the view to be present and of the declared type, and the quoted field name describes
 * the field if it is not. unbind sets the same fields to null and clears the target.
 */
package com.velvenor.managesystem.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class TaskCollectQueryFragment_ViewBinding<T extends TaskCollectQueryFragment> implements Unbinder {
  protected T target;

  public TaskCollectQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvJobNo = finder.findRequiredViewAsType(source, R.id.tv_jobNo, "field 'tvJobNo'", SingleLineViewNew.class);
    target.rbComplateDate = finder.findRequiredViewAsType(source, R.id.rb_complateDate, "field 'rbComplateDate'", RadioButton.class);
    target.rbStageDate = finder.findRequiredViewAsType(source, R.id.rb_stageDate, "field 'rbStageDate'", RadioButton.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", SingleLineViewNew.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", SingleLineViewNew.class);
    target.rgDate = finder.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only one unbind is allowed, because the target is nulled at its end and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJobNo = null;
    target.rbComplateDate = null;
    target.rbStageDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rgDate = null;

    this.target = null;
  }
}
