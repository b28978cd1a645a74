/*
 * Factory that builds a CompanyEventsDetailFragment_ViewBinding for a fragment and its source
 * view, returned as the Unbinder that later clears those bindings.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyEventsDetailFragment_ViewBinder implements ViewBinder<CompanyEventsDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CompanyEventsDetailFragment target, Object source) {
    return new CompanyEventsDetailFragment_ViewBinding<>(target, finder, source);
  }
}
