/*
 * Butter Knife binder for the groom-list ViewHolder: bind returns a new ViewBinding that fills the
 * holder's five views from source at once.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgricultureGroomListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<AgricultureGroomListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, AgricultureGroomListAdapter.ViewHolder target, Object source)
  {
    return new AgricultureGroomListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
