/*
 * A two-page screen. The first page lists collection types. The second page shows forum posts in
 * "collect" mode, built from the forum type and job number extras of the launching intent. The
 * titles from createTitle pair with the pages in the same order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgriculturalMyCollectListActivity extends BasePagerActivity{


    @Override
    protected Fragment createFragmentOne() {
        return new MyCollectTypelistFragment();
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The forum type and job number come straight from the intent. If those extras are absent
        // they are null.
        return AgriculturalForumListFragment.newInstance((CompanyForumType)getIntent().getSerializableExtra(AgriculturalForumListFragment.EXTRA_VALUE),
                "collect",getIntent().getStringExtra(AgriculturalForumListFragment.EXTRA_JOBNO));
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.collectionType,R.string.collectionTopic};
    }


}
