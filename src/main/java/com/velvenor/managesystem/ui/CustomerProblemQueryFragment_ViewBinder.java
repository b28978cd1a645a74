/*
 * Supplies the bindings for CustomerProblemQueryFragment by constructing a
 * CustomerProblemQueryFragment_ViewBinding for the given target and source, returned as its
 * Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemQueryFragment_ViewBinder implements
        ViewBinder<CustomerProblemQueryFragment> {
  @Override
  public Unbinder bind(final Finder finder, final CustomerProblemQueryFragment target, Object source) {
    return new CustomerProblemQueryFragment_ViewBinding<>(target, finder, source);
  }
}
