/*
 * Creates the binding object for PlanManageProgressDetailFragment, passing the target, the view
 * finder and the source view to PlanManageProgressDetailFragment_ViewBinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanManageProgressDetailFragment_ViewBinder implements ViewBinder<PlanManageProgressDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanManageProgressDetailFragment target, Object source) {
    return new PlanManageProgressDetailFragment_ViewBinding<>(target, finder, source);
  }
}
