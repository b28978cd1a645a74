/*
 * Supplies ButterKnife with a binding for a WrokProcessFinishAdapter row holder: bind creates a
 * WrokProcessFinishAdapter$ViewHolder_ViewBinding, which looks up the holder's views and releases
 * them later.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WrokProcessFinishAdapter$ViewHolder_ViewBinder implements ViewBinder<WrokProcessFinishAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WrokProcessFinishAdapter.ViewHolder target, Object source) {
    return new WrokProcessFinishAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
