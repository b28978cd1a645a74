/*
 * A two-page screen for one person's forum activity. The first page lists their posts and the
 * second their replies. It reads the forum type, from marker, job number and name from the
 * launching intent. The job number goes to both pages, and the other three go only to the posts
 * page.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgriculturalMyExpertPagerActivity extends BasePagerActivity {
    private CompanyForumType forumType;
    private String from;
    private String jobNo;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        forumType = (CompanyForumType) getIntent().getSerializableExtra(AgriculturalForumListFragment.EXTRA_VALUE);
        from = getIntent().getStringExtra(AgriculturalForumListFragment.EXTRA_FROM);
        jobNo = getIntent().getStringExtra(AgriculturalForumListFragment.EXTRA_JOBNO);
        name = getIntent().getStringExtra(AgriculturalForumListFragment.EXTRA_NAME);
        // The extras are read before super.onCreate, so the fields are already set if the base
        // class builds the pages there. The expert and friend lists only put the from marker and
        // job number, so forumType and name are null when launched from them.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return AgriculturalForumListFragment.newInstance(forumType,from,jobNo,name);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return AgriculturalForumMyReplyListFragment.newInstance(jobNo);
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.sendPost, R.string.replyPost};
    }
}
