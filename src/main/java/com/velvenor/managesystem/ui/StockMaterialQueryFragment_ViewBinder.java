/*
 * Lets ButterKnife bind StockMaterialQueryFragment by creating a
 * StockMaterialQueryFragment_ViewBinding for the given target and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockMaterialQueryFragment_ViewBinder implements ViewBinder<StockMaterialQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, StockMaterialQueryFragment target, Object source) {
    return new StockMaterialQueryFragment_ViewBinding<>(target, finder, source);
  }
}
