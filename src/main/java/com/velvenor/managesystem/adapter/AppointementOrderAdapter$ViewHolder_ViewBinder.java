/*
 * Connects ButterKnife to AppointementOrderAdapter.ViewHolder: bind builds a ViewBinding that
 * fills the holder's views from source and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointementOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<AppointementOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppointementOrderAdapter.ViewHolder target, Object source) {
    return new AppointementOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
