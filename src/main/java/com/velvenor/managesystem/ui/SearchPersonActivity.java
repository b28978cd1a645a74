/*
 * Hosts a SearchPersonListFragment built from the EXTRA_FORM string of the launching intent, which
 * selects the list source.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 入口类
 */
public class SearchPersonActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		String form=getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");

		return SearchPersonListFragment.newInstance(form);
	}

}
