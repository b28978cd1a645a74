/*
 * ButterKnife factory for MaterialMunitAdapter.ViewHolder. Every bind call wraps the given finder,
 * holder and source in a new MaterialMunitAdapter$ViewHolder_ViewBinding.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialMunitAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialMunitAdapter.ViewHolder>
{
    @Override
    public Unbinder bind(Finder finder, MaterialMunitAdapter.ViewHolder target, Object source)
    {
        return new MaterialMunitAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
