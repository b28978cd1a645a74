/*
 * Binds a CheckOverListAdapter row holder to its views. bind creates the matching ViewBinding,
 * which fills the holder's fields and is returned as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckOverListAdapter$ViewHolder_ViewBinder implements ViewBinder<CheckOverListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CheckOverListAdapter.ViewHolder target, Object source) {
        return new CheckOverListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
