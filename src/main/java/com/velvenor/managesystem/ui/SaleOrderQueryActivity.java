/*
 * Hosts the sale order query form by wrapping a new SaleOrderQueryFragment with the activity's
 * base params.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class SaleOrderQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SaleOrderQueryFragment());
    }
}
