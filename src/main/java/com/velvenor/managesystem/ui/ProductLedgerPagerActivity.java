/*
 * Shows one product in two pages, its details and its units, with titles in the same order as the
 * two fragment factories. The product arrives serialized in the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProductLedgerPagerActivity extends BasePagerActivity {
    private rProductsListMain product;
    private int[] titles = {R.string.product_detail, R.string.unit_detail};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the product field is already set if the base class builds
        // its pages during its own onCreate.
        product = (rProductsListMain) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.extra_content");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return NewProductDetailFragment.newInstance(new BaseParams<rProductsListMain>().setItem(product), new NewProductDetailFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The unit page needs only the product id.
        return UnitListFragment.newInstance(product.getId());
    }

    @Override
    protected int[] createTitle() {
        return titles;
    }
}
