/*
 * Hosts a single ProjectChooseListFragment, created by createFragment for the single-fragment
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProjectChooseListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new ProjectChooseListFragment();
	}


}
