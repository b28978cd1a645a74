/*
 * Hosts ProjectLedgerListFragment as the single fragment of a SingleFragmentActivity screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProjectLedgerListActivity extends SingleFragmentActivity {
    @Override // com.velvenor.managesystem.ui.SingleFragmentActivity
    protected Fragment createFragment() {
        return new ProjectLedgerListFragment();
    }
}
