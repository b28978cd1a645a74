/*
 * Connects ButterKnife's binding step to CustomerProblemListAdapter.ViewHolder: bind passes the
 * holder, finder and source view to the binding class that fills its fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerProblemListAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerProblemListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerProblemListAdapter.ViewHolder target, Object source) {
    return new CustomerProblemListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
