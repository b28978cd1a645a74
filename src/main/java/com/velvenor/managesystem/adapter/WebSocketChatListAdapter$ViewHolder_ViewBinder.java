/*
 * Binds a WebSocketChatListAdapter.ViewHolder by creating the binding object that fills its eight
 * view fields from the source and can later unbind them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebSocketChatListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<WebSocketChatListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, WebSocketChatListAdapter.ViewHolder target, Object source)
  {
    return new WebSocketChatListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
