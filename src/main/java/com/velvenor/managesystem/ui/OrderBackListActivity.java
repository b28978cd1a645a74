/*
 * Hosts an OrderBackListFragment, passing along this activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OrderBackListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return OrderBackListFragment.newInstance(mBaseParams, new OrderBackListFragment());
	}

}
