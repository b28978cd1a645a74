/*
 * Lets ButterKnife bind a ProblemBackListAdapter row holder: bind builds a binding that looks up
 * the views at once and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemBackListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProblemBackListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProblemBackListAdapter.ViewHolder target, Object source) {
    return new ProblemBackListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
