/*
 * Entry point for binding ChatGroupListAdapter.ViewHolder: bind hands the finder, holder and
 * source view to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatGroupListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ChatGroupListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ChatGroupListAdapter.ViewHolder target, Object source)
  {
    return new ChatGroupListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
