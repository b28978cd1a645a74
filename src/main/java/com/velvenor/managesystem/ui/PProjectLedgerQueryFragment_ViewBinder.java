/*
 * Butter Knife entry point: bind passes the fragment and view source to a new
 * PProjectLedgerQueryFragment_ViewBinding, which does the field lookups and later unbinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PProjectLedgerQueryFragment_ViewBinder implements ViewBinder<PProjectLedgerQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, PProjectLedgerQueryFragment target, Object source) {
    return new PProjectLedgerQueryFragment_ViewBinding<>(target, finder, source);
  }
}
