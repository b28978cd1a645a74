/*
 * Hosts two pager tabs, titled in this order: the topic list in need mode from
 * AgriculturalForumListFragment, and the reply list from AgriculturalForumMyReplyListFragment.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgriculturalForumMyReplyListActivity extends BasePagerActivity {
    private String jobNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so jobNo is already set if the base class builds the tabs
        // while it is creating.
        jobNo = getIntent().getStringExtra("com.velvenor.managesystem.ui.AgriculturalForumMyReplyListFragment.EXTRA_JOBNO");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected android.support.v4.app.Fragment createFragmentOne() {
        CompanyForumType forumType = (CompanyForumType) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE");
        String from = "need";
        // The first tab takes its job number from a different intent extra key than the one that
        // fills the jobNo field used by the second tab.
        String jobNo = getIntent().getStringExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO");
        return AgriculturalForumListFragment.newInstance(forumType, from, jobNo);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return AgriculturalForumMyReplyListFragment.newInstance(jobNo);
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.myNoAnswers, R.string.myAnswers};
    }

}
