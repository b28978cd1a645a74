/*
 * Lets ButterKnife bind a MaterialNameMultiSearchAdapter.ViewHolder. It passes the finder, the
 * holder and the source view to the matching binding, which does the view lookups and is returned
 * as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialNameMultiSearchAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialNameMultiSearchAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, MaterialNameMultiSearchAdapter.ViewHolder target, Object source) {
		return new MaterialNameMultiSearchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
