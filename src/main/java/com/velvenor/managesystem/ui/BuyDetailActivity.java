/*
 * Hosts a BuyDetailFragment built from the rBuyappSub and rBuyappMain objects that the caller put
 * in the launching intent under BuyDetailFragment's EXTRA_SUB and EXTRA_MAIN keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.entity.rBuyappSub;

/**
 * BuyDetailActivity类
 */
public class BuyDetailActivity extends SingleFragmentActivity
{
	@Override
	protected Fragment createFragment()
	{
		return BuyDetailFragment.newInstance((rBuyappSub) getIntent().getSerializableExtra(BuyDetailFragment.EXTRA_SUB),
				(rBuyappMain) getIntent().getSerializableExtra(BuyDetailFragment.EXTRA_MAIN));
	}
}
