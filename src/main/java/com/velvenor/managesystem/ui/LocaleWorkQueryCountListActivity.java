/*
 * Hosts the work record list, passing the activity's incoming base params into the fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class LocaleWorkQueryCountListActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return LocaleWorkQueryCountListFragment.newInstance(mBaseParams,new LocaleWorkQueryCountListFragment());
	}
}
