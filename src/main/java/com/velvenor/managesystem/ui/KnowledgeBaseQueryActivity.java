/*
 * Opens a KnowledgeBaseQueryFragment seeded with the ExtraValueContent that the list screen put in
 * the launching intent under the shared extra key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class KnowledgeBaseQueryActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return KnowledgeBaseQueryFragment.newInstance((ExtraValueContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.KnowledgeBaseQueryFragment.EXTRA_CONTENT"));
    }
}
