/*
 * Gives ButterKnife a factory that, for an examination history row holder, creates the binding
 * object that fills its view fields and later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExaminHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<ExaminHistoryAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ExaminHistoryAdapter.ViewHolder target, Object source) {
        return new ExaminHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
