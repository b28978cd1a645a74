package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for SaleOrderDetailFragment.
 */
public final class SaleOrderDetailFragment_ViewBinder implements ViewBinder<SaleOrderDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, SaleOrderDetailFragment target, Object source) {
    return new SaleOrderDetailFragment_ViewBinding<>(target, finder, source);
  }
}
