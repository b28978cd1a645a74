/*
 * Supplies ButterKnife with a binding for a WorkRequestListAdapter row holder: bind creates a
 * WorkRequestListAdapter$ViewHolder_ViewBinding, which looks up the holder's views and releases
 * them later.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRequestListAdapter$ViewHolder_ViewBinder implements ViewBinder<WorkRequestListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WorkRequestListAdapter.ViewHolder target, Object source) {
    return new WorkRequestListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
