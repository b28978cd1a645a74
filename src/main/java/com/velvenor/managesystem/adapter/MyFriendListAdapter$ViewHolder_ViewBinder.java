/*
 * Connects ButterKnife's bind call to MyFriendListAdapter.ViewHolder. bind returns a new
 * ViewBinding that fills the holder's views and clears them again on unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyFriendListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyFriendListAdapter.ViewHolder target, Object source) {
    return new MyFriendListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
