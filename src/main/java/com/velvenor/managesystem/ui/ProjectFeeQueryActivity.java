/*
 * Hosts a single ProjectFeeQueryFragment and passes the activity's base params on, so the fragment
 * can read the selected project.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class ProjectFeeQueryActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return BaseFragment.newInstance(mBaseParams, new ProjectFeeQueryFragment());
	}
}
