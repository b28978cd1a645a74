/*
 * Butter Knife binder for the grain-card row holder: bind creates a binding that fills the
 * holder's five text views and can later clear them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrainCardAdapter$ViewHolder_ViewBinder implements ViewBinder<GrainCardAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GrainCardAdapter.ViewHolder target, Object source) {
    return new GrainCardAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
