package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Passes the publisher name and id and the date range extras straight through. Any of them may be
 * null, and the fragment then uses its defaults.
 */
public class CompanyforumTopicQueryActicity extends SingleFragmentActivity{
	
	@Override
	protected Fragment createFragment() {
		return CompanyforumTopicQueryFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME"), getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_ID"), getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE"), getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE"));
	

	}
}
