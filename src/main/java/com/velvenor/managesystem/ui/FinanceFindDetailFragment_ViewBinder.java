/*
 * Gives ButterKnife the binder for FinanceFindDetailFragment by creating a
 * FinanceFindDetailFragment_ViewBinding for the target and its source view.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceFindDetailFragment_ViewBinder implements ViewBinder<FinanceFindDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, FinanceFindDetailFragment target, Object source) {
    return new FinanceFindDetailFragment_ViewBinding<>(target, finder, source);
  }
}
