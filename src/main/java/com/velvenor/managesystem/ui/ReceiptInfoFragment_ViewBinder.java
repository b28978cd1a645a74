/*
 * Binds a ReceiptInfoFragment by creating a ReceiptInfoFragment_ViewBinding, which fills its view
 * fields from source and is returned so they can be cleared later.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptInfoFragment_ViewBinder implements ViewBinder<ReceiptInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, ReceiptInfoFragment target, Object source) {
    return new ReceiptInfoFragment_ViewBinding<>(target, finder, source);
  }
}
