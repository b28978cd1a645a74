/*
 * Builds the binding object that fills, and later clears, the view fields of a
 * PotentialProjectFragment from the given finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PotentialProjectFragment_ViewBinder implements ViewBinder<PotentialProjectFragment> {
  @Override
  public Unbinder bind(Finder finder, PotentialProjectFragment target, Object source) {
    return new PotentialProjectFragment_ViewBinding<>(target, finder, source);
  }
}
