/*
 * Lets ButterKnife bind a potential-project row holder: bind builds a binding that looks up the
 * views at once and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PotentialProjectListAdapter$ViewHolder_ViewBinder implements ViewBinder<PotentialProjectListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PotentialProjectListAdapter.ViewHolder target, Object source) {
    return new PotentialProjectListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
