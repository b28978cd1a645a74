/*
 * Sets and clears the one ButterKnife-bound field of PlanApproveDetailFragment, the attachment
 * row; that screen's other rows are found with findViewById instead.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanApproveDetailFragment_ViewBinding<T extends PlanApproveDetailFragment> implements Unbinder {
  protected T target;

  public PlanApproveDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTv_extraFile_weekPlan = finder.findRequiredViewAsType(source, R.id.tv_extraFile_weekPlan, "field 'mTv_extraFile_weekPlan'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is dropped after the first unbind, so calling unbind twice throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv_extraFile_weekPlan = null;

    this.target = null;
  }
}
