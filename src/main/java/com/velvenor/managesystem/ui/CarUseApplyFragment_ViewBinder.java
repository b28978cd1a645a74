/*
 * Binds a CarUseApplyFragment by creating a CarUseApplyFragment_ViewBinding for it and returning
 * that as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarUseApplyFragment_ViewBinder implements ViewBinder<CarUseApplyFragment> {
  @Override
  public Unbinder bind(final Finder finder, final CarUseApplyFragment target, Object source) {
    return new CarUseApplyFragment_ViewBinding<>(target, finder, source);
  }
}
