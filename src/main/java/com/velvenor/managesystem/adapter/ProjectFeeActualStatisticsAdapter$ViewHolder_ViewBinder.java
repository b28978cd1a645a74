/*
 * ButterKnife binder for ProjectFeeActualStatisticsAdapter.ViewHolder. bind only builds and
 * returns the matching ViewBinding, which performs the view lookups and later acts as the
 * Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFeeActualStatisticsAdapter$ViewHolder_ViewBinder
        implements ViewBinder<ProjectFeeActualStatisticsAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder,
            ProjectFeeActualStatisticsAdapter.ViewHolder target,
            Object source) {
        return new ProjectFeeActualStatisticsAdapter$ViewHolder_ViewBinding<>(target, finder,
                source);
    }
}
