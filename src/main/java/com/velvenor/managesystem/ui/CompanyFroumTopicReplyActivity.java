/*
 * Opens the topic reply screen with the item id, the answer object and the request type taken from
 * the launching intent, passing them unchanged to the reply fragment's newInstance; a missing
 * answer extra arrives as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumAnswer;

public class CompanyFroumTopicReplyActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        String id=getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_ITEM");
        CompanyForumAnswer.actualObject answer=(CompanyForumAnswer.actualObject)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return CompanyFroumTopicReplyFragment.newInstance(id,answer,getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_TYPE"));
    }
}
