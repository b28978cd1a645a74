/*
 * Connects ButterKnife to the knowledge announcement holder. bind passes the finder, holder and
 * source view to a new binding object, which fills the holder's views and is returned as the
 * Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeAnnounceListAdapter$ViewHolder_ViewBinder implements ViewBinder<KnowledgeAnnounceListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeAnnounceListAdapter.ViewHolder target, Object source) {
    return new KnowledgeAnnounceListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
