/*
 * Lets ButterKnife bind a WorkDistributeAdapter.ViewHolder. bind returns a new ViewBinding, which
 * fills the holder's views at once and clears them later through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkDistributeAdapter$ViewHolder_ViewBinder implements ViewBinder<WorkDistributeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WorkDistributeAdapter.ViewHolder target, Object source) {
    return new WorkDistributeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
