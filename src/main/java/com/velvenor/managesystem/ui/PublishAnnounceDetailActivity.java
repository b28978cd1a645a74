/*
 * Hosts a single PublishAnnounceDetailFragment and passes on the announcement detail from the
 * launching intent, under the same key the fragment reads from its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.KnowledgeAnnounceList;

public class PublishAnnounceDetailActivity extends SingleFragmentActivity{
	
	@Override
	protected Fragment createFragment(){
		KnowledgeAnnounceList.KnowledgeAnnounceDetail announceDetail=(KnowledgeAnnounceList.KnowledgeAnnounceDetail)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"); 
		return PublishAnnounceDetailFragment.newInstance(announceDetail);
	}
}
