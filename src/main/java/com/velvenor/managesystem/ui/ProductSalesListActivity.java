package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Product sales list (function code 43); hosts ProductSalesListFragment.
 */
public class ProductSalesListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ProductSalesListFragment();
    }
}
