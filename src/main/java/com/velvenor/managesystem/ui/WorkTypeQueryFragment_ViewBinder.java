/*
 * Implements ButterKnife's ViewBinder for WorkTypeQueryFragment by handing the target, finder and
 * source to a new WorkTypeQueryFragment_ViewBinding, which does the actual view lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkTypeQueryFragment_ViewBinder implements ViewBinder<WorkTypeQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkTypeQueryFragment target, Object source) {
    return new WorkTypeQueryFragment_ViewBinding<>(target, finder, source);
  }
}
