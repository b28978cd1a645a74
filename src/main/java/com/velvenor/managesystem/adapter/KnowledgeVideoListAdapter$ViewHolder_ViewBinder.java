/*
 * Connects ButterKnife to the knowledge video row holder. bind creates the binding object that
 * fills the holder's views and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeVideoListAdapter$ViewHolder_ViewBinder implements ViewBinder<KnowledgeVideoListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeVideoListAdapter.ViewHolder target, Object source) {
    return new KnowledgeVideoListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
