/*
 * Hosts a WorkDetailListFragment created through BaseListFragment.newInstance with the activity's
 * mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class WorkDetailListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new WorkDetailListFragment());
    }
}
