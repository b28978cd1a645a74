/*
 * Connects the view-binding library to DeliveryAdapter.ViewHolder. bind gives the finder, the
 * holder and the source view to a new ViewBinding, which is returned as its Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliveryAdapter$ViewHolder_ViewBinder
    implements ViewBinder<DeliveryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DeliveryAdapter.ViewHolder target, Object source) {
    return new DeliveryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
