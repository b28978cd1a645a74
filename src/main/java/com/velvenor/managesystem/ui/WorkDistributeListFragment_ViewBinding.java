/*
 * Connects the list fragment's nineteen layout views to its fields and later releases them. The
 * constructor asks the Finder for each required view by id, checked against the field's declared
 * type. The quoted field description goes into the library's error message if a view is missing.
 * unbind nulls those same fields and then clears the stored target. The binding is therefore built
 * once and unbound at most once.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WorkDistributeListFragment_ViewBinding<T extends WorkDistributeListFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; unbind treats a null value as already
   * cleared.
   */
  protected T target;

  /**
   * Every field is looked up in the given source, so the source must already contain all nineteen
   * ids in the layout, with matching view types.
   */
  public WorkDistributeListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvWorkType = finder.findRequiredViewAsType(source, R.id.tv_workType, "field 'mTvWorkType'", TextView.class);
    target.mTvWorkPersonAndDate = finder.findRequiredViewAsType(source, R.id.tv_workPersonAndDate, "field 'mTvWorkPersonAndDate'", TextView.class);
    target.mTvWorkContent = finder.findRequiredViewAsType(source, R.id.tv_workContent, "field 'mTvWorkContent'", TextView.class);
    target.mTvWorkProject = finder.findRequiredViewAsType(source, R.id.tv_workProject, "field 'mTvWorkProject'", TextView.class);
    target.mTvWorkFile = finder.findRequiredViewAsType(source, R.id.tv_workFile, "field 'mTvWorkFile'", TextView.class);
    // Stored as a LinearLayout, so a different view type under ll_file_holder fails the type check
    // at bind time.
    target.mLlFileHolder = finder.findRequiredViewAsType(source, R.id.ll_file_holder, "field 'mLlFileHolder'", LinearLayout.class);
    target.mTvWorkCooperator = finder.findRequiredViewAsType(source, R.id.tv_workCooperator, "field 'mTvWorkCooperator'", TextView.class);
    // The rating bar is the only RatingBar here; the rest are TextViews and layout containers.
    target.mRbWorkEvaluate = finder.findRequiredViewAsType(source, R.id.rb_workEvaluate, "field 'mRbWorkEvaluate'", RatingBar.class);
    target.mTvRatingName = finder.findRequiredViewAsType(source, R.id.tv_ratingName, "field 'mTvRatingName'", TextView.class);
    target.mTvWorkEvaluateWorst = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_worst, "field 'mTvWorkEvaluateWorst'", TextView.class);
    target.mTvWorkEvaluateBad = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_bad, "field 'mTvWorkEvaluateBad'", TextView.class);
    target.mTvWorkEvaluateNormal = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_normal, "field 'mTvWorkEvaluateNormal'", TextView.class);
    target.mTvWorkEvaluateGood = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_good, "field 'mTvWorkEvaluateGood'", TextView.class);
    target.mTvWorkEvaluateBest = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_best, "field 'mTvWorkEvaluateBest'", TextView.class);
    target.mLlWorkEvaluate = finder.findRequiredViewAsType(source, R.id.ll_workEvaluate, "field 'mLlWorkEvaluate'", LinearLayout.class);
    target.mTvWorkEvaluate = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate, "field 'mTvWorkEvaluate'", TextView.class);
    target.mRlEvaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'mRlEvaluate'", RelativeLayout.class);
    target.mTvWorkProcess = finder.findRequiredViewAsType(source, R.id.tv_workProcess, "field 'mTvWorkProcess'", TextView.class);
    target.mTvWorkDivider = finder.findRequiredViewAsType(source, R.id.tv_workDivider, "field 'mTvWorkDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below act on the same
    // instance.
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWorkType = null;
    target.mTvWorkPersonAndDate = null;
    target.mTvWorkContent = null;
    target.mTvWorkProject = null;
    target.mTvWorkFile = null;
    target.mLlFileHolder = null;
    target.mTvWorkCooperator = null;
    target.mRbWorkEvaluate = null;
    target.mTvRatingName = null;
    target.mTvWorkEvaluateWorst = null;
    target.mTvWorkEvaluateBad = null;
    target.mTvWorkEvaluateNormal = null;
    target.mTvWorkEvaluateGood = null;
    target.mTvWorkEvaluateBest = null;
    target.mLlWorkEvaluate = null;
    target.mTvWorkEvaluate = null;
    target.mRlEvaluate = null;
    target.mTvWorkProcess = null;
    target.mTvWorkDivider = null;

    // Clearing the target last makes any later unbind call hit the exception above.
    this.target = null;
  }
}
