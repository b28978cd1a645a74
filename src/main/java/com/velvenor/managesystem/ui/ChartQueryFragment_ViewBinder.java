package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for ChartQueryFragment.
 */
public final class ChartQueryFragment_ViewBinder implements ViewBinder<ChartQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, ChartQueryFragment target, Object source) {
    return new ChartQueryFragment_ViewBinding<>(target, finder, source);
  }
}
