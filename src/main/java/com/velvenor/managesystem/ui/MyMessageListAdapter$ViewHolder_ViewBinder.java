/*
 * Butter Knife binder for MyMessageListAdapter's row holder: bind just creates the matching
 * ViewBinding, which does the actual view lookups and later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyMessageListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMessageListAdapter.ViewHolder target, Object source) {
    return new MyMessageListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
