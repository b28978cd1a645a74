/*
 * Lets ButterKnife bind a WorkProcessDetailAdapter.ViewHolder. bind returns a new ViewBinding that
 * fills the holder's five view fields and clears them later through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkProcessDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<WorkProcessDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WorkProcessDetailAdapter.ViewHolder target, Object source) {
    return new WorkProcessDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
