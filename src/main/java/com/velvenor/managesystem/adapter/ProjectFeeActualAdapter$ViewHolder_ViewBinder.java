/*
 * ButterKnife binder for ProjectFeeActualAdapter.ViewHolder. bind does no lookups itself: it
 * creates the matching ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeActualAdapter$ViewHolder_ViewBinder
        implements ViewBinder<ProjectFeeActualAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder,
            ProjectFeeActualAdapter.ViewHolder target,
            Object source) {
        return new ProjectFeeActualAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
