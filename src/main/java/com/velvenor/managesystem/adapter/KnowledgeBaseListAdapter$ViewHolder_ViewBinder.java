/*
 * Connects ButterKnife to the knowledge-base row holder. bind creates the binding object that
 * fills the holder's views and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeBaseListAdapter$ViewHolder_ViewBinder implements ViewBinder<KnowledgeBaseListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeBaseListAdapter.ViewHolder target, Object source) {
    return new KnowledgeBaseListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
