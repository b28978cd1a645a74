/*
 * Hosts the sales search fragment, passing along the search criteria the caller put in the intent
 * extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesSearchContent;

public class ProductSaleSearchActivity extends SingleFragmentActivity{
	private ProductSalesSearchContent searchContent;
	@Override
	protected Fragment createFragment() {
		// The extra key must match the one the caller used; if the extra is missing, the fragment
		// is given null.
		searchContent=(ProductSalesSearchContent)getIntent().getSerializableExtra(
				"com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH");
		return ProductSaleSearchFragment.newInstance(searchContent);
	}
}
