/*
 * Hosts a SearchPersonMultipleFragment, passing the form and job strings from the launching
 * intent; either is null when the intent lacks that extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 入口类，多选
 */
public class SearchPersonMultipleActicity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		String form=getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");
		String job=getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
		return SearchPersonMultipleFragment.newInstance(form, job);
	}

}
