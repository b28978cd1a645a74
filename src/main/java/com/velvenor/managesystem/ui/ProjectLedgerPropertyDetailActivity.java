/*
 * Opens the detail screen for one custom attribute of a project ledger. It reads both objects from
 * the launching intent and passes them to the fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.entity.ProjectLedger;

public class ProjectLedgerPropertyDetailActivity extends SingleFragmentActivity {
    private DefineProperty defineProperty;
    private ProjectLedger projectLedger;

    @Override // com.velvenor.managesystem.ui.SingleFragmentActivity
    protected Fragment createFragment() {
        // These extra keys must match the strings the launching code used; a missing extra yields
        // null, which is passed on to the fragment unchanged.
        this.defineProperty = (DefineProperty) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_CONTENT");
        this.projectLedger = (ProjectLedger) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_VALUE");
        return ProjectLedgerPropertyDetailFragment.newInstance(this.defineProperty, this.projectLedger);
    }
}
