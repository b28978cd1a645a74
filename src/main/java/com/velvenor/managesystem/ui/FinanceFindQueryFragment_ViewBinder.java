/*
 * Lets ButterKnife bind a FinanceFindQueryFragment by creating a
 * FinanceFindQueryFragment_ViewBinding, which also serves as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceFindQueryFragment_ViewBinder
    implements ViewBinder<FinanceFindQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, FinanceFindQueryFragment target, Object source) {
    return new FinanceFindQueryFragment_ViewBinding<>(target, finder, source);
  }
}
