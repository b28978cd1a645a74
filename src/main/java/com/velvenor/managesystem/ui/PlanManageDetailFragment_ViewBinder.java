/*
 * Lets ButterKnife bind a PlanManageDetailFragment by creating a
 * PlanManageDetailFragment_ViewBinding for the given target, finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanManageDetailFragment_ViewBinder implements ViewBinder<PlanManageDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanManageDetailFragment target, Object source) {
    return new PlanManageDetailFragment_ViewBinding<>(target, finder, source);
  }
}
