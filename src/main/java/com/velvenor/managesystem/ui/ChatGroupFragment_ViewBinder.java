/*
 * Lets ButterKnife bind a ChatGroupFragment by returning a new ChatGroupFragment_ViewBinding as
 * its Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatGroupFragment_ViewBinder implements ViewBinder<ChatGroupFragment> {
  @Override
  public Unbinder bind(Finder finder, ChatGroupFragment target, Object source) {
    return new ChatGroupFragment_ViewBinding<>(target, finder, source);
  }
}
