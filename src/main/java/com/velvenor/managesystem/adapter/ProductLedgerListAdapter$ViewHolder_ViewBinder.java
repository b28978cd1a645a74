/*
 * Hands ButterKnife a factory for the product ledger row holder: bind returns a
 * ProductLedgerListAdapter$ViewHolder_ViewBinding that fills the holder's logo and five text views
 * from source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductLedgerListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProductLedgerListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductLedgerListAdapter.ViewHolder target, Object source) {
    return new ProductLedgerListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
