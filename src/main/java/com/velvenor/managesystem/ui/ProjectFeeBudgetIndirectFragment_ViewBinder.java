/*
 * Gives ButterKnife a factory: bind builds a ProjectFeeBudgetIndirectFragment_ViewBinding, which
 * looks up the fragment's views in source and is returned as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeBudgetIndirectFragment_ViewBinder implements ViewBinder<ProjectFeeBudgetIndirectFragment> {
  @Override
  public Unbinder bind(
      Finder finder, ProjectFeeBudgetIndirectFragment target, Object source) {
    return new ProjectFeeBudgetIndirectFragment_ViewBinding<>(target, finder, source);
  }
}
