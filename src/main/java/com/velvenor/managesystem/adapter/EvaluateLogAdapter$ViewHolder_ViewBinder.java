/*
 * Gives ButterKnife a factory that, for an evaluation log row holder, creates the binding object
 * that fills its view fields and later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateLogAdapter$ViewHolder_ViewBinder implements ViewBinder<EvaluateLogAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, EvaluateLogAdapter.ViewHolder target, Object source) {
        return new EvaluateLogAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
