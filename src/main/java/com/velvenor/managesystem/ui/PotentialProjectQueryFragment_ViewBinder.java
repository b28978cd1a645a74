/*
 * Binds a PotentialProjectQueryFragment to its views by returning a new
 * PotentialProjectQueryFragment_ViewBinding for the given target and source; the returned Unbinder
 * releases them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PotentialProjectQueryFragment_ViewBinder implements ViewBinder<PotentialProjectQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, PotentialProjectQueryFragment target, Object source) {
    return new PotentialProjectQueryFragment_ViewBinding<>(target, finder, source);
  }
}
