/*
 * Hosts a PotentialProjectSubListFragment through BaseFragment.newInstance, passing on this
 * activity's BaseParams, whose item is the project tapped in the potential-project list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class PotentialProjectSubListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PotentialProjectSubListFragment());
    }
}
