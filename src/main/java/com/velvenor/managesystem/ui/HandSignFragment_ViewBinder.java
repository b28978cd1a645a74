/*
 * Answers ButterKnife's bind call for HandSignFragment by creating a HandSignFragment_ViewBinding
 * that performs the lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HandSignFragment_ViewBinder implements ViewBinder<HandSignFragment> {
  @Override
  public Unbinder bind(Finder finder, final HandSignFragment target, Object source) {
    return new HandSignFragment_ViewBinding<>(target, finder, source);
  }
}
