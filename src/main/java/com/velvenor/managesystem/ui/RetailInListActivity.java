/*
 * Hosts a new RetailInListFragment as the one fragment of this screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class RetailInListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new RetailInListFragment();
    }
}
