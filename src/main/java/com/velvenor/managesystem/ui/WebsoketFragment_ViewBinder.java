/*
 * Butter Knife entry point for WebsoketFragment: bind creates the ViewBinding that fills its three
 * view fields from source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebsoketFragment_ViewBinder implements ViewBinder<WebsoketFragment> {
  @Override
  public Unbinder bind(Finder finder, WebsoketFragment target, Object source) {
    return new WebsoketFragment_ViewBinding<>(target, finder, source);
  }
}
