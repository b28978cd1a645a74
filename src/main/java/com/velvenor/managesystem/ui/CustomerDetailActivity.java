/*
 * Shows one customer's details in a hosted fragment: newIntent packs a serializable customer
 * record and an int type into the launch intent, and createFragment reads both back to build the
 * fragment.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;

public class CustomerDetailActivity extends SingleFragmentActivity{
	@Override
	protected Fragment createFragment() {
		// Falls back to 0 when the intent carries no type extra.
		int type=getIntent().getIntExtra("com.velvenor.managesystem.EXTRA_TYPE", 0);
		return CustomerDetailFragment.newInstance((CustomerMainOriginal.rCustomerMain) getIntent().getSerializableExtra(
				"com.velvenor.managesystem.EXTRA_CUSTOMER_detail"),type);
	}

	public static Intent newIntent(Context context, CustomerMainOriginal.rCustomerMain customerMain,int type) {
		Intent i = new Intent(context, CustomerDetailActivity.class);
		// These keys must match the ones read in createFragment, or the fragment gets null and 0.
		i.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_detail", customerMain);
		i.putExtra("com.velvenor.managesystem.EXTRA_TYPE", type);
		return i;
	}
}
