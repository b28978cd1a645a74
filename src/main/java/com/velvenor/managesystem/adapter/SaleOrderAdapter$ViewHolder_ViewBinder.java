/*
 * Butter Knife entry point: bind creates the binding that fills a SaleOrderAdapter row holder and
 * returns it as that holder's Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SaleOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<SaleOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SaleOrderAdapter.ViewHolder target, Object source) {
    return new SaleOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
