/*
 * Hosts a single FinanceFindListFragment with no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 发现列表
 */
public class FinanceFindListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new FinanceFindListFragment();
    }
}
