/*
 * Hosts KnowledgeForumPersonInfoFragment and hands it the serializable answer object stored under
 * the EXTRA_VALUE key; if that extra is missing, the fragment receives null.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumAnswer;

/**
 * 知识论坛个人信息Activity
 */

public class KnowledgeForumPersonInfoActicity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Intent i = getIntent();
        CompanyForumAnswer.actualObject actualObject = (CompanyForumAnswer.actualObject) i.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return KnowledgeForumPersonInfoFragment.newInstance(actualObject);
    }
}
