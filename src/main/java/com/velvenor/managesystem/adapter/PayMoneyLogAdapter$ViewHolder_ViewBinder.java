/*
 * Connects a PayMoneyLogAdapter.ViewHolder to its views: bind creates the matching ViewBinding,
 * which assigns the holder's logo and text fields and later clears them through unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayMoneyLogAdapter$ViewHolder_ViewBinder implements ViewBinder<PayMoneyLogAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PayMoneyLogAdapter.ViewHolder target, Object source) {
    return new PayMoneyLogAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
