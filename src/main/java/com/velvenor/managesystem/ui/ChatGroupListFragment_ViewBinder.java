/*
 * Butter Knife factory that, for a ChatGroupListFragment, returns the binding object that fills
 * its view fields from source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatGroupListFragment_ViewBinder implements ViewBinder<ChatGroupListFragment> {
  @Override
  public Unbinder bind(Finder finder, ChatGroupListFragment target, Object source) {
    return new ChatGroupListFragment_ViewBinding<>(target, finder, source);
  }
}
