/*
 * Butter Knife ViewBinder for PlanListAdapter rows. bind creates a ViewBinding that assigns the
 * holder's views and serves as its Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanListAdapter$ViewHolder_ViewBinder implements ViewBinder<PlanListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlanListAdapter.ViewHolder target, Object source) {
    return new PlanListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
