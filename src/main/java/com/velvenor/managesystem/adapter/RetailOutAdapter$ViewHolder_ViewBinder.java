/*
 * Butter Knife entry point: bind creates the binding that fills a RetailOutAdapter row holder and
 * returns it as that holder's Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetailOutAdapter$ViewHolder_ViewBinder implements ViewBinder<RetailOutAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RetailOutAdapter.ViewHolder target, Object source) {
    return new RetailOutAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
