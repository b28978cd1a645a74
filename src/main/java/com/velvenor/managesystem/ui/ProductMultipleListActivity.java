/*
 * Hosts the same multi-select ProductListFragment that ProductListActivity hosts.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductMultipleListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ProductListFragment();
    }
}
