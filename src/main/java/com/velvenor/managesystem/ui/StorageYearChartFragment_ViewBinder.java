/*
 * Creates the ButterKnife binding for StorageYearChartFragment: bind only constructs the binding,
 * and that object does the view lookups and later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StorageYearChartFragment_ViewBinder implements ViewBinder<StorageYearChartFragment> {
  @Override
  public Unbinder bind(final Finder finder, final StorageYearChartFragment target, Object source) {
    return new StorageYearChartFragment_ViewBinding<>(target, finder, source);
  }
}
