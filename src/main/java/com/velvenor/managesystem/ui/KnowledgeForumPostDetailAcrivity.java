/*
 * Hosts KnowledgeForumPostDetailFragment and hands it the topic object that both list fragments
 * put under the EXTRA_VALUE key when they start this activity.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic;

/**
 * 帖子详情
 */
public class KnowledgeForumPostDetailAcrivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Intent i = getIntent();
        CompanyForumTopic.actualObject actualObject = (CompanyForumTopic.actualObject) i.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return KnowledgeForumPostDetailFragment.newInstance(actualObject);
    }


}
