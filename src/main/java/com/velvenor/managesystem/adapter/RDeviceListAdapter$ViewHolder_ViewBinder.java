/*
 * Butter Knife binder for the device-list row holder; it builds the matching ViewBinding, which
 * does the view lookups.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class RDeviceListAdapter$ViewHolder_ViewBinder implements ViewBinder<RDeviceListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RDeviceListAdapter.ViewHolder target, Object source) {
        // Lookups run in the constructor, so the returned Unbinder already holds the found views.
        return new RDeviceListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
