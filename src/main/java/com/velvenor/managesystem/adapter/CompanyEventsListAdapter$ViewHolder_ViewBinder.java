/*
 * Connects CompanyEventsListAdapter.ViewHolder to ButterKnife: bind passes the finder, holder and
 * source to the matching ViewBinding, which fills the fields and returns the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyEventsListAdapter$ViewHolder_ViewBinder implements ViewBinder<CompanyEventsListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CompanyEventsListAdapter.ViewHolder target, Object source) {
        return new CompanyEventsListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
