/*
 * Shows a single ContractNoRelationListFragment and hands it the activity's mBaseParams, whose id
 * the fragment uses as the project id.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ContractNoRelationListActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        return ContractNoRelationListFragment.newInstance(mBaseParams, new ContractNoRelationListFragment());
    }
}
