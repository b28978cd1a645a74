/*
 * ButterKnife factory that returns a ScoreApprovalQueryFragment_ViewBinding, which fills the
 * fragment's annotated view fields from the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoreApprovalQueryFragment_ViewBinder implements ViewBinder<ScoreApprovalQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, ScoreApprovalQueryFragment target, Object source) {
    return new ScoreApprovalQueryFragment_ViewBinding<>(target, finder, source);
  }
}
