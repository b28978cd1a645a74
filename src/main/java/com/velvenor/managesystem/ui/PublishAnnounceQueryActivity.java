/*
 * Hosts PublishAnnounceQueryFragment and hands on the filter content that the list screen put into
 * the launching intent under the EXTRA_CONTENT key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class PublishAnnounceQueryActivity extends SingleFragmentActivity {
	private ExtraValueContent queryContent;

	@Override
	protected Fragment createFragment() {
		queryContent = (ExtraValueContent) getIntent().getSerializableExtra(
				"com.velvenor.managesystem.ui.PublishAnnounceQueryFragment.EXTRA_CONTENT");
		return PublishAnnounceQueryFragment.newInstance(queryContent);
	}
}
