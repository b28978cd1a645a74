/*
 * Connects a CarUsedNewDetailFragment to its views by creating the binding object that fills its
 * view fields and later clears them through unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarUsedNewDetailFragment_ViewBinder implements ViewBinder<CarUsedNewDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CarUsedNewDetailFragment target, Object source) {
    return new CarUsedNewDetailFragment_ViewBinding<>(target, finder, source);
  }
}
