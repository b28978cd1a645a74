/*
 * Hosts a freshly created ProductDevelopListFragment; no intent data is passed to it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductDevelopListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ProductDevelopListFragment();
    }
}
