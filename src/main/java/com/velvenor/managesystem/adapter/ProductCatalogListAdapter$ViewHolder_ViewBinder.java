/*
 * Hands ButterKnife a factory for the product catalog row holder: bind returns a
 * ProductCatalogListAdapter$ViewHolder_ViewBinding that fills the holder's five text views from
 * source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductCatalogListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProductCatalogListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductCatalogListAdapter.ViewHolder target, Object source) {
    return new ProductCatalogListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
