/*
 * Builds the forum article list screen from the launching Intent: the forum type, the source and
 * the job number are read under the list fragment's extra keys and handed to its factory
 * unchanged.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumType;

/**
 * 农技论坛文章列表: 论坛类型、来源和工号从Intent中按AgriculturalForumListFragment的键读取。
 */
public class AgriculturalForumListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // A missing extra arrives as null, which the cast lets through.
        return AgriculturalForumListFragment.newInstance(
                (CompanyForumType) intent.getSerializableExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_VALUE"),
                intent.getStringExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM"),
                intent.getStringExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO"));
    }
}
