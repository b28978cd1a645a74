/*
 * Returns a GroupUserListAdapter$ViewHolder_ViewBinding for one row holder, passing along the
 * finder and the view source to search.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupUserListAdapter$ViewHolder_ViewBinder implements ViewBinder<GroupUserListAdapter.ViewHolder> {
  @Override 
  public Unbinder bind(Finder finder, GroupUserListAdapter.ViewHolder target, Object source) {
    return new GroupUserListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
