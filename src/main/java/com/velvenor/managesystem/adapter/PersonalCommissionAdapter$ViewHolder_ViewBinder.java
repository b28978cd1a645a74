/*
 * Implements Butter Knife's ViewBinder for commission rows. bind passes the finder, holder and
 * source to a new ViewBinding, which assigns the views and is returned as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCommissionAdapter$ViewHolder_ViewBinder implements ViewBinder<PersonalCommissionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalCommissionAdapter.ViewHolder target, Object source) {
    return new PersonalCommissionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
