package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.Expert;

/**
 * Builds the topic publish fragment from three intent extras: the forum type, the expert and the
 * add-by job number. When started from the expert list only the first two are put, so addByJobNo
 * is null in that case.
 */
public class AgriculturalTopicPublishActicity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        CompanyForumType forumType =(CompanyForumType)getIntent().getSerializableExtra(AgriculturalTopicPublishFragment.EXTRA_TYPE);
        String addByJobNo=getIntent().getStringExtra(AgriculturalTopicPublishFragment.EXTRA_ADD_BY_JOBNO);
        Expert expert=(Expert)getIntent().getSerializableExtra(AgriculturalTopicPublishFragment.EXTRA_EXPERT);
        return AgriculturalTopicPublishFragment.newInstance(forumType, expert,addByJobNo);
    }
}
