/*
 * Entry point for binding BuyDetailListAdapter.ViewHolder: bind hands the finder, holder and
 * source view to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyDetailListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BuyDetailListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, BuyDetailListAdapter.ViewHolder target, Object source)
  {
    return new BuyDetailListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
