/*
 * Connects ButterKnife's binding step to CustomerPersonAdapter.ViewHolder: bind passes the holder,
 * finder and source view to the matching binding class, which fills the holder's fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerPersonAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerPersonAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerPersonAdapter.ViewHolder target, Object source) {
    return new CustomerPersonAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
