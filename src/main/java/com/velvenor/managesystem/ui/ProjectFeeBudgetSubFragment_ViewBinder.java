/*
 * Gives ButterKnife a factory whose bind builds a ProjectFeeBudgetSubFragment_ViewBinding over
 * source and returns it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeBudgetSubFragment_ViewBinder implements ViewBinder<ProjectFeeBudgetSubFragment> {
  @Override
  public Unbinder bind(
      Finder finder, ProjectFeeBudgetSubFragment target, Object source) {
    return new ProjectFeeBudgetSubFragment_ViewBinding<>(target, finder, source);
  }
}
