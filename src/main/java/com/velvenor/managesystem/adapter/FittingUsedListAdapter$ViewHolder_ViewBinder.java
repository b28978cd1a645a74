/*
 * Butter Knife binder for the fitting-usage row holder: bind creates a binding that fills the
 * holder's three text views and can later clear them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingUsedListAdapter$ViewHolder_ViewBinder implements ViewBinder<FittingUsedListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FittingUsedListAdapter.ViewHolder target, Object source) {
    return new FittingUsedListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
