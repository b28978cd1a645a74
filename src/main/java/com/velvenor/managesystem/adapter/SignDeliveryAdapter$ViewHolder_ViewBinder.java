/*
 * Binds a SignDeliveryAdapter.ViewHolder by creating the matching ViewBinding, which looks up the
 * views at once and is returned as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignDeliveryAdapter$ViewHolder_ViewBinder implements ViewBinder<SignDeliveryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SignDeliveryAdapter.ViewHolder target, Object source) {
    return new SignDeliveryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
