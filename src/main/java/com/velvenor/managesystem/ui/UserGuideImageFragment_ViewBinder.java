/*
 * Gives ButterKnife a binder for UserGuideImageFragment, which wires its views by creating a
 * UserGuideImageFragment_ViewBinding for the given target and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserGuideImageFragment_ViewBinder implements ViewBinder<UserGuideImageFragment> {
    public Unbinder bind(Finder finder, UserGuideImageFragment target, Object source) {
        return new UserGuideImageFragment_ViewBinding<>(target, finder, source);
    }
}
