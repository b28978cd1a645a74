/*
 * Binds a PotentialProjectSubListAdapter.ViewHolder to its row views by returning a new
 * PotentialProjectSubListAdapter$ViewHolder_ViewBinding for that holder and source view.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PotentialProjectSubListAdapter$ViewHolder_ViewBinder implements ViewBinder<PotentialProjectSubListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PotentialProjectSubListAdapter.ViewHolder target, Object source) {
    return new PotentialProjectSubListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
