package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for NameCardFragment.
 */
public final class NameCardFragment_ViewBinder implements ViewBinder<NameCardFragment> {
  @Override
  public Unbinder bind(Finder finder, NameCardFragment target, Object source) {
    return new NameCardFragment_ViewBinding<>(target, finder, source);
  }
}
