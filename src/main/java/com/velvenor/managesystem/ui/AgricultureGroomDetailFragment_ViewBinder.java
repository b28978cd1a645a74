/*
 * Creates the binding object that fills AgricultureGroomDetailFragment's annotated view fields
 * from the views found through the given Finder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgricultureGroomDetailFragment_ViewBinder implements ViewBinder<AgricultureGroomDetailFragment> {
  @Override
  public Unbinder bind(final Finder finder, final AgricultureGroomDetailFragment target, Object source) {
    return new AgricultureGroomDetailFragment_ViewBinding<>(target, finder, source);
  }
}
