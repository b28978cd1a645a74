/*
 * Creates the binding that attaches RetailOutMainDetailFragment's view fields. The returned
 * Unbinder is what later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetailOutMainDetailFragment_ViewBinder
  implements ViewBinder<RetailOutMainDetailFragment>
{
  @Override
  public Unbinder bind(Finder finder, RetailOutMainDetailFragment target, Object source)
  {
    return new RetailOutMainDetailFragment_ViewBinding<>(target, finder, source);
  }
}
