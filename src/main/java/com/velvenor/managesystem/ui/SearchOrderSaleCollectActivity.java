/*
 * Reads the OrderCollectContent from the launching intent under a literal key named after
 * SearchOrderSaleCollectFragment, then passes it to that fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderCollectContent;

public class SearchOrderSaleCollectActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        collectContent = (OrderCollectContent) this.getIntent().
                getSerializableExtra("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE");
        return SearchOrderSaleCollectFragment.newInstance(collectContent);
    }

    /**
     * Holds only what createFragment read.
     */
    private OrderCollectContent collectContent;
}
