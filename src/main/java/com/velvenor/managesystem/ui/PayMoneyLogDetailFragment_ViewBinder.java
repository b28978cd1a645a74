/*
 * Entry point ButterKnife uses to bind a PayMoneyLogDetailFragment: bind passes the target, finder
 * and source to a new binding object that does all the view lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayMoneyLogDetailFragment_ViewBinder implements ViewBinder<PayMoneyLogDetailFragment> {
  @Override public Unbinder bind(final Finder finder, final PayMoneyLogDetailFragment target, Object source) {
    return new PayMoneyLogDetailFragment_ViewBinding<>(target, finder, source);
  }
}
