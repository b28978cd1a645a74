/*
 * Supplies ButterKnife with a binding for a WorkRequestSubAdapter row holder: bind creates a
 * WorkRequestSubAdapter$ViewHolder_ViewBinding, which looks up the holder's views and releases
 * them later.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRequestSubAdapter$ViewHolder_ViewBinder implements ViewBinder<WorkRequestSubAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WorkRequestSubAdapter.ViewHolder target, Object source) {
    return new WorkRequestSubAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
