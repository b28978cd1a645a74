/*
 * Binds the header view of a ProjectFeeActualListFragment by returning a
 * ProjectFeeActualListFragment_ViewBinding for the given target, finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeActualListFragment_ViewBinder implements ViewBinder<ProjectFeeActualListFragment> {
  @Override
  public Unbinder bind(
      Finder finder, ProjectFeeActualListFragment target, Object source) {
    return new ProjectFeeActualListFragment_ViewBinding<>(target, finder, source);
  }
}
