/*
 * Answers ButterKnife's bind call for HandWritingTestFragment by creating a
 * HandWritingTestFragment_ViewBinding that does the lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HandWritingTestFragment_ViewBinder implements ViewBinder<HandWritingTestFragment> {
  @Override
  public Unbinder bind(Finder finder, final HandWritingTestFragment target, Object source) {
    return new HandWritingTestFragment_ViewBinding<>(target, finder, source);
  }
}
