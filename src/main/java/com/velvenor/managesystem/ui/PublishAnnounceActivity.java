/*
 * Single-fragment host whose content is a new PublishAnnounceMentFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PublishAnnounceActivity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment() {
		return new PublishAnnounceMentFragment();
	}


}
