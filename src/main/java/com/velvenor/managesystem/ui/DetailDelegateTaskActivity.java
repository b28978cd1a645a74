/*
 * Hosts DetailDelegateTaskFragment in a single-fragment activity and passes the activity's base
 * params on through BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class DetailDelegateTaskActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(this.mBaseParams, new DetailDelegateTaskFragment());
    }
}
