/*
 * Hosts ShouldCountListFragment, passing on the type string and serialized condition from the
 * Intent under the literal keys that ShouldGatheringListFragment uses when opening this screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGgatherPay;

public class ShouldPayCountListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ShouldCountListFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_TYPE"), (ShouldGgatherPay) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_GATHER_VALUE"));
    }
}
