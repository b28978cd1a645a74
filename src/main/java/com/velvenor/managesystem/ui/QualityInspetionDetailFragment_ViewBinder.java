/*
 * ButterKnife entry point for the detail fragment. It creates the generated binding that fills the
 * fragment's view fields and returns it as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QualityInspetionDetailFragment_ViewBinder implements ViewBinder<QualityInspetionDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, QualityInspetionDetailFragment target,
      Object source) {
    return new QualityInspetionDetailFragment_ViewBinding<>(target, finder, source);
  }
}
