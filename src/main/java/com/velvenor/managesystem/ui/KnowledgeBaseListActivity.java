/*
 * Hosts two pages of knowledge base lists under a fixed title: one KnowledgeBaseListFragment
 * created with listFlag and one created with videoFlag.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeBaseListActivity extends BasePagerActivity{

    @Override
    protected Fragment createFragmentOne() {
        return KnowledgeBaseListFragment.newInstance(KnowledgeBaseListFragment.listFlag);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return KnowledgeBaseListFragment.newInstance(KnowledgeBaseListFragment.videoFlag);
    }

    @Override
    protected int[] createTitle() {
        // The titles are in the same order as createFragmentOne and createFragmentTwo: list first,
        // then video.
        int[] titles = {R.string.knowledgeLibary, R.string.haseVideo};
        return titles;
    }

    @Override
    protected void setFixedTitle(boolean shouldClean, String title) {
        // Ignores both arguments and always passes true with one fixed title string, so no caller
        // can change the title through this method.
        super.setFixedTitle(true, "农业知识库");
    }
}
