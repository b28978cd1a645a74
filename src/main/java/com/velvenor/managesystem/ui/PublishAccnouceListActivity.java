/*
 * Hosts the announcement list fragment and reloads its data when the activity is brought back with
 * CLEAR_TOP.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class PublishAccnouceListActivity extends SingleFragmentActivity {

	private BaseListFragment mListFragment;
	@Override
	protected Fragment createFragment() {
		mListFragment = new PublishAnnounceListFragment();
		return mListFragment;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The flags must equal CLEAR_TOP exactly, as the edit screen sets them after a save. Any
		// other flag combination skips the reload.
		if (intent.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
			if (mListFragment != null) {
				mListFragment.volleyPost();
			}
		}
		super.onNewIntent(intent);
	}

}
