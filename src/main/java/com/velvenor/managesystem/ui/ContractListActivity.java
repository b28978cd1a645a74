/*
 * Shows a single ContractListFragment and passes it the order id extra from the launching intent;
 * if that extra is absent, the fragment receives null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ContractListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return ContractListFragment.newInstance(getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.EXTRA_ORDER_ID"));
    }
}
