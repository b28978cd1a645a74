/*
 * Lets ButterKnife bind a MaterialSearchAdapter.ViewHolder by passing the finder, holder and
 * source view to the matching binding, which is returned as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialSearchAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialSearchAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, MaterialSearchAdapter.ViewHolder target, Object source) {
		return new MaterialSearchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
