/*
 * Connects ButterKnife's binding step to CustomerProblemDealListAdapter.ViewHolder: bind passes
 * the holder, finder and source view to the binding class that sets its three text views.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemDealListAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerProblemDealListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerProblemDealListAdapter.ViewHolder target, Object source) {
    return new CustomerProblemDealListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
