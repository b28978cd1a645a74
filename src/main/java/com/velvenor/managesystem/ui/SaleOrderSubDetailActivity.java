/*
 * Hosts the sale order sub-detail fragment and passes it the activity's base params.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SaleOrderSubDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return SaleOrderSubDetailFragment.newInstance(mBaseParams, new SaleOrderSubDetailFragment());

    }
}
