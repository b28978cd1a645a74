/*
 * Hands ButterKnife a CustomerVisitHintDetailFragment_ViewBinding for the target fragment, which
 * does the view lookups and the later unbinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerVisitHintDetailFragment_ViewBinder implements ViewBinder<CustomerVisitHintDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerVisitHintDetailFragment target, Object source) {
    return new CustomerVisitHintDetailFragment_ViewBinding<>(target, finder, source);
  }
}
