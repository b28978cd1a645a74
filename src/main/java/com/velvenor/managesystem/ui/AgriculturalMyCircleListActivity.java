/*
 * Hosts a newly created AgriculturalMyCircleListFragment as its only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的圈子列表Activity
 */
public class AgriculturalMyCircleListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new AgriculturalMyCircleListFragment();
    }
}
