/*
 * Single-fragment screen that hosts a new MyCircleAddFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyCircleAddActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new MyCircleAddFragment();
	}
}
