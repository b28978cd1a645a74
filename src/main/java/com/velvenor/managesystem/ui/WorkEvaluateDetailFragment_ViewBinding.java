/*
 * Fills the evaluation fragment's eleven view fields from a source and empties them again on
 * unbind. Each view is fetched by id and checked against the field's type, with the field name in
 * the failure message. This includes the submit button and the MultiLinesViewNew content box.
 * unbind nulls the same fields in the same order, then drops the target, so only one unbind per
 * binding is allowed.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkEvaluateDetailFragment_ViewBinding<T extends WorkEvaluateDetailFragment> implements Unbinder {
  /**
   * Kept only until unbind; null afterwards means the bindings have been cleared.
   */
  protected T target;

  public WorkEvaluateDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The rating bar and the five face views are all bound, even though the fragment shows only
    // one input mode.
    target.mRbWorkEvaluate = finder.findRequiredViewAsType(source, R.id.rb_workEvaluate, "field 'mRbWorkEvaluate'", RatingBar.class);
    target.mTvWorkEvaluateWorst = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_worst, "field 'mTvWorkEvaluateWorst'", TextView.class);
    target.mTvWorkEvaluateBad = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_bad, "field 'mTvWorkEvaluateBad'", TextView.class);
    target.mTvWorkEvaluateNormal = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_normal, "field 'mTvWorkEvaluateNormal'", TextView.class);
    target.mTvWorkEvaluateGood = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_good, "field 'mTvWorkEvaluateGood'", TextView.class);
    target.mTvWorkEvaluateBest = finder.findRequiredViewAsType(source, R.id.tv_workEvaluate_best, "field 'mTvWorkEvaluateBest'", TextView.class);
    target.mTvRatingName = finder.findRequiredViewAsType(source, R.id.tv_ratingName, "field 'mTvRatingName'", TextView.class);
    target.mLlWorkEvaluate = finder.findRequiredViewAsType(source, R.id.ll_workEvaluate, "field 'mLlWorkEvaluate'", LinearLayout.class);
    target.mRlEvaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'mRlEvaluate'", RelativeLayout.class);
    target.mBtnSubmitEvaluate = finder.findRequiredViewAsType(source, R.id.btn_submitEvaluate, "field 'mBtnSubmitEvaluate'", Button.class);
    // The content box is bound as MultiLinesViewNew, the type whose getTextContent the fragment
    // reads when submitting.
    target.mSlvEvaluateContent = finder.findRequiredViewAsType(source, R.id.slv_evaluateContent, "field 'mSlvEvaluateContent'", MultiLinesViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbWorkEvaluate = null;
    target.mTvWorkEvaluateWorst = null;
    target.mTvWorkEvaluateBad = null;
    target.mTvWorkEvaluateNormal = null;
    target.mTvWorkEvaluateGood = null;
    target.mTvWorkEvaluateBest = null;
    target.mTvRatingName = null;
    target.mLlWorkEvaluate = null;
    target.mRlEvaluate = null;
    target.mBtnSubmitEvaluate = null;
    target.mSlvEvaluateContent = null;

    // Dropping the target makes any further unbind fail at the check above.
    this.target = null;
  }
}
