/*
 * Factory that binds the query form's views by creating a
 * LocaleWorkQueryCountQueryFragment_ViewBinding for the given target and view source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocaleWorkQueryCountQueryFragment_ViewBinder implements ViewBinder<LocaleWorkQueryCountQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, LocaleWorkQueryCountQueryFragment target, Object source) {
    return new LocaleWorkQueryCountQueryFragment_ViewBinding<>(target, finder, source);
  }
}
