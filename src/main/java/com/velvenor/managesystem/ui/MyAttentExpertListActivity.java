/*
 * Single-fragment screen that hosts a new MyAttentExpertListFragment with no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyAttentExpertListActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new MyAttentExpertListFragment();
	}

}
