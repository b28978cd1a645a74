/*
 * Gives ButterKnife its entry point for PlanRemindDetailFragment: bind creates the object that
 * fills the fragment's view fields and can later clear them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanRemindDetailFragment_ViewBinder implements ViewBinder<PlanRemindDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanRemindDetailFragment target, Object source) {
    return new PlanRemindDetailFragment_ViewBinding<>(target, finder, source);
  }
}
