/*
 * ButterKnife binder for ProjectFeeBudgetAdapter.ViewHolder. bind hands the finder, holder and
 * source to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeBudgetAdapter$ViewHolder_ViewBinder
        implements ViewBinder<ProjectFeeBudgetAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder,
            ProjectFeeBudgetAdapter.ViewHolder target,
            Object source) {
        return new ProjectFeeBudgetAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
