/*
 * Connects the view-binding library to CustomerVisitHintAdapter.ViewHolder. bind passes the
 * finder, the holder and the source view to a new ViewBinding, which fills the holder's fields and
 * is returned as its Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerVisitHintAdapter$ViewHolder_ViewBinder
    implements ViewBinder<CustomerVisitHintAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerVisitHintAdapter.ViewHolder target, Object source) {
    return new CustomerVisitHintAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
