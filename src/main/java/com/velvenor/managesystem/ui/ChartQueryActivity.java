package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

/**
 * Query screen of the charts; the chosen ChartParams come back under BaseQueryFragment.EXTRA_PARAMS.
 */
public class ChartQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ChartQueryFragment());
    }
}
