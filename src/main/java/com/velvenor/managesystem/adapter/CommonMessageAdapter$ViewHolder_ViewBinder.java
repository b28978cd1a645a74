/*
 * Connects CommonMessageAdapter.ViewHolder to ButterKnife: bind passes the finder, holder and
 * source to the matching ViewBinding, which fills the fields and returns the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonMessageAdapter$ViewHolder_ViewBinder implements ViewBinder<CommonMessageAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommonMessageAdapter.ViewHolder target, Object source) {
        return new CommonMessageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
