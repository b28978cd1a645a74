/*
 * Connects an OrderSaleCollectAdapter.ViewHolder to its views: bind creates the matching
 * ViewBinding, which assigns the holder's text fields and later clears them through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSaleCollectAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderSaleCollectAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderSaleCollectAdapter.ViewHolder target, Object source) {
    return new OrderSaleCollectAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
