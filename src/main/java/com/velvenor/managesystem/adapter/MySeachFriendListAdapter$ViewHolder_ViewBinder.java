/*
 * Creates the binding for a MySeachFriendListAdapter row holder: bind passes the finder, holder
 * and source view to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySeachFriendListAdapter$ViewHolder_ViewBinder implements ViewBinder<MySeachFriendListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MySeachFriendListAdapter.ViewHolder target, Object source) {
    return new MySeachFriendListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
