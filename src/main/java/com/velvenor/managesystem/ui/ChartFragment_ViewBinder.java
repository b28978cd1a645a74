/*
 * Binding factory for ChartFragment: bind creates a ChartFragment_ViewBinding that fills the
 * fragment's view fields from the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartFragment_ViewBinder implements ViewBinder<ChartFragment> {
  @Override
  public Unbinder bind(Finder finder, final ChartFragment target, Object source) {
    return new ChartFragment_ViewBinding<>(target, finder, source);
  }
}
