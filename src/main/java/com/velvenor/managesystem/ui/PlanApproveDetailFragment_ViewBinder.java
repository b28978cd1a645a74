/*
 * Gives ButterKnife the binder for PlanApproveDetailFragment; bind returns a
 * PlanApproveDetailFragment_ViewBinding that fills the fragment's attachment row and later clears
 * it.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanApproveDetailFragment_ViewBinder implements ViewBinder<PlanApproveDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanApproveDetailFragment target, Object source) {
    return new PlanApproveDetailFragment_ViewBinding<>(target, finder, source);
  }
}
