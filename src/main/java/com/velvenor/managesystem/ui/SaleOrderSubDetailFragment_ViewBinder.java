/*
 * Creates the binding that fills SaleOrderSubDetailFragment's view fields from the given source
 * and returns it as an Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SaleOrderSubDetailFragment_ViewBinder implements ViewBinder<SaleOrderSubDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, final SaleOrderSubDetailFragment target, Object source) {
    return new SaleOrderSubDetailFragment_ViewBinding<>(target, finder, source);
  }
}
