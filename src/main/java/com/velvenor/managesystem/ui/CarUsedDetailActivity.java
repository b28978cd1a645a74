/*
 * Hosts CarUsedNewDetailFragment and hands it the CarUsed record and BaseParams read from the
 * launching intent under that fragment's valueExtraKey and paramsExtraKey.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CarUsed;

public class CarUsedDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return CarUsedNewDetailFragment.createWithArgs((CarUsed) getIntent().getSerializableExtra(CarUsedNewDetailFragment.valueExtraKey), (BaseParams) getIntent().getSerializableExtra(CarUsedNewDetailFragment.paramsExtraKey));
    }
}
