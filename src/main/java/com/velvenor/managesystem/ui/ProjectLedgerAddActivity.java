/*
 * Hosts a single ProjectLedgerDetailFragment built with the activity's base params.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProjectLedgerAddActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return ProjectLedgerDetailFragment.newInstance(mBaseParams, new ProjectLedgerDetailFragment());
	}
}
