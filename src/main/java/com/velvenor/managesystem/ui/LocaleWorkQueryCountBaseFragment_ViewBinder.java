/*
 * Bridges ButterKnife to the form fragment: bind builds a binding that fills the fragment's row
 * fields from the source and returns it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocaleWorkQueryCountBaseFragment_ViewBinder implements ViewBinder<LocaleWorkQueryCountBaseFragment> {
  @Override
  public Unbinder bind(Finder finder, LocaleWorkQueryCountBaseFragment target, Object source) {
    return new LocaleWorkQueryCountBaseFragment_ViewBinding<>(target, finder, source);
  }
}
