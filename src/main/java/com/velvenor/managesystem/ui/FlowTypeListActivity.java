/*
 * Hosts one list fragment built by BaseListFragment.newInstance from the inherited mBaseParams and
 * a new SimpleTreeListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class FlowTypeListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new SimpleTreeListFragment<>());
    }

}
