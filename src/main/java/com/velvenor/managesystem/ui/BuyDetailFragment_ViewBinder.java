/*
 * Passes ButterKnife's bind request for a BuyDetailFragment to a new
 * BuyDetailFragment_ViewBinding, which does the lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyDetailFragment_ViewBinder implements ViewBinder<BuyDetailFragment>
{
	@Override
	public Unbinder bind(Finder finder, BuyDetailFragment target, Object source)
	{
		return new BuyDetailFragment_ViewBinding<>(target, finder, source);
	}
}
