/*
 * Lets ButterKnife bind a PersonalInfoEditFragment by wrapping target, finder and source in a
 * PersonalInfoEditFragment_ViewBinding, returned as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoEditFragment_ViewBinder implements ViewBinder<PersonalInfoEditFragment> {
  @Override public Unbinder bind(Finder finder, PersonalInfoEditFragment target, Object source) {
    return new PersonalInfoEditFragment_ViewBinding<>(target, finder, source);
  }
}
