/*
 * Hosts DeliveryDetailFragment and passes it the rDistributionMain serialized in the launching
 * intent under EXTRA_VALUE.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.rDistributionMain;

public class DeliveryDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        rDistributionMain distributionMain = (rDistributionMain) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return DeliveryDetailFragment.newInstance(distributionMain);
    }
}
