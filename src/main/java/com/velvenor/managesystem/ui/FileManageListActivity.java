/*
 * Hosts a FileManageListFragment built by BaseListFragment.newInstance with the activity's
 * mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class FileManageListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new FileManageListFragment());
    }
}
