/*
 * Hosts WorkProcessListFragment wrapped by BaseListFragment.newInstance with this activity's
 * mBaseParams, which the fragment's initData reads for its mode and plan.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class WorkRelatedListActivity extends SingleFragmentActivity{
	
	@Override
	protected Fragment createFragment() {
		return BaseListFragment.newInstance(mBaseParams,
				new WorkProcessListFragment());
	}
}
