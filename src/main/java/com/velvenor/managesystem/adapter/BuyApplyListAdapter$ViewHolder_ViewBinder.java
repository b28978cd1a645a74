/*
 * Entry point for binding BuyApplyListAdapter.ViewHolder: bind hands the finder, holder and source
 * view to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyApplyListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BuyApplyListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, BuyApplyListAdapter.ViewHolder target, Object source)
  {
    return new BuyApplyListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
