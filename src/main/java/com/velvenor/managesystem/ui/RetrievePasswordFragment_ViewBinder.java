/*
 * Returns a new RetrievePasswordFragment_ViewBinding for the given fragment and source, giving the
 * caller the Unbinder that later clears those views.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetrievePasswordFragment_ViewBinder implements ViewBinder<RetrievePasswordFragment>
{
    @Override
    public Unbinder bind(Finder finder, RetrievePasswordFragment target, Object source)
    {
        return new RetrievePasswordFragment_ViewBinding<>(target, finder, source);
    }
}
