/*
 * Binds a UserGuideAdapter.ViewHolder by creating the binding object that fills its view fields
 * from the source and can later unbind them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserGuideAdapter$ViewHolder_ViewBinder
  implements ViewBinder<UserGuideAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, UserGuideAdapter.ViewHolder target, Object source)
  {
    return new UserGuideAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
