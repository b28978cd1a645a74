/*
 * Connects ButterKnife's binding step to CustomerProblemBackListAdapter.ViewHolder: bind passes
 * the holder, finder and source view to the binding class that fills its view fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemBackListAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerProblemBackListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerProblemBackListAdapter.ViewHolder target, Object source) {
    return new CustomerProblemBackListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
