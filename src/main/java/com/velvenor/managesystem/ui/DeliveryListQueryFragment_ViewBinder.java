/*
 * Tells ButterKnife how to bind DeliveryListQueryFragment: each bind call creates a
 * DeliveryListQueryFragment_ViewBinding for the given target and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliveryListQueryFragment_ViewBinder implements ViewBinder<DeliveryListQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, DeliveryListQueryFragment target, Object source) {
    return new DeliveryListQueryFragment_ViewBinding<>(target, finder, source);
  }
}
