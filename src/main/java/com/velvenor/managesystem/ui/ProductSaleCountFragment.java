package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.velvenor.managesystem.adapter.ProductSaleCountAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * Summed product sales rows grouped by the columns in contentFilter: the screen of
 * ProductDevelopCountFragment over the sales table, with its own title and rows.
 */
public class ProductSaleCountFragment extends ProductDevelopCountFragment {
    /**
     * The intent extra that ProductSaleCountActivity reads; the fragment's arguments keep the key
     * of ProductDevelopCountFragment, which its onCreate reads.
     */
    static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.ProductSaleCountFragment.EXTRA_VALUE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.productSaleCountList);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductSales/getSumList_andriod.ht";
    }

    @Override
    protected void showList(ArrayList<ProductSalesOriginal.ProductSalesContent> contents) {
        setListAdapter(new ProductSaleCountAdapter(getActivity(), contents, contentFilter));
        ((ProductSaleCountAdapter) getListAdapter()).notifyDataSetChanged();
    }

    protected static ProductSaleCountFragment newInstance(ProductSalesSearchContent searchContent) {
        Bundle args = new Bundle();
        args.putSerializable(ProductDevelopCountFragment.EXTRA_VALUE, searchContent);
        ProductSaleCountFragment fragment = new ProductSaleCountFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
