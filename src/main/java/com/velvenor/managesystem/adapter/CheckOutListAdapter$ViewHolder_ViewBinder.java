/*
 * Binds a CheckOutListAdapter row holder to its views. bind builds the matching ViewBinding, which
 * fills the holder's fields and is returned as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckOutListAdapter$ViewHolder_ViewBinder implements ViewBinder<CheckOutListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CheckOutListAdapter.ViewHolder target, Object source) {
        // The row view arrives as source, and the Finder resolves ids against it.
        return new CheckOutListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
