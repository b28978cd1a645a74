/*
 * Passes the type string from the intent into a new AgricultureGroomListFragment and hosts that
 * fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AgricultureGroomListActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		String type = getIntent().getStringExtra("com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_TYPE");
		return AgricultureGroomListFragment.newInstance(type);
	}
}
