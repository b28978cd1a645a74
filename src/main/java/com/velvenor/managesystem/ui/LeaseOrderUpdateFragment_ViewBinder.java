/*
 * Creates a LeaseOrderUpdateFragment_ViewBinding for the given fragment and view source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseOrderUpdateFragment_ViewBinder implements ViewBinder<LeaseOrderUpdateFragment> {
  @Override
  public Unbinder bind(Finder finder, LeaseOrderUpdateFragment target, Object source) {
    return new LeaseOrderUpdateFragment_ViewBinding<>(target, finder, source);
  }
}
