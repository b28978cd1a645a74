/*
 * Supplies the view-binding object for a CustomerContactStatisticsAdapter row holder, so the
 * holder's six text fields get filled from a row view when it binds.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerContactStatisticsAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerContactStatisticsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerContactStatisticsAdapter.ViewHolder target, Object source) {
    // Each call builds a new binding, which looks up every view at once and keeps the holder so
    // that unbind can clear it later.
    return new CustomerContactStatisticsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
