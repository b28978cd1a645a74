/*
 * Butter Knife binder for SignDeliveryDetailFragment: bind creates a
 * SignDeliveryDetailFragment_ViewBinding, which looks up and assigns the fragment's views at once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignDeliveryDetailFragment_ViewBinder implements ViewBinder<SignDeliveryDetailFragment> {
  @Override public Unbinder bind(Finder finder, SignDeliveryDetailFragment target, Object source) {
    return new SignDeliveryDetailFragment_ViewBinding<>(target, finder, source);
  }
}
