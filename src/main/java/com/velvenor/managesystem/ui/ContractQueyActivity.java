/*
 * Shows a single ContractQueyFragment and passes the activity's mBaseParams through as the filter
 * to edit.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ContractQueyActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        return ContractQueyFragment.newInstance(mBaseParams, new ContractQueyFragment());
    }
}
