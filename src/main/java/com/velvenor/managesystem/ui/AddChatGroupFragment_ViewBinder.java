/*
 * The Butter Knife entry point for AddChatGroupFragment: it creates the ViewBinding that performs
 * the view lookups and later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddChatGroupFragment_ViewBinder implements ViewBinder<AddChatGroupFragment> {
  @Override
  public Unbinder bind(Finder finder, AddChatGroupFragment target, Object source) {
    return new AddChatGroupFragment_ViewBinding<>(target, finder, source);
  }
}
