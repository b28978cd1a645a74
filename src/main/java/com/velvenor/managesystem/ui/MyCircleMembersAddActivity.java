/*
 * Single-fragment screen that reads a circle id from its launching Intent and builds
 * MyCircleMembersAddFragment with it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyCircleMembersAddActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		// The id is read under the MyCircleMembersAddFragment extra key; if the extra was not set
		// it is null and is passed on unchanged.
		String id = getIntent().getStringExtra("com.velvenor.managesystem.ui.MyCircleMembersAddFragment.EXTRA_CIRCLEID");
		return MyCircleMembersAddFragment.newInstance(id);
	}
}
