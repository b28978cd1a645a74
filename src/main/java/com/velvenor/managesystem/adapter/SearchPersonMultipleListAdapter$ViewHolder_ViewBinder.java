/*
 * Gives ButterKnife the factory for SearchPersonMultipleListAdapter.ViewHolder: bind returns a
 * binding that injects the row's views into that holder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchPersonMultipleListAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchPersonMultipleListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchPersonMultipleListAdapter.ViewHolder target,
      Object source) {
    return new SearchPersonMultipleListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
