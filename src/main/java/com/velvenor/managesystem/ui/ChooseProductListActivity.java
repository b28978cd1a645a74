/*
 * Hosts ChooseProductListFragment alone, so that fragment's setResult and finish apply to this
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 选择一个产品: 选中的产品以ChooseProductListFragment.EXTRA_CONTENT返回。
 */
public class ChooseProductListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ChooseProductListFragment();
    }
}
