/*
 * Connects ButterKnife to LocalePathMultiFragment by creating the binding that looks up its
 * WebView in the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalePathMultiFragment_ViewBinder implements ViewBinder<LocalePathMultiFragment> {
  @Override
  public Unbinder bind(Finder finder, LocalePathMultiFragment target, Object source) {
    return new LocalePathMultiFragment_ViewBinding<>(target, finder, source);
  }
}
