/*
 * Hosts the seal use application list as a single fragment, passing this activity's params to a
 * SealUseListFragment wrapped by BaseListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

/**
 * 用章申请列表
 */
public class SealUseListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new SealUseListFragment());
    }
}
