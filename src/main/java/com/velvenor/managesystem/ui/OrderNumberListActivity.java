/*
 * Hosts the order-number list fragment as this activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OrderNumberListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new OrderNumberListFragment();
    }
}
