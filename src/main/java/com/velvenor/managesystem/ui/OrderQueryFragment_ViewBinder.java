/*
 * Lets ButterKnife bind an OrderQueryFragment by creating an OrderQueryFragment_ViewBinding for
 * the given target and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderQueryFragment_ViewBinder
        implements ViewBinder<OrderQueryFragment> {
  @Override public Unbinder bind(Finder finder, OrderQueryFragment target, Object source) {
    return new OrderQueryFragment_ViewBinding<>(target, finder, source);
  }
}
