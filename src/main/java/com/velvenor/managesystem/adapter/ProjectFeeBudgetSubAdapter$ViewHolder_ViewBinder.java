/*
 * ButterKnife binder for ProjectFeeBudgetSubAdapter.ViewHolder. bind builds the ViewBinding that
 * resolves the holder's views and returns it for later unbinding.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeBudgetSubAdapter$ViewHolder_ViewBinder
        implements ViewBinder<ProjectFeeBudgetSubAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder,
            ProjectFeeBudgetSubAdapter.ViewHolder target,
            Object source) {
        return new ProjectFeeBudgetSubAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
