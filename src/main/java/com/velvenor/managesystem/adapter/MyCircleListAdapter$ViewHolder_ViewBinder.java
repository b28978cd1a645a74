/*
 * Lets ButterKnife bind a MyCircleListAdapter.ViewHolder by passing the finder, holder and source
 * view to the matching binding, which is returned as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCircleListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyCircleListAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, MyCircleListAdapter.ViewHolder target, Object source) {
		return new MyCircleListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
