/*
 * Single-fragment activity that hosts MaterialNameListFragment, passing the activity's base
 * parameters through BaseListFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class MaterialNameListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new MaterialNameListFragment());
    }
}
