/*
 * Binds a SealContractDetaillFragment by creating a SealContractDetaillFragment_ViewBinding, which
 * the caller later unbinds through the returned Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SealContractDetaillFragment_ViewBinder
        implements ViewBinder<SealContractDetaillFragment> {
    @Override
    public Unbinder bind(Finder finder, SealContractDetaillFragment target, Object source) {
        return new SealContractDetaillFragment_ViewBinding<>(target, finder, source);
    }
}
