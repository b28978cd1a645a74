/*
 * Hosts a CustomerVisitHintListFragment, set up through BaseListFragment.newInstance and passing
 * along this activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class CustomerVisitHintListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new CustomerVisitHintListFragment());
    }
}
