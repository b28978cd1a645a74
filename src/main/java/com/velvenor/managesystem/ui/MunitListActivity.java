/*
 * Single-fragment screen whose fragment comes from MunitListFragment.newInstance, given this
 * activity's mBaseParams and a new MunitListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MunitListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return MunitListFragment.newInstance(mBaseParams, new MunitListFragment());
    }
}
