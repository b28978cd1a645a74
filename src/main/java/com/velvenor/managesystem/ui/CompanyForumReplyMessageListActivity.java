/*
 * Hosts the reply-message list screen, creating a new fragment on each createFragment call.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 回复帖子主页
 *
 */
public class CompanyForumReplyMessageListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new CompanyForumReplyMessageListFragment();
	}
}
