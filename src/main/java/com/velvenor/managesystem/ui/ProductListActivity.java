/*
 * Hosts ProductListFragment as the single fragment of this screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ProductListFragment();
    }
}
