/*
 * Opens the product sale count screen with the search filter passed in the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesSearchContent;

public class ProductSaleCountActivity extends SingleFragmentActivity {
    private ProductSalesSearchContent searchContent;

    @Override
    protected Fragment createFragment() {

        // The filter is read from the intent under the count fragment's extra key and handed to
        // ProductSaleCountFragment.newInstance.
        searchContent = (ProductSalesSearchContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleCountFragment.EXTRA_VALUE");
        return ProductSaleCountFragment.newInstance(searchContent);
    }
}
