/*
 * Hosts one new PProjectLedgerDetailFragment, built from this activity's base params.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PotentialProjectAddActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PProjectLedgerDetailFragment.newInstance(mBaseParams,new PProjectLedgerDetailFragment());
    }
}
