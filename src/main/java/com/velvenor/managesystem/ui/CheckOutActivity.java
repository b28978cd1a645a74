/*
 * Hosts a CheckOutNewFragment built from the content, pid, later-write flag and source extras of
 * the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CheckOutListContent;

public class CheckOutActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {

		// Extras missing from the intent reach createInstance as null.
		return CheckOutNewFragment.createInstance((CheckOutListContent) getIntent().getSerializableExtra(CheckOutNewFragment.extraContent),
				getIntent().getStringExtra(CheckOutNewFragment.extraPid),
				getIntent().getStringExtra(CheckOutNewFragment.extraIfLaterWrite),
				getIntent().getStringExtra(CheckOutNewFragment.extraFrom));

	}
}
