/*
 * Lets ButterKnife bind CarUsedApplyQueryFragment by creating a
 * CarUsedApplyQueryFragment_ViewBinding, which is also the Unbinder it returns.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarUsedApplyQueryFragment_ViewBinder implements ViewBinder<CarUsedApplyQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, CarUsedApplyQueryFragment target, Object source) {
    return new CarUsedApplyQueryFragment_ViewBinding<>(target, finder, source);
  }
}
