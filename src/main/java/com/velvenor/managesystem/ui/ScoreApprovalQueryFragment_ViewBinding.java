/*
 * Fills the five SingleLineViewNew fields of ScoreApprovalQueryFragment from the source as soon as
 * it is constructed, and sets them to null on unbind. findRequiredViewAsType fails when a view is
 * missing or of another type, naming the field in its message. unbind works only once: it clears
 * target, so a second call throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ScoreApprovalQueryFragment_ViewBinding<T extends ScoreApprovalQueryFragment> implements Unbinder {
  protected T target;

  public ScoreApprovalQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvStartDate = finder.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tvStartDate'", SingleLineViewNew.class);
    target.tvEndDate = finder.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tvEndDate'", SingleLineViewNew.class);
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_dataStatus, "field 'tvDataStatus'", SingleLineViewNew.class);
    target.tvScoreStaff = finder.findRequiredViewAsType(source, R.id.tv_scoreStaff, "field 'tvScoreStaff'", SingleLineViewNew.class);
    target.tvScoredStaff = finder.findRequiredViewAsType(source, R.id.tv_scoredStaff, "field 'tvScoredStaff'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the fragment's references to these views after unbinding.
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDataStatus = null;
    target.tvScoreStaff = null;
    target.tvScoredStaff = null;

    this.target = null;
  }
}
