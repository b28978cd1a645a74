/*
 * Opens ProductCountFragment with the ProductSearchContent read from the launching intent under
 * the ProductCountFragment EXTRA_COUNT key; the sender must use the same key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSearchContent;

public class ProductCountActivity extends SingleFragmentActivity
{
    private ProductSearchContent searchContent;
    @Override
    protected Fragment createFragment()
    {
        searchContent = (ProductSearchContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.ProductCountFragment.EXTRA_COUNT");
        return ProductCountFragment.newInstance(searchContent);
    }
}
