/*
 * Hosts a RDeviceListListFragment, passing on the comma-separated device numbers from its launch
 * Intent under EXTRA_NOS.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class RDeviceListListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		String assetNames = getIntent().getStringExtra(RDeviceListListFragment.EXTRA_NOS);
		return RDeviceListListFragment.newInstance(assetNames);
	}
	
}
