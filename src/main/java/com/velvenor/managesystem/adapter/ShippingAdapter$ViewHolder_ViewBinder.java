/*
 * Supplies ButterKnife with the binder for ShippingAdapter.ViewHolder; each bind creates a binding
 * that fills the holder's nine view fields from the source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShippingAdapter$ViewHolder_ViewBinder implements ViewBinder<ShippingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShippingAdapter.ViewHolder target, Object source) {
    return new ShippingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
