/*
 * Creates the binding for a CustomerProblemDealFragment by passing the target, finder and source
 * to CustomerProblemDealFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemDealFragment_ViewBinder
    implements ViewBinder<CustomerProblemDealFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerProblemDealFragment target,
                                          Object source) {
    return new CustomerProblemDealFragment_ViewBinding<>(target, finder, source);
  }
}
