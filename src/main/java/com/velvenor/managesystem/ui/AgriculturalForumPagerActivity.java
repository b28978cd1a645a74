/*
 * Hosts a forum topic tab and an expert tab for the forum type, mode and job number passed in its
 * intent, and shows the forum type's name as a subtitle.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgriculturalForumPagerActivity extends BasePagerActivity {

    private CompanyForumType forumType;
    private String from;
    private String jobNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras use the list fragment's keys and are read before super.onCreate, so they are
        // already set when the tab factories run.
        forumType = (CompanyForumType) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE");
        from = getIntent().getStringExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM");
        jobNo = getIntent().getStringExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return AgriculturalForumListFragment.newInstance(forumType,from,jobNo);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // type and collect_type get this forum type's expert list, and every other mode gets
        // SeniorExpertListFragment. from must not be null here.
        return !from.equalsIgnoreCase("type") && !from.equalsIgnoreCase("collect_type") ? new SeniorExpertListFragment() : AgriculturalMyExpertListFragment.newInstance(forumType);
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.forumInteract,R.string.askExpert};
    }

    @Override
    protected void setFixedTitle(boolean isSubTitle, String title) {
        // Both arguments are ignored: the subtitle is always the name of forumType, which must be
        // present.
        super.setFixedTitle(true, forumType.getName());
    }
}
