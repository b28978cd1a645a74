/*
 * Binds a TemproryPlanFragment by creating a TemproryPlanFragment_ViewBinding for it.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemproryPlanFragment_ViewBinder implements ViewBinder<TemproryPlanFragment> {
  @Override public Unbinder bind(final Finder finder, final TemproryPlanFragment target,
      Object source) {
      return new TemproryPlanFragment_ViewBinding<>(target, finder, source);
  }
}
