/*
 * Entry point for binding CarUsedListAdapter.ViewHolder: bind hands the finder, holder and source
 * view to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarUsedListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<CarUsedListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, CarUsedListAdapter.ViewHolder target, Object source)
  {
    return new CarUsedListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
