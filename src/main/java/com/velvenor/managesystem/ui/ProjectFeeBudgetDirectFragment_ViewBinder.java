/*
 * Binds the rows of a ProjectFeeBudgetDirectFragment by returning a
 * ProjectFeeBudgetDirectFragment_ViewBinding for the given target, finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeBudgetDirectFragment_ViewBinder implements ViewBinder<ProjectFeeBudgetDirectFragment> {
  @Override
  public Unbinder bind(
      Finder finder, ProjectFeeBudgetDirectFragment target, Object source) {
    return new ProjectFeeBudgetDirectFragment_ViewBinding<>(target, finder, source);
  }
}
