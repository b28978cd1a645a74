/*
 * Links ButterKnife to OrderContractQueryFragment. bind creates the binding object that looks up
 * the fragment's six views and later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderContractQueryFragment_ViewBinder implements ViewBinder<OrderContractQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, final OrderContractQueryFragment target, Object source) {
    return new OrderContractQueryFragment_ViewBinding<>(target, finder, source);
  }
}
