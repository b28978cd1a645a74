/*
 * Reads the OrderCollectContent passed under OrderCountListFragment.EXTRA_VLAUE in the launching
 * intent and hands it to OrderCountListFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderCollectContent;

public class OrderCountListActivity extends SingleFragmentActivity {
    private OrderCollectContent collectContent;

    @Override
    protected Fragment createFragment() {
        collectContent = (OrderCollectContent) getIntent().getSerializableExtra(OrderCountListFragment.EXTRA_VLAUE);
        return OrderCountListFragment.newInstance(collectContent);
    }
}
