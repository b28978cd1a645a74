/*
 * Entry point for binding CustomerProblemBackDetailFragment: each bind call builds a new
 * ViewBinding for the target, and that object's unbind later releases the views.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemBackDetailFragment_ViewBinder implements ViewBinder<CustomerProblemBackDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerProblemBackDetailFragment target, Object source) {
    return new CustomerProblemBackDetailFragment_ViewBinding<>(target, finder, source);
  }
}
