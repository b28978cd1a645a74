/*
 * Shows a generic tree picker: a plain SimpleTreeListFragment configured by the params the caller
 * passed, such as the department tree settings sent by WorkTypeQueryFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class ZTreeListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new SimpleTreeListFragment<>());
    }
}
