/*
 * Butter Knife binder for ExpertListAdapter.ViewHolder: bind passes the finder, holder and source
 * object to a new ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertListAdapter$ViewHolder_ViewBinder implements ViewBinder<ExpertListAdapter.ViewHolder> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, ExpertListAdapter.ViewHolder viewHolder, Object obj) {
        return new ExpertListAdapter$ViewHolder_ViewBinding(viewHolder, finder, obj);
    }
}
