/*
 * Butter Knife entry point for WebsoketChatNewFragment: bind creates the ViewBinding that fills
 * the fragment's view fields from source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebsoketChatNewFragment_ViewBinder implements ViewBinder<WebsoketChatNewFragment> {
  @Override
  public Unbinder bind(Finder finder, WebsoketChatNewFragment target, Object source) {
    return new WebsoketChatNewFragment_ViewBinding<>(target, finder, source);
  }
}
