/*
 * Butter Knife binder for the requisition row holder; it builds the ViewBinding that looks up the
 * six views.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class RequisitionListAdapter$ViewHolder_ViewBinder implements ViewBinder<RequisitionListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RequisitionListAdapter.ViewHolder target, Object source) {
        // Lookups happen in the constructor, so the returned Unbinder is already bound.
        return new RequisitionListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
