package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesOriginal;

/**
 * Hosts ProductSaleDetailFragment for the sales row of the intent; without one a new row is
 * entered.
 */
public class ProductSaleDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        ProductSalesOriginal.ProductSalesContent salesContent = (ProductSalesOriginal.ProductSalesContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleDetailFragment.EXTRA_CONTENT");
        return ProductSaleDetailFragment.newInstance(salesContent);
    }
}
