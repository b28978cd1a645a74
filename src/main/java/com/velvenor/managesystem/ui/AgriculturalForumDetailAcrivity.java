/*
 * Hosts AgriculturalForumDetailFragment and passes it the topic and the from string, read from the
 * intent under the fragment's own EXTRA_VALUE and EXTRA_FROM keys; a missing topic extra is passed
 * as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic;

/**
 * 农技论坛文章详情: 文章和来源在AgriculturalForumDetailFragment的键下。
 */
public class AgriculturalForumDetailAcrivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return AgriculturalForumDetailFragment.newInstance(
                (CompanyForumTopic.actualObject) getIntent().getSerializableExtra(AgriculturalForumDetailFragment.EXTRA_VALUE),
                getIntent().getStringExtra(AgriculturalForumDetailFragment.EXTRA_FROM));
    }
}
