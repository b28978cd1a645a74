/*
 * Hosts the gather/pay detail fragment, passing it the detail row and the type string that the
 * starting intent carries under the detail fragment's extra keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGathPayList;

public class ShouldGatherPayDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ShouldGatherPayDetailFragment.newInstance((ShouldGathPayList.GatheringDetail) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_TYPE"));
    }
}
