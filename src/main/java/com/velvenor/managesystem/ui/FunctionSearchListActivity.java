/*
 * Hosts one list fragment built by BaseListFragment.newInstance from the inherited mBaseParams and
 * a new FunctionSearchListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class FunctionSearchListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new FunctionSearchListFragment());
    }

}
