/*
 * Lets ButterKnife bind BaseOrderDetailFragment: bind builds a
 * BaseOrderDetailFragment_ViewBinding, which assigns the views at once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseOrderDetailFragment_ViewBinder implements ViewBinder<BaseOrderDetailFragment> {
  @Override
  public Unbinder bind(final Finder finder, final BaseOrderDetailFragment target, Object source) {
    return new BaseOrderDetailFragment_ViewBinding<>(target, finder, source);
  }
}
