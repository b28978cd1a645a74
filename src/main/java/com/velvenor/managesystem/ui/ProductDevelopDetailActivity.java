/*
 * Hosts a ProductDevelopDetailFragment for a single ProductSalesContent row, read from the
 * launching intent under a literal key that the sender must match character for character.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesOriginal;

public class ProductDevelopDetailActivity extends SingleFragmentActivity {
    private ProductSalesOriginal.ProductSalesContent salesContent;

    @Override
    protected Fragment createFragment() {
        salesContent = (ProductSalesOriginal.ProductSalesContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProductDevelopDetailFragment.EXTRA_CONTENT");
        return ProductDevelopDetailFragment.newInstance(salesContent);
    }
}
