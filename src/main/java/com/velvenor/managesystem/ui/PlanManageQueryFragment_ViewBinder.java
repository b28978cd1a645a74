/*
 * Tells ButterKnife how to bind a PlanManageQueryFragment by creating its view binding on the
 * given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanManageQueryFragment_ViewBinder implements ViewBinder<PlanManageQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanManageQueryFragment target, Object source) {
    return new PlanManageQueryFragment_ViewBinding<>(target, finder, source);
  }
}
