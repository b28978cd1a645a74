/*
 * Gives ButterKnife a factory that takes a finder, a StockMaterialAdapter view holder and its
 * source view, and returns a binding that fills the holder's ten text fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockMaterialAdapter$ViewHolder_ViewBinder implements ViewBinder<StockMaterialAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StockMaterialAdapter.ViewHolder target, Object source) {
    return new StockMaterialAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
