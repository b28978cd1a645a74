/*
 * Unpacks the OrderCountQuery and the type string from the launching intent, using the fragment's
 * own extra keys, and passes both to SearchOrderCountFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderCountQuery;

public class SearchOrderCountActivity extends SingleFragmentActivity {

    /**
     * Both fields hold only what createFragment read.
     */
    private String type="";

    private OrderCountQuery orderCountQuery;

    @Override
    protected Fragment createFragment() {
        orderCountQuery = (OrderCountQuery) this.getIntent().getSerializableExtra(SearchOrderCountFragment.EXTRA_VLAUE);
        type = this.getIntent().getStringExtra(SearchOrderCountFragment.EXTRA_TYPE);
        return SearchOrderCountFragment.newInstance(orderCountQuery,type);
    }

}
