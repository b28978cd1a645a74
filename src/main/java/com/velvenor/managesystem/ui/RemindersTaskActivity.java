/*
 * Hosts a RemindersTaskFragment built from two string extras of the launching intent; a missing
 * extra is passed on as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class RemindersTaskActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return RemindersTaskFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT"));
	}
	
}
