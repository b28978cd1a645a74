/*
 * Pager activity with three tabs of EnterpriseListFragment, each asking for a different enterprise
 * type: supplier, customer and otherCustomer. The base pager activity gets the pages from the
 * createFragment methods and the tab labels from createTitle.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class EnterprisePagerActivity extends BasePagerActivity {
	private EnterpriseListFragment supplierFragment;
	private EnterpriseListFragment customerFragment;
	private EnterpriseListFragment otherCustomerFragment;
	/**
	 * Title resources, listed in the same order as createFragmentOne, Two and Three.
	 */
	private int[] titles = new int[]{R.string.supplier, R.string.customer, R.string.otherCommunicateUnits};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	protected Fragment createFragmentOne() {
		supplierFragment = EnterpriseListFragment.createWithType("supplier");
		return supplierFragment;
	}

	@Override
	protected Fragment createFragmentTwo() {
		customerFragment = EnterpriseListFragment.createWithType("customer");
		return customerFragment;	}


	@Override
	public Fragment createFragmentThree() {
		otherCustomerFragment = EnterpriseListFragment.createWithType("otherCustomer");
		return otherCustomerFragment;
	}

	@Override
	protected int[] createTitle() {
		return titles;
	}

	/**
	 * Home closes the activity. Other items, such as the list's refresh, go on to the fragments.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true here stops the home press from going any further.
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
