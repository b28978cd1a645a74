/*
 * Lists the sign-in records of one delivery record. initData creates a single list shared with the
 * adapter, and the base class posts getparameters to getUrl. resolveResponse refills that same
 * list in place and tells the adapter to redraw.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.SignDeliveryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.RDistributionSub;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class SignDeliveryListFragment extends BaseListFragment {

    private rDistributionMain mainRecord;
    private ArrayList<RDistributionSub> distributions;
    private SignDeliveryAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Without a usable item in the base params, an empty main record is used and its id is
        // what gets sent as mainId.
        mainRecord = mBaseParams.getItem() instanceof rDistributionMain ? (rDistributionMain) mBaseParams.getItem() : new rDistributionMain();
        distributions = new ArrayList<>();
        adapter = new SignDeliveryAdapter(mActivity, distributions);
    }

    @Override
    public void initView(final View view, final Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rDistributionSub/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("mainId", mainRecord.getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(final String response) {
        BaseOriginal<RDistributionSub> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<RDistributionSub>>() {
        }.getType());
        // The list object must stay the one given to the adapter, because replacing it instead of
        // clearing it would leave the adapter showing old rows.
        distributions.clear();
        distributions.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }
}
