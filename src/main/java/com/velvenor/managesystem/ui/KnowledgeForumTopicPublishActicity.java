/*
 * Hosts the topic publish/edit fragment, forwarding the forum type, the topic being edited and the
 * edit-request flag from this activity's intent extras into the fragment's arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;

public class KnowledgeForumTopicPublishActicity extends SingleFragmentActivity {
  @Override
  protected Fragment createFragment() {
    return KnowledgeForumTopicPublishFragment.createInstance(
        (CompanyForumType) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE"),
        (CompanyForumTopic.actualObject) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"),
        getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_EDIT"));
  }
}
