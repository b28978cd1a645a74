/*
 * Hosts a ProductDevelopCountFragment and passes it the ProductSalesSearchContent the launching
 * intent carries under that fragment's EXTRA_VALUE key, from which its request parameters are
 * built.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesSearchContent;

public class ProductDevelopCountActivity extends SingleFragmentActivity {
    private ProductSalesSearchContent searchContent;

    @Override
    protected Fragment createFragment() {
        searchContent = (ProductSalesSearchContent) getIntent().getSerializableExtra(ProductDevelopCountFragment.EXTRA_VALUE);
        return ProductDevelopCountFragment.newInstance(searchContent);
    }
}
