/*
 * Supplies ButterKnife with the binder for SettlementInfoAdapter.ViewHolder; each bind creates a
 * binding that fills the holder's three text fields from the source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementInfoAdapter$ViewHolder_ViewBinder implements ViewBinder<SettlementInfoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SettlementInfoAdapter.ViewHolder target, Object source) {
    return new SettlementInfoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
