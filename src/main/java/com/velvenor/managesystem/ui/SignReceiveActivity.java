/*
 * Hosts a SignReceiveFragment built by BaseFragment.newInstance from the activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class SignReceiveActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SignReceiveFragment());
    }
}
