/*
 * Gives ButterKnife a factory that, for an enterprise search row holder, creates the binding
 * object that fills its view fields and later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseSearchAdapter$ViewHolder_ViewBinder implements ViewBinder<EnterpriseSearchAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, EnterpriseSearchAdapter.ViewHolder target, Object source) {
        return new EnterpriseSearchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
