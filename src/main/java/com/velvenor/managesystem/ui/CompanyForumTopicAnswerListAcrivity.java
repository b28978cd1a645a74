/*
 * Hosts the topic detail fragment, casting the intent's EXTRA_VALUE extra to a topic and passing
 * it to the fragment's factory, which stores it as an argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic;

/**
 * 企业论坛话题详情: 话题在EXTRA_VALUE下。
 */
public class CompanyForumTopicAnswerListAcrivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return CompanyForumTopicAnswerListFragment.newInstance((CompanyForumTopic.actualObject)
                getIntent().getSerializableExtra(CompanyForumTopicAnswerListFragment.EXTRA_VALUE));
    }
}
