/*
 * Factory that builds a CompanyEventsQueryFragment_ViewBinding for the fragment and its view,
 * returned as the Unbinder that clears those fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyEventsQueryFragment_ViewBinder implements ViewBinder<CompanyEventsQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, CompanyEventsQueryFragment target, Object source) {
    return new CompanyEventsQueryFragment_ViewBinding<>(target, finder, source);
  }
}
