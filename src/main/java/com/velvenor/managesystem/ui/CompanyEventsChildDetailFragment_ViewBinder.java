/*
 * Entry point that ButterKnife calls to bind the detail fragment, creating the binding object that
 * assigns its view fields from the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyEventsChildDetailFragment_ViewBinder implements ViewBinder<CompanyEventsChildDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CompanyEventsChildDetailFragment target, Object source) {
    return new CompanyEventsChildDetailFragment_ViewBinding<>(target, finder, source);
  }
}
