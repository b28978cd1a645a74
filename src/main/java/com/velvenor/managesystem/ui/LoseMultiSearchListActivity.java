/*
 * Hosts LoseMultiSearchListFragment and passes its own base params on to it unchanged.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class LoseMultiSearchListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new LoseMultiSearchListFragment());
    }
}
