/*
 * Hosts a MonitorCenterFragment, wrapped by BaseFragment.newInstance with the activity's
 * mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class MonitorCenterActivity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment() {
		
		return BaseFragment.newInstance(mBaseParams,
				new MonitorCenterFragment());
	}

}
