/*
 * Connects WorkDetailListFragment's header fields to the views in the inflated header and releases
 * them again. The constructor looks up each view id in source, checks its type and assigns the
 * matching field. unbind clears every field and then the target, so a second call fails.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WorkDetailListFragment_ViewBinding<T extends WorkDetailListFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; it is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * source is the view handed to ButterKnife.bind, here the inflated work detail header. Every
   * lookup is required, so a missing or wrongly typed view stops binding with an exception, and
   * the quoted field name identifies which view failed.
   */
  public WorkDetailListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvWorkType = finder.findRequiredViewAsType(source, R.id.tv_workType, "field 'mTvWorkType'", TextView.class);
    target.mTvWorkPersonAndDate = finder.findRequiredViewAsType(source, R.id.tv_workPersonAndDate, "field 'mTvWorkPersonAndDate'", TextView.class);
    target.mTvWorkContent = finder.findRequiredViewAsType(source, R.id.tv_workContent, "field 'mTvWorkContent'", TextView.class);
    target.mTvWorkProject = finder.findRequiredViewAsType(source, R.id.tv_workProject, "field 'mTvWorkProject'", TextView.class);
    target.mTvWorkFile = finder.findRequiredViewAsType(source, R.id.tv_workFile, "field 'mTvWorkFile'", TextView.class);
    target.mTvWorkCooperator = finder.findRequiredViewAsType(source, R.id.tv_workCooperator, "field 'mTvWorkCooperator'", TextView.class);
    target.mTvWorkProcess = finder.findRequiredViewAsType(source, R.id.tv_workProcess, "field 'mTvWorkProcess'", TextView.class);
    target.mLlFileHolder = finder.findRequiredViewAsType(source, R.id.ll_file_holder, "field 'mLlFileHolder'", LinearLayout.class);
    target.mRbWorkEvaluate = finder.findRequiredViewAsType(source, R.id.rb_workEvaluate, "field 'mRbWorkEvaluate'", RatingBar.class);
    target.mTvWorkEvaluate = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate, "field 'mTvWorkEvaluate'", TextView.class);
    target.mRlEvaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'mRlEvaluate'", RelativeLayout.class);
    target.mTvWorkEvaluateWorst = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_worst, "field 'mTvWorkEvaluateWorst'", TextView.class);
    target.mTvWorkEvaluateBad = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_bad, "field 'mTvWorkEvaluateBad'", TextView.class);
    target.mTvWorkEvaluateNormal = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_normal, "field 'mTvWorkEvaluateNormal'", TextView.class);
    target.mTvWorkEvaluateGood = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_good, "field 'mTvWorkEvaluateGood'", TextView.class);
    target.mTvWorkEvaluateBest = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_best, "field 'mTvWorkEvaluateBest'", TextView.class);
    target.mTvRatingName = finder.findRequiredViewAsType(source, R.id.tv_ratingName, "field 'mTvRatingName'", TextView.class);
    target.mTvWorkDivider = finder.findRequiredViewAsType(source, R.id.tv_workDivider, "field 'mTvWorkDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared through it before this.target is set to null.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null drops the fragment's references to the header views so they are
    // no longer reachable through it.
    target.mTvWorkType = null;
    target.mTvWorkPersonAndDate = null;
    target.mTvWorkContent = null;
    target.mTvWorkProject = null;
    target.mTvWorkFile = null;
    target.mTvWorkCooperator = null;
    target.mTvWorkProcess = null;
    target.mLlFileHolder = null;
    target.mRbWorkEvaluate = null;
    target.mTvWorkEvaluate = null;
    target.mRlEvaluate = null;
    target.mTvWorkEvaluateWorst = null;
    target.mTvWorkEvaluateBad = null;
    target.mTvWorkEvaluateNormal = null;
    target.mTvWorkEvaluateGood = null;
    target.mTvWorkEvaluateBest = null;
    target.mTvRatingName = null;
    target.mTvWorkDivider = null;

    this.target = null;
  }
}
