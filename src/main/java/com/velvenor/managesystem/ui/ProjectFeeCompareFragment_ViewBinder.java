/*
 * Gives ButterKnife the binding for ProjectFeeCompareFragment: bind builds a
 * ProjectFeeCompareFragment_ViewBinding, which fills the fragment's view fields and is returned as
 * the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeCompareFragment_ViewBinder implements ViewBinder<com.velvenor.managesystem.ui.ProjectFeeCompareFragment> {
  @Override
  public Unbinder bind(Finder finder, com.velvenor.managesystem.ui.ProjectFeeCompareFragment target, Object source) {
    return new ProjectFeeCompareFragment_ViewBinding<>(target, finder, source);
  }
}
