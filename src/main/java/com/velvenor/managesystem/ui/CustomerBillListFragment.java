/*
 * Shows the bills of one customer as a list and opens a bill's detail when one is tapped. initData
 * takes the customer from the passed params and creates the adapter over a shared contract list,
 * and initView attaches that adapter. getUrl and getparameters describe the request for approved
 * contracts, filtered by the customer's id and the user's member code. resolveResponse replaces
 * the shared list with the parsed rows.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CustomerBillAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerBillListFragment extends BaseListFragment {
    private CustomerMainOriginal.rCustomerMain customerMain;
    private ArrayList<rContractListMain> contracts;
    private CustomerBillAdapter billAdapter;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty customer when the item is missing or of another type, so
        // getparameters can still call getId without a null customer.
        customerMain = mBaseParams.getItem() instanceof CustomerMainOriginal.rCustomerMain ? (CustomerMainOriginal.rCustomerMain)
                mBaseParams.getItem() : (new CustomerMainOriginal()).new rCustomerMain();
        contracts = new ArrayList<>();
        // The adapter holds this same list object, so later changes to contracts show up once the
        // adapter is notified.
        billAdapter = new CustomerBillAdapter(mActivity, contracts);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(billAdapter);
        setTitleCustom(R.string.customerBill);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getAllList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("contractProperty", "in");
        params.put("dataStatus", "checkPass");
        params.put("isPaging", "0");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("minkindCode", "undefined");
        // Built from the current user's member code followed by a fixed suffix.
        params.put("moutkindCode", MyStringUtil.concat(new String[]{mCurrentUser.getMemberCode(), "-DJLB-OUT-XSDDCK"}));
        params.put("orderField", "REG_DATE");
        params.put("orderSeq", "desc");
        params.put("partId", customerMain.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<rContractListMain> baseOriginal = new Gson()
                .fromJson(response, new TypeToken<BaseOriginal<rContractListMain>>() {
                }.getType());
        // Clearing first makes each response replace the rows instead of appending to the ones
        // already shown.
        contracts.clear();
        contracts.addAll(baseOriginal.getRows());
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        if (position < mListview.getHeaderViewsCount()) return;//防止headerView item被点击
        // Header rows shift list positions, so with one header, position 1 maps to adapter index
        // 0.
        rContractListMain contract = billAdapter.getItem(position - listView.getHeaderViewsCount());
        if (contract != null) {
            // Passes the tapped contract as the item of the detail screen, with request code 0.
            BaseVolleyActivity.newInstance(this, CustomerBillDetailActivity.class, new BaseParams().setItem(contract), 0);
        }
    }
}
