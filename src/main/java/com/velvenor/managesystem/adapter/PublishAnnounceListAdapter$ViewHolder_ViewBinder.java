/*
 * Supplies Butter Knife with the binder for the announcement row holder: bind creates a
 * PublishAnnounceListAdapter$ViewHolder_ViewBinding, which does the lookups, and returns it as the
 * Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishAnnounceListAdapter$ViewHolder_ViewBinder implements ViewBinder<PublishAnnounceListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PublishAnnounceListAdapter.ViewHolder target, Object source) {
    return new PublishAnnounceListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
