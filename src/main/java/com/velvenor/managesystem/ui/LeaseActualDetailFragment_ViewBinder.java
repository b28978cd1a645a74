/*
 * Lets ButterKnife bind a LeaseActualDetailFragment by creating its ViewBinding, whose constructor
 * does the view lookups and which is returned as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseActualDetailFragment_ViewBinder implements ViewBinder<LeaseActualDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LeaseActualDetailFragment target, Object source) {
    return new LeaseActualDetailFragment_ViewBinding<>(target, finder, source);
  }
}
