/*
 * Hosts ProductLedgerListFragment as the single fragment of this screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductLedgerListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ProductLedgerListFragment();
    }
}
