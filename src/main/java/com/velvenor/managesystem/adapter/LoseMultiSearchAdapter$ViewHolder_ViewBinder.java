/*
 * ButterKnife factory for LoseMultiSearchAdapter.ViewHolder. Each bind call returns a fresh
 * LoseMultiSearchAdapter$ViewHolder_ViewBinding built from the given finder, holder and source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoseMultiSearchAdapter$ViewHolder_ViewBinder implements ViewBinder<LoseMultiSearchAdapter.ViewHolder>
{
    @Override
    public Unbinder bind(Finder finder, LoseMultiSearchAdapter.ViewHolder target, Object source)
    {
        return new LoseMultiSearchAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
