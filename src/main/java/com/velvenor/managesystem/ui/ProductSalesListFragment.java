package com.velvenor.managesystem.ui;

import android.widget.ArrayAdapter;

import com.velvenor.managesystem.adapter.ProductSalesListAdapter;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * Lists the product sales rows for the current filter (function code 43): the list of
 * ProductDevelopListFragment over the sales table, with the sales add, detail and count screens.
 */
public class ProductSalesListFragment extends ProductDevelopListFragment {

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductSales/getSumAll_andriod.ht";
    }

    @Override
    protected int titleId() {
        return R.string.productSalesList;
    }

    @Override
    protected Class<?> detailActivity() {
        return ProductSaleDetailActivity.class;
    }

    @Override
    protected String detailExtra() {
        return "com.velvenor.managesystem.ui.ProductSaleDetailFragment.EXTRA_CONTENT";
    }

    @Override
    protected Class<?> countActivity() {
        return ProductSaleCountActivity.class;
    }

    @Override
    protected String countExtra() {
        return ProductSaleCountFragment.EXTRA_VALUE;
    }

    @Override
    protected ArrayAdapter<ProductSalesOriginal.ProductSalesContent> newAdapter(ArrayList<ProductSalesOriginal.ProductSalesContent> rows) {
        return new ProductSalesListAdapter(getActivity(), rows);
    }
}
