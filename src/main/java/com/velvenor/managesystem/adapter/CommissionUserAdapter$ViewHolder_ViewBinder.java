/*
 * Binds a CommissionUserAdapter row holder to its views. bind creates the ViewBinding that fills
 * the holder's fields, and returns it as the Unbinder used to clear them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommissionUserAdapter$ViewHolder_ViewBinder implements ViewBinder<CommissionUserAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommissionUserAdapter.ViewHolder target, Object source) {
        return new CommissionUserAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
