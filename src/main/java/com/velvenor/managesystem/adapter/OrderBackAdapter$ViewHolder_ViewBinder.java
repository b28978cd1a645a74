/*
 * Hands ButterKnife a binding for OrderBackAdapter's row holder: bind wraps the holder and its
 * source in a new binding that fills, and later clears, its view fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderBackAdapter$ViewHolder_ViewBinder
  implements ViewBinder<OrderBackAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, OrderBackAdapter.ViewHolder holder, Object source)
  {
    return new OrderBackAdapter$ViewHolder_ViewBinding<>(holder, finder, source);
  }
}
