/*
 * Returns a GroupUsersFragment_ViewBinding for the given fragment, passing along the finder and
 * the view source to search.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupUsersFragment_ViewBinder implements ViewBinder<GroupUsersFragment> {
  @Override 
  public Unbinder bind(Finder finder, GroupUsersFragment target, Object source) {
    return new GroupUsersFragment_ViewBinding<>(target, finder, source);
  }
}
