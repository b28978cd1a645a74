/*
 * Creates the binding that fills the query fragment's view fields from the given source and
 * returns it as an Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SaleOrderQueryFragment_ViewBinder implements ViewBinder<SaleOrderQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, final SaleOrderQueryFragment target, Object source) {
    return new SaleOrderQueryFragment_ViewBinding<>(target, finder, source);
  }
}
