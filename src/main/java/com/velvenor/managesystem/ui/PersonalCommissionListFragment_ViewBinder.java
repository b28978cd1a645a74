/*
 * Entry point ButterKnife uses to bind a PersonalCommissionListFragment: bind passes the target,
 * finder and source to a new binding object that does the view lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCommissionListFragment_ViewBinder implements ViewBinder<PersonalCommissionListFragment> {
  @Override public Unbinder bind(final Finder finder, final PersonalCommissionListFragment target, Object source) {
    return new PersonalCommissionListFragment_ViewBinding<>(target, finder, source);
  }
}
