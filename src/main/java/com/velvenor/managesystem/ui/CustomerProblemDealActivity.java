/*
 * Hosts a CustomerProblemDealFragment built from three intent extras: a CustomerProblemDeal, a
 * fault id string and a main status string.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerProblemDeal;

public class CustomerProblemDealActivity extends SingleFragmentActivity{
	/**
	 * Missing extras reach the fragment as null, because getSerializableExtra and getStringExtra
	 * return null for absent keys.
	 */
	@Override
	protected Fragment createFragment() {
		return CustomerProblemDealFragment.newInstance(
				(CustomerProblemDeal)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_CONTENT"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID")
				,getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS"));
	}
}
