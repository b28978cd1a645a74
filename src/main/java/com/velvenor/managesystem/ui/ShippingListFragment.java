/*
 * Lists the detail rows of one distribution record. initData takes the record from mBaseParams,
 * getparameters sends its id as mainId to the endpoint from getUrl, and resolveResponse refills
 * the adapter's list with the parsed rows. getparameters reads distributionMain, so initData must
 * run before it.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ShippingAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.RDistributionDetailSub;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ShippingListFragment extends BaseListFragment {

    private ShippingAdapter shippingAdapter;
    private rDistributionMain distributionMain;
    private ArrayList<RDistributionDetailSub> detailList;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty rDistributionMain when the item is missing or of another type, so
        // distributionMain is never null in getparameters.
        distributionMain = mBaseParams.getItem() instanceof rDistributionMain ? (rDistributionMain) mBaseParams.getItem() : new rDistributionMain();
        detailList = new ArrayList<>();
        // The adapter holds this same list instance, so resolveResponse changes its contents
        // instead of replacing it.
        shippingAdapter = new ShippingAdapter(mActivity, detailList);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("发货清单");
        setListAdapter(shippingAdapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rDistributionDetailSub/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p=new ParamsNotEmpty();
        p.add("mainId", distributionMain.getId());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic row type, which erasure would
        // otherwise drop before Gson parses the response.
        Type type = new TypeToken<BaseOriginal<RDistributionDetailSub>>() {
        }.getType();
        BaseOriginal<RDistributionDetailSub> baseOriginal = gson.fromJson(response, type);
        // Clearing before addAll makes each response replace the shown rows rather than append to
        // them.
        detailList.clear();
        detailList.addAll(baseOriginal.getRows());
        shippingAdapter.notifyDataSetChanged();
    }
}
