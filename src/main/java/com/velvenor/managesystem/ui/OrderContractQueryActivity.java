/*
 * Hosts OrderContractQueryFragment in a single-fragment activity, handing it the base params the
 * activity received.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class OrderContractQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new OrderContractQueryFragment());
    }
}
