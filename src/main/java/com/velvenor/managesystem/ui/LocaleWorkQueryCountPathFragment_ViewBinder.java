/*
 * Factory that binds the path fragment's views by creating a
 * LocaleWorkQueryCountPathFragment_ViewBinding for the given target and view source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocaleWorkQueryCountPathFragment_ViewBinder implements ViewBinder<LocaleWorkQueryCountPathFragment> {
  @Override
  public Unbinder bind(Finder finder, LocaleWorkQueryCountPathFragment target, Object source) {
    return new LocaleWorkQueryCountPathFragment_ViewBinding<>(target, finder, source);
  }
}
