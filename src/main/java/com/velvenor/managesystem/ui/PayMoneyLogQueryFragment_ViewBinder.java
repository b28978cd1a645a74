/*
 * Entry point ButterKnife uses to bind a PayMoneyLogQueryFragment: bind passes the target, finder
 * and source to a new binding object that does the view lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayMoneyLogQueryFragment_ViewBinder implements ViewBinder<PayMoneyLogQueryFragment> {
  @Override public Unbinder bind(final Finder finder, final PayMoneyLogQueryFragment target, Object source) {
    return new PayMoneyLogQueryFragment_ViewBinding<>(target, finder, source);
  }
}
