/*
 * Butter Knife binder that creates a PlanListDetailFragment_ViewBinding to bind the fragment's
 * views from the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanListDetailFragment_ViewBinder implements ViewBinder<PlanListDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanListDetailFragment target, Object source) {
    return new PlanListDetailFragment_ViewBinding<PlanListDetailFragment>(target, finder, source);
  }
}
