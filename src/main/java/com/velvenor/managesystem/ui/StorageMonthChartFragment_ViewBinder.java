/*
 * Creates the ButterKnife binding for StorageMonthChartFragment: bind only constructs the binding,
 * and that object does the view lookups and later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StorageMonthChartFragment_ViewBinder implements ViewBinder<StorageMonthChartFragment> {
  @Override
  public Unbinder bind(final Finder finder, final StorageMonthChartFragment target, Object source) {
    return new StorageMonthChartFragment_ViewBinding<>(target, finder, source);
  }
}
