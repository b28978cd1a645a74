/*
 * Hosts a single PlotmappinginformationDetailFragment and passes it the activity's mBaseParams
 * through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlotmappinginformationDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PlotmappinginformationDetailFragment.newInstance(mBaseParams, new PlotmappinginformationDetailFragment());
    }
}
