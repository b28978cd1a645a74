/*
 * Lets ButterKnife bind a WorkProcessAdapter.ViewHolder. bind returns a new ViewBinding that fills
 * the holder's six view fields and clears them later through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkProcessAdapter$ViewHolder_ViewBinder implements ViewBinder<WorkProcessAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WorkProcessAdapter.ViewHolder target, Object source) {
    return new WorkProcessAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
