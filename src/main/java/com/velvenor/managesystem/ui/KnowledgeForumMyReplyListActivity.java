/*
 * Hosts a KnowledgeForumMyReplyListFragment as the activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class KnowledgeForumMyReplyListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new KnowledgeForumMyReplyListFragment();
    }
}
