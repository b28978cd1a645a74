package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for RetailOutMaterieDetailFragment.
 */
public final class RetailOutMaterieDetailFragment_ViewBinder implements ViewBinder<RetailOutMaterieDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RetailOutMaterieDetailFragment target, Object source) {
    return new RetailOutMaterieDetailFragment_ViewBinding<>(target, finder, source);
  }
}
