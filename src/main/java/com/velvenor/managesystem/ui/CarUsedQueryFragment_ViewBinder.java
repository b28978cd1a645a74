/*
 * Connects a CarUsedQueryFragment to its views by creating the binding that fills its four view
 * fields and clears them through unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarUsedQueryFragment_ViewBinder implements ViewBinder<CarUsedQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, CarUsedQueryFragment target, Object source) {
    return new CarUsedQueryFragment_ViewBinding<>(target, finder, source);
  }
}
