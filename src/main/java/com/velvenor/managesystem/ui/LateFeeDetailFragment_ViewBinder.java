package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for LateFeeDetailFragment.
 */
public final class LateFeeDetailFragment_ViewBinder implements ViewBinder<LateFeeDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LateFeeDetailFragment target, Object source) {
    return new LateFeeDetailFragment_ViewBinding<>(target, finder, source);
  }
}
