/*
 * Hosts two pages for one project: the ledger detail fragment, built from the incoming params, and
 * a custom-attribute list built from a ProjectLedger copied out of the RProjectStore item.
 * createTitle supplies the two tab titles in the same page order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.entity.RProjectStore;
import com.velvenor.managesystem.zhibaoyun.R;

public class PProjectPagerActivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return PProjectLedgerDetailFragment.newInstance(mBaseParams, new
                PProjectLedgerDetailFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        ProjectLedger projectLedger = new ProjectLedger();
        // Re-reads the params from the intent instead of relying on mBaseParams, and casts the
        // item to RProjectStore; the project status becomes the ledger's data status.
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        RProjectStore projectStore = (RProjectStore) mBaseParams.getItem();
        projectLedger.setId(projectStore.getId());
        projectLedger.setDataStatus(projectStore.getProjectStatus());
        projectLedger.setRegStaffId(projectStore.getRegStaffId());
        return ProjectLedgerPropertyListFrament.newInstance(projectLedger);
    }

    @Override
    protected int[] createTitle() {
        return new int[]{
                R.string.projectLedger,
                R.string.customAttributes
        };
    }
}
