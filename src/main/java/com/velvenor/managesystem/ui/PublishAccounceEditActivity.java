/*
 * Opens the announcement edit fragment for the detail passed in the launching intent, read under
 * the same key the fragment uses for its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.KnowledgeAnnounceList;

public class PublishAccounceEditActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		KnowledgeAnnounceList.KnowledgeAnnounceDetail announceDetail = (KnowledgeAnnounceList.KnowledgeAnnounceDetail) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE");
		return PublishAccounceEditFragment.newInstance(announceDetail);
	}

}
