/*
 * Connects ButterKnife's binding entry point for CustomerNeedQueryFragment by creating a
 * CustomerNeedQueryFragment_ViewBinding for the given target and view source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerNeedQueryFragment_ViewBinder implements ViewBinder<CustomerNeedQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerNeedQueryFragment target, Object source) {
    return new CustomerNeedQueryFragment_ViewBinding<>(target, finder, source);
  }
}
