/*
 * Hosts a single PayCenterFragment, handing it the activity's mBaseParams through
 * BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class PayCenterActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PayCenterFragment());
    }
}
