/*
 * Hosts a single BuyApplyListFragment, which supplies this screen's whole content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * BuyApplyListActivity类
 */
public class BuyApplyListActivity extends SingleFragmentActivity
{
	@Override
	protected Fragment createFragment()
	{
		return new BuyApplyListFragment();
	}
}
