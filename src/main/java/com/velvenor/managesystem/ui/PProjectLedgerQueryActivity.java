/*
 * Single-fragment host that passes its mBaseParams into a new PProjectLedgerQueryFragment through
 * newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PProjectLedgerQueryActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return PProjectLedgerQueryFragment.newInstance(mBaseParams, new PProjectLedgerQueryFragment());
    }
}
