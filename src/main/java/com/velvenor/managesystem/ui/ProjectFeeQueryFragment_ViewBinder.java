/*
 * Gives ButterKnife the binding for ProjectFeeQueryFragment: bind builds a
 * ProjectFeeQueryFragment_ViewBinding, which fills the fragment's view fields and is returned as
 * the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeQueryFragment_ViewBinder implements ViewBinder<com.velvenor.managesystem.ui.ProjectFeeQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, com.velvenor.managesystem.ui.ProjectFeeQueryFragment target, Object source) {
    return new ProjectFeeQueryFragment_ViewBinding<>(target, finder, source);
  }
}
