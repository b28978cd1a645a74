/*
 * Bridges ButterKnife to the plan-progress row holder: bind builds a binding that looks up the
 * views at once and returns it as the Unbinder for later clearing.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanManageProgressListAdapter$ViewHolder_ViewBinder implements ViewBinder<PlanManageProgressListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlanManageProgressListAdapter.ViewHolder target, Object source) {
    return new PlanManageProgressListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
