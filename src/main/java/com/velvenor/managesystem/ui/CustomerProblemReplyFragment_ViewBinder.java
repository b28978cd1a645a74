/*
 * Supplies the bindings for CustomerProblemReplyFragment by constructing a
 * CustomerProblemReplyFragment_ViewBinding for the given target and source, returned as its
 * Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemReplyFragment_ViewBinder implements
        ViewBinder<CustomerProblemReplyFragment> {
  @Override
  public Unbinder bind(final Finder finder, final CustomerProblemReplyFragment target, Object source) {
    return new CustomerProblemReplyFragment_ViewBinding<>(target, finder, source);
  }
}
