/*
 * Hosts TestMonitorFragment in a single-fragment activity, passing this activity's mBaseParams
 * through BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class TestMonitorActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(this.mBaseParams, new TestMonitorFragment());
    }
}
