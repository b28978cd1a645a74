/*
 * Connects ButterKnife to the latest announcement holder. bind creates the binding object that
 * fills the holder's views and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestAnnounceMentAdapter$ViewHolder_ViewBinder implements ViewBinder<LatestAnnounceMentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LatestAnnounceMentAdapter.ViewHolder target, Object source) {
    return new LatestAnnounceMentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
