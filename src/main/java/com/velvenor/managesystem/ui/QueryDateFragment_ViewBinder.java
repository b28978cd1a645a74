/*
 * Hands ButterKnife a QueryDateFragment_ViewBinding for the target, which fills its two date views
 * and returns the Unbinder that later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QueryDateFragment_ViewBinder implements ViewBinder<QueryDateFragment> {
  @Override
  public Unbinder bind(Finder finder, QueryDateFragment target, Object source) {
    return new QueryDateFragment_ViewBinding<>(target, finder, source);
  }
}
