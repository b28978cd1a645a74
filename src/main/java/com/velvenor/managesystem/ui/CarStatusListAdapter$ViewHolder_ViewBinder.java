/*
 * Binds a CarStatusListAdapter.ViewHolder by creating a binding that finds its views in the given
 * source and returning it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarStatusListAdapter$ViewHolder_ViewBinder implements ViewBinder<CarStatusListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final CarStatusListAdapter.ViewHolder target, Object source) {
    return new CarStatusListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
