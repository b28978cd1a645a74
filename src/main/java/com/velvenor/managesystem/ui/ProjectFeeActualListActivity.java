/*
 * Hosts a single ProjectRealFeeListFragment, built by BaseFragment.newInstance with this
 * activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class ProjectFeeActualListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectRealFeeListFragment());
    }
}
