/*
 * Hosts the list of the current user's forum replies in a single-fragment activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的回复帖列表入口activity
 */
public class CompanyForumMyAnswerListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new CompanyForumMyAnswerListFragment();
	}

}
