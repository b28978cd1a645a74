/*
 * Single-fragment host that shows a new PProjectLedgerListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PProjectLedgerListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new PProjectLedgerListFragment();
    }
}
