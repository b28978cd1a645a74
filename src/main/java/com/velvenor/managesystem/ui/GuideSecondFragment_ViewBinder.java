/*
 * Answers ButterKnife's bind call for GuideSecondFragment by creating a
 * GuideSecondFragment_ViewBinding, which does the view lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideSecondFragment_ViewBinder implements ViewBinder<GuideSecondFragment> {
  @Override
  public Unbinder bind(Finder finder, final GuideSecondFragment target, Object source) {
    return new GuideSecondFragment_ViewBinding<>(target, finder, source);
  }
}
