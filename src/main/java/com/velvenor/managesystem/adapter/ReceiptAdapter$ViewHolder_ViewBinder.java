/*
 * Butter Knife binder for the receipt row holder; it creates the ViewBinding that looks up the
 * views.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class ReceiptAdapter$ViewHolder_ViewBinder implements ViewBinder<ReceiptAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ReceiptAdapter.ViewHolder target, Object source) {
        // The constructor does the lookups, so the Unbinder returned here is already bound.
        return new ReceiptAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
