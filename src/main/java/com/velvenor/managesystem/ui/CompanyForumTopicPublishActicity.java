/*
 * Builds its single fragment from three intent extras. A missing extra is read as null, and the
 * casts expect the serializable extras to be a CompanyForumType and a topic.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;

/**
 * 企业论坛发布或修改话题: 论坛类型、要修改的话题和REQUEST_EDIT原样交给发布界面, 新话题时后两者为null。
 */
public class CompanyForumTopicPublishActicity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return CompanyForumTopicPublishFragment.newInstance(
                (CompanyForumType) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE"),
                (CompanyForumTopic.actualObject) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_EDIT"));
    }
}
