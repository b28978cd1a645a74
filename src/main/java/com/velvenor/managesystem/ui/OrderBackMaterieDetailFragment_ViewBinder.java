package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for OrderBackMaterieDetailFragment.
 */
public final class OrderBackMaterieDetailFragment_ViewBinder implements ViewBinder<OrderBackMaterieDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderBackMaterieDetailFragment target, Object source) {
    return new OrderBackMaterieDetailFragment_ViewBinding<>(target, finder, source);
  }
}
