/*
 * Hands ButterKnife a binding for OrderCountListAdapter's row holder: bind wraps the holder and
 * its source in a new binding that fills, and later clears, its view fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCountListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<OrderCountListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, OrderCountListAdapter.ViewHolder holder, Object source)
  {
    return new OrderCountListAdapter$ViewHolder_ViewBinding<>(holder, finder, source);
  }
}
