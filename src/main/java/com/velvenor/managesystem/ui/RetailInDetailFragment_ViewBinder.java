/*
 * Gives ButterKnife a binder for RetailInDetailFragment: bind creates a
 * RetailInDetailFragment_ViewBinding from the target, finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetailInDetailFragment_ViewBinder implements ViewBinder<RetailInDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RetailInDetailFragment target, Object source) {
    return new RetailInDetailFragment_ViewBinding<>(target, finder, source);
  }
}
