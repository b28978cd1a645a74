/*
 * Hosts an EnterpriseSearchListFragment and hands it mBaseParams through
 * BaseListFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class EnterpriseSearchListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return BaseListFragment.newInstance(mBaseParams, new EnterpriseSearchListFragment());
	}
}
