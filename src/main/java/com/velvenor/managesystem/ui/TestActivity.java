/*
 * Hosts a TestFragment as its only fragment, passing it the activity's mBaseParams through
 * BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class TestActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        TestFragment fragment = new TestFragment();
        return BaseFragment.newInstance(mBaseParams, fragment);
    }
}
