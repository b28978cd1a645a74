/*
 * ButterKnife entry point for PlaneDetailFragment: bind returns a binding that fills the
 * fragment's view fields and can clear them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaneDetailFragment_ViewBinder implements ViewBinder<PlaneDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlaneDetailFragment target, Object source) {
    return new PlaneDetailFragment_ViewBinding<>(target, finder, source);
  }
}
