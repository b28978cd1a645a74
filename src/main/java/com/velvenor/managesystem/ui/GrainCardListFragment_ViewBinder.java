/*
 * Returns a GrainCardListFragment_ViewBinding for the given fragment, passing along the finder and
 * the view source to search.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrainCardListFragment_ViewBinder implements ViewBinder<GrainCardListFragment> {
  @Override 
  public Unbinder bind(Finder finder, GrainCardListFragment target, Object source) {
    return new GrainCardListFragment_ViewBinding<>(target, finder, source);
  }
}
