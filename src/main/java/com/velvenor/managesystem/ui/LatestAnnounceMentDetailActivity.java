/*
 * Hosts the announcement detail fragment and hands the activity's mBaseParams to it through
 * BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class LatestAnnounceMentDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LatestAnnounceMentDetailFragment());
    }
}
