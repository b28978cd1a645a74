/*
 * Hands ButterKnife a new EvaluateLogListFragment_ViewBinding on each bind call; that object looks
 * up the views at once and is returned as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateLogListFragment_ViewBinder implements ViewBinder<EvaluateLogListFragment> {
  @Override public Unbinder bind(final Finder finder, final EvaluateLogListFragment target, Object source) {
    return new EvaluateLogListFragment_ViewBinding<>(target, finder, source);
  }
}
