/*
 * Binds a ScoreContentQueryFragment's views by passing the target, finder and source to a new
 * ScoreContentQueryFragment_ViewBinding, which undoes the work when unbound.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoreContentQueryFragment_ViewBinder implements ViewBinder<ScoreContentQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, ScoreContentQueryFragment target, Object source) {
    return new ScoreContentQueryFragment_ViewBinding<>(target, finder, source);
  }
}
