/*
 * Binds SignReceiveFragment's views by returning a SignReceiveFragment_ViewBinding built from the
 * target, the finder and the source object.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignReceiveFragment_ViewBinder implements ViewBinder<SignReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, SignReceiveFragment target, Object source) {
    // The returned Unbinder is what releases these bindings.
    return new SignReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
