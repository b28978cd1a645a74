/*
 * Gives ButterKnife the factory for SealUseAdapter.ViewHolder: bind wraps the holder and its
 * source view in a SealUseAdapter$ViewHolder_ViewBinding, which does the view lookups.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SealUseAdapter$ViewHolder_ViewBinder implements ViewBinder<SealUseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SealUseAdapter.ViewHolder target, Object source) {
    return new SealUseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
