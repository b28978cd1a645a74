/*
 * Connects a PayAndBackAdapter.ViewHolder to its views: bind creates the matching ViewBinding,
 * which assigns the three settlement fields and later clears them through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayAndBackAdapter$ViewHolder_ViewBinder implements ViewBinder<PayAndBackAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PayAndBackAdapter.ViewHolder target, Object source) {
    return new PayAndBackAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
