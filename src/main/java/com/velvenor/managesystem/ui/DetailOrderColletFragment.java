/*
 * Shows one stock-in or stock-out entry of the order statistics. newInstance puts the record and a
 * type code into the arguments, onCreate reads both back and sets the title, and onCreateView
 * inflates the layout and fills it through bindViews. The type code only changes the row labels:
 * "02" gives in-stock wording and a supplier label, "01" gives out-stock wording and a customer
 * label, and any other value keeps the layout's default titles. The values shown come from the
 * record whatever the type.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 订单统计出入库明细
 */
public class DetailOrderColletFragment extends BaseFragment  {
    private OrderSaleCollectOriginal.OrderSaleCollectContent content;
    /**
     * Starts empty, but onCreate replaces it with the argument value, which is null if the caller
     * passed null; null matches neither type branch.
     */
    private String type="";

    public static DetailOrderColletFragment newInstance(OrderSaleCollectOriginal.OrderSaleCollectContent content,String type) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_VLAUE",content);
        // The type is stored with putSerializable, so onCreate reads it with getSerializable and
        // casts it back to String.
        args.putSerializable("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE",type);
        DetailOrderColletFragment fragment = new DetailOrderColletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom("出入库单详情");
        content=(OrderSaleCollectOriginal.OrderSaleCollectContent)getArguments().getSerializable("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_VLAUE");
        type=(String)getArguments().getSerializable("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the hosting activity instead of navigating to a declared parent,
                // returning to whatever screen lies below it.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_order_collect, parent, false);
        bindViews(view);
        ButterKnife.bind(this,view);
        return view;
    }

    private void bindViews(View view) {
        // Kept as locals, since nothing outside this method touches these views once their values
        // are set.
        SingleLineViewNew mTvDate=(SingleLineViewNew)view.findViewById(R.id.tv_date),
                mTvSalesman=(SingleLineViewNew)view.findViewById(R.id.tv_salesman),
                mTvSupplierUnit=(SingleLineViewNew)view.findViewById(R.id.tv_supplier_unit),
                mTvMaterielName=(SingleLineViewNew)view.findViewById(R.id.tv_materiel_name),
                mTvModelType=(SingleLineViewNew)view.findViewById(R.id.tv_modelType),
                mTvUnit=(SingleLineViewNew)view.findViewById(R.id.tv_unit),
                mTvListNo=(SingleLineViewNew)view.findViewById(R.id.tv_list_no),
                mTvApplyNumber=(SingleLineViewNew)view.findViewById(R.id.tv_apply_number),
                mTvRealNumber=(SingleLineViewNew)view.findViewById(R.id.tv_real_number),
                mTvStorageName=(SingleLineViewNew)view.findViewById(R.id.tv_storageName);
        // Example: type "01" relabels the list, apply and real number rows with out-stock titles
        // and the counterparty row as customer, while the record's customer name fills that row in
        // both cases.
        if ("02".equals(type)) {//入库
            mTvListNo.setTextTitle(R.string.in_list_no);
            mTvApplyNumber.setTextTitle(R.string.apply_inNumber);
            mTvRealNumber.setTextTitle(R.string.real_inNumber);
            mTvSupplierUnit.setTextTitle(R.string.supplier_unit_colon);
        } else if ("01".equals(type)) {
            mTvListNo.setTextTitle(R.string.out_list_no);
            mTvApplyNumber.setTextTitle(R.string.apply_outNumber);
            mTvRealNumber.setTextTitle(R.string.real_outNumber);
            mTvSupplierUnit.setTextTitle(R.string.customer_unit_colon);
        }
        mTvDate.setTextContent(content.getAppDate());
        mTvSalesman.setTextContent(content.getAppManName());
        mTvSupplierUnit.setTextContent(content.getCustomerName());
        mTvMaterielName.setTextContent(content.getMaterialName());
        mTvModelType.setTextContent(content.getMtype());
        mTvUnit.setTextContent(content.getMunit());
        mTvListNo.setTextContent(content.getInoroutBillno());
        mTvStorageName.setTextContent(content.getStorageName());
        mTvApplyNumber.setTextContent(content.getInoroutNumber());
        mTvRealNumber.setTextContent(content.getActualInoroutNumber());
    }
}
