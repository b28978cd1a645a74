/*
 * Hosts BuyApplyQueryFragment, handing it the filter content that the caller put in the launching
 * intent under the shared EXTRA_CONTENT key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

/**
 * BuyApplyQueryActivity类
 */
public class BuyApplyQueryActivity extends SingleFragmentActivity
{
	@Override
	protected Fragment createFragment()
	{
		return BuyApplyQueryFragment
				.newInstance((ExtraValueContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT"));
	}
}
