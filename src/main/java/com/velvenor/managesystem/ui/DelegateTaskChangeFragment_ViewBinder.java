/*
 * Ties the ButterKnife ViewBinder interface to DelegateTaskChangeFragment by returning a
 * DelegateTaskChangeFragment_ViewBinding, which does the view lookups for the given target and
 * source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class DelegateTaskChangeFragment_ViewBinder implements ViewBinder<DelegateTaskChangeFragment> {
  @Override
  public Unbinder bind(Finder finder, final DelegateTaskChangeFragment target, Object source) {
    return new DelegateTaskChangeFragment_ViewBinding<>(target, finder, source);
  }
}
