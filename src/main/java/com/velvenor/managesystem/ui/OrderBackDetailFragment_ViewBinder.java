/*
 * Binds OrderBackDetailFragment's views by returning a new OrderBackDetailFragment_ViewBinding
 * built from the target, finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderBackDetailFragment_ViewBinder implements ViewBinder<OrderBackDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderBackDetailFragment target, Object source) {
    return new OrderBackDetailFragment_ViewBinding(target, finder, source);
  }
}
