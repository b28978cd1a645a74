/*
 * Butter Knife binder for FinanceFindListAdapter.ViewHolder: bind creates a ViewBinding that does
 * the view lookups and returns it as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceFindListAdapter$ViewHolder_ViewBinder implements ViewBinder<FinanceFindListAdapter.ViewHolder> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, FinanceFindListAdapter.ViewHolder viewHolder, Object obj) {
        return new FinanceFindListAdapter$ViewHolder_ViewBinding(viewHolder, finder, obj);
    }
}
