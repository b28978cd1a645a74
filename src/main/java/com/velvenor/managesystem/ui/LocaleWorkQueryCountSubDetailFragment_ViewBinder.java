/*
 * Gives ButterKnife a binding object for the detail fragment, handing all view lookups to a new
 * LocaleWorkQueryCountSubDetailFragment_ViewBinding on each bind call.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocaleWorkQueryCountSubDetailFragment_ViewBinder implements ViewBinder<LocaleWorkQueryCountSubDetailFragment>
{
    @Override
    public Unbinder bind(Finder finder, LocaleWorkQueryCountSubDetailFragment target, Object source)
    {
        return new LocaleWorkQueryCountSubDetailFragment_ViewBinding<>(target, finder, source);
    }
}
