/*
 * Builds the knowledge base detail fragment from two intent extras, a serializable entity and a
 * string, and passes both straight to KnowledgeBaseDetailFragment.create.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.Knowledgebasemanagement;

public class KnowledgeBaseDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        // getSerializableExtra and getStringExtra return null when an extra is absent, and those
        // nulls reach create unchanged.
        Knowledgebasemanagement knowledgebasemanagement = (Knowledgebasemanagement) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_CONTENT");
        String accessory =  getIntent().getStringExtra("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_VIDEO");
        return KnowledgeBaseDetailFragment.create(knowledgebasemanagement, accessory);
    }

}
