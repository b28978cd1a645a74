/*
 * Creates the binding for a NewProductDetailAdaper row holder: bind hands the finder, holder and
 * source view to a new ViewBinding, which it returns as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewProductDetailAdaper$ViewHolder_ViewBinder implements ViewBinder<NewProductDetailAdaper.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewProductDetailAdaper.ViewHolder target, Object source) {
    return new NewProductDetailAdaper$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
