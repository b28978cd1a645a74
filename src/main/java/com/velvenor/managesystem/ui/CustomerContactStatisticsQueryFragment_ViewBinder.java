/*
 * Gives ButterKnife the binding for CustomerContactStatisticsQueryFragment: bind builds a
 * ViewBinding that fills the fragment's view fields from source and returns it as the Unbinder
 * that later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerContactStatisticsQueryFragment_ViewBinder implements ViewBinder<com.velvenor.managesystem.ui.CustomerContactStatisticsQueryFragment> {
  @Override public Unbinder bind(Finder finder, com.velvenor.managesystem.ui.CustomerContactStatisticsQueryFragment target, Object source) {
    return new com.velvenor.managesystem.ui.CustomerContactStatisticsQueryFragment_ViewBinding<>(target, finder, source);
  }
}
