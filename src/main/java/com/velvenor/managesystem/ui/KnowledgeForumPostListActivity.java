/*
 * Hosts KnowledgeForumPostListFragment for the forum type passed under the EXTRA_VALUE key, which
 * the fragment uses for its title, filters and menu.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumType;

/**
 * 帖子列表Activity
 */
public class KnowledgeForumPostListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Intent i=getIntent();
        CompanyForumType forumType=(CompanyForumType)i.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return KnowledgeForumPostListFragment.newInstance(forumType);
    }

}
