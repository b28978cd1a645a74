/*
 * A two-tab pager for one purchase application, with BuyApplyFragment first and
 * BuyDetailListFragment second, titled in that order by createTitle. Both fragments are built from
 * the same mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * BuyApplyPagerActivity类
 */
public class BuyApplyPagerActivity extends BasePagerActivity implements BuyApplyFragment.CallBack
{
	@Override
	protected Fragment createFragmentOne()
	{
		return BuyApplyFragment.newInstance(mBaseParams, new BuyApplyFragment());
	}

	@Override
	protected Fragment createFragmentTwo()
	{
		return BuyDetailListFragment.newInstance(mBaseParams, new BuyDetailListFragment());
	}

	@Override
	protected int[] createTitle()
	{
		return new int[]{R.string.buyApply, R.string.buyDetailed};
	}

	@Override
	public void onOrderUpdated(rBuyappMain main, int mode)
	{
		// Index 1 is the second tab, BuyDetailListFragment, which gets the record and mode through
		// its static setParams.
		setNavigateTo(1);
		BuyDetailListFragment.setParams(main, mode);
	}
}
