/*
 * Connects an OrderSaleAdapter.ViewHolder to its views: bind creates the matching ViewBinding,
 * which fills the holder's fields now and clears them later through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSaleAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderSaleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderSaleAdapter.ViewHolder target, Object source) {
    return new OrderSaleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
