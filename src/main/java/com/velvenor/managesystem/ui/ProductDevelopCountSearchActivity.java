/*
 * Hosts a ProductDevelopCountSearchFragment and passes on the ProductSearchContent the launching
 * intent carries under that fragment's EXTRA_COUNT key, the same key the caller reads the result
 * with.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSearchContent;

public class ProductDevelopCountSearchActivity extends SingleFragmentActivity {
    private ProductSearchContent searchContent;
    @Override
    protected Fragment createFragment() {
        searchContent = (ProductSearchContent) getIntent().getSerializableExtra(ProductDevelopCountSearchFragment.EXTRA_COUNT);
        return ProductDevelopCountSearchFragment.newInstance(searchContent);
    }
}
