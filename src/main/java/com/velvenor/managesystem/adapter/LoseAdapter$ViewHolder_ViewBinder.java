/*
 * Gives ButterKnife a factory for LoseAdapter.ViewHolder. Each bind call builds a new
 * LoseAdapter$ViewHolder_ViewBinding from the finder, holder and source view, and that object does
 * the lookups.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoseAdapter$ViewHolder_ViewBinder implements ViewBinder<LoseAdapter.ViewHolder>
{
    @Override
    public Unbinder bind(Finder finder, LoseAdapter.ViewHolder target, Object source)
    {
        return new LoseAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
