/*
 * ButterKnife factory for MaterialNameAdapter.ViewHolder. bind returns a new
 * MaterialNameAdapter$ViewHolder_ViewBinding over the given finder, holder and source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialNameAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialNameAdapter.ViewHolder>
{
    @Override
    public Unbinder bind(Finder finder, MaterialNameAdapter.ViewHolder target, Object source)
    {
        return new MaterialNameAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
