/*
 * Entry point ButterKnife uses to bind a WorkEvaluateDetailFragment: it creates the matching
 * ViewBinding, whose unbind clears the fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkEvaluateDetailFragment_ViewBinder implements ViewBinder<WorkEvaluateDetailFragment> {
  @Override public Unbinder bind(Finder finder, WorkEvaluateDetailFragment target, Object source) {
    return new WorkEvaluateDetailFragment_ViewBinding<>(target, finder, source);
  }
}
