/*
 * Binds a SimpleButterKnifeAdapterAdapter.ViewHolder by constructing its ViewBinding, which
 * assigns the six text views and the button at once and is returned as the Unbinder that releases
 * them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleButterKnifeAdapterAdapter$ViewHolder_ViewBinder implements ViewBinder<SimpleButterKnifeAdapterAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SimpleButterKnifeAdapterAdapter.ViewHolder target, Object source) {
    return new SimpleButterKnifeAdapterAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
