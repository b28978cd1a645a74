/*
 * Butter Knife entry point: bind creates the binding that fills a RetailInAdapter row holder and
 * returns it as that holder's Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetailInAdapter$ViewHolder_ViewBinder implements ViewBinder<RetailInAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RetailInAdapter.ViewHolder target, Object source) {
    return new RetailInAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
