/*
 * Hosts a CustomerVisitHintDetailFragment, handing it this activity's mBaseParams, which carry the
 * need it displays.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class CustomerVisitHintDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new CustomerVisitHintDetailFragment());
    }
}
