/*
 * Butter Knife binder for the receive-order log row holder; it creates the ViewBinding that binds
 * the views and the click.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class ReceviceOrderLogAdapter$ViewHolder_ViewBinder implements ViewBinder<ReceviceOrderLogAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ReceviceOrderLogAdapter.ViewHolder target, Object source) {
        // Views and the click listener are set up in the constructor, before the Unbinder is
        // returned.
        return new ReceviceOrderLogAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
