/*
 * Butter Knife hook that binds a PProjectLedgerDetailFragment by creating its ViewBinding, which
 * is also the Unbinder it returns.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PProjectLedgerDetailFragment_ViewBinder implements ViewBinder<PProjectLedgerDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PProjectLedgerDetailFragment target, Object source) {
    return new PProjectLedgerDetailFragment_ViewBinding<>(target, finder, source);
  }
}
