/*
 * Shows one project ledger in two pages: the ledger's details and its custom attributes. Both
 * pages are built from the same BaseParams that arrived with the activity. The order of the titles
 * matches the order of the two fragment factory methods.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectLedgerPagerActivity extends BasePagerActivity {
    @Override // com.velvenor.managesystem.base.BasePagerActivity
    protected int[] createTitle() {
        // The first title goes with createFragmentOne and the second with createFragmentTwo.
        return new int[]{R.string.projectLedger, R.string.customAttributes};
    }

    @Override // com.velvenor.managesystem.base.BasePagerActivity
    protected Fragment createFragmentOne() {
        return ProjectLedgerDetailFragment.newInstance(this.mBaseParams, new ProjectLedgerDetailFragment());
    }

    @Override // com.velvenor.managesystem.base.BasePagerActivity
    protected Fragment createFragmentTwo() {
        // The attribute page needs only the ledger itself, so the params' item is cast to
        // ProjectLedger. This cast relies on the caller having put a ProjectLedger there.
        return ProjectLedgerPropertyListFrament.newInstance((ProjectLedger) this.mBaseParams.getItem());
    }
}
