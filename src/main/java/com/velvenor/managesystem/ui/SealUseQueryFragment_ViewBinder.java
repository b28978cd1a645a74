/*
 * Implements ButterKnife's ViewBinder for SealUseQueryFragment by creating a
 * SealUseQueryFragment_ViewBinding, which binds the target's fields from the given source and can
 * later unbind them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class SealUseQueryFragment_ViewBinder implements ViewBinder<SealUseQueryFragment> {
    @Override
    public Unbinder bind(Finder finder,
                                    SealUseQueryFragment target,
                                    Object source) {
        return new SealUseQueryFragment_ViewBinding<>(target, finder, source);
    }
}
