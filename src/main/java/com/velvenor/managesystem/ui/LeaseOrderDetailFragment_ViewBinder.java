/*
 * Returns a new LeaseOrderDetailFragment_ViewBinding for a fragment, so ButterKnife binds its
 * views and click handlers through the Finder it is given.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseOrderDetailFragment_ViewBinder
  implements ViewBinder<LeaseOrderDetailFragment>
{
  @Override
  public Unbinder bind(Finder finder, LeaseOrderDetailFragment target, Object source)
  {
    return new LeaseOrderDetailFragment_ViewBinding<>(target, finder, source);
  }
}
