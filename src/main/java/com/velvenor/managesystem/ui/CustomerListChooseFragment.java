/*
 * Shows the member's shareable customers in a paged list and returns the tapped one to the caller.
 * Each page's rows are added to the customers list. The adapter is created on the first response
 * and only notified after that. A tap builds the result intent, sets it as the activity's
 * RESULT_OK result and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerMainOriginal.rCustomerMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the member's customers to pick one. The pick is returned as the activity's result: the
 * customer under EXTRA_CUSTOMER, and its name and id under "customerName" and "customerId".
 */
public class CustomerListChooseFragment extends BaseListFragment {
    public static final String EXTRA_CUSTOMER = "com.velvenor.managesystem.ui.CustomerListChooseFragment.EXTRA_CUSTOMER";
    /**
     * Shared with the adapter, which is created over this same list in resolveResponse.
     */
    private final ArrayList<rCustomerMain> customers = new ArrayList<>();
    private CustomerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.chooseCustomer);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        // Asks only for customers flagged as shareable ("T").
        params.put("ifCanShare", "T");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // Page 1 replaces the list; later pages append to it.
        if (isPaging() && getCurrentPage() == 1) {
            customers.clear();
        }
        CustomerMainOriginal original = new Gson().fromJson(response, CustomerMainOriginal.class);
        if (original != null && original.getRows() != null) {
            customers.addAll(original.getRows());
        }
        // The list adapter is first attached here, on the first response, so the list has no
        // adapter until data arrives.
        if (adapter == null) {
            adapter = new CustomerAdapter(mActivity, customers);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracts header views so that the index matches customers; header taps and out-of-range
        // positions return nothing.
        int index = position - mListview.getHeaderViewsCount();
        if (index < 0 || index >= customers.size()) {
            return;
        }
        rCustomerMain customer = customers.get(index);
        Intent data = new Intent();
        data.putExtra(EXTRA_CUSTOMER, customer);
        data.putExtra("customerName", customer.getCustomerName());
        data.putExtra("customerId", customer.getId());
        // The result is set before finish so the calling screen receives it.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
