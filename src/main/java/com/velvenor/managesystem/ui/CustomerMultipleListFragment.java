/*
 * Lets the user check several customers and returns their ids and names to the caller. The list is
 * fetched with empty filters, and each response replaces the shown rows. Confirm joins the checked
 * rows into two comma-separated strings, sets them as the OK result and finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerMultipleAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;

public class CustomerMultipleListFragment extends BaseListFragment {
    private CustomerMultipleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.customer_namelist);
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Every filter is an empty string, so no query from the caller reaches this request.
        params.put("dataStatus", "");
        params.put("districtCode", "");
        params.put("customerName", "");
        LogUtil.log(params.toString());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        CustomerMainOriginal customerOriginal = gson.fromJson(response, CustomerMainOriginal.class);
        updateList(customerOriginal.getRows());
    }

    /**
     * The first response creates the adapter over its list; later ones clear and refill it, so
     * rows from an earlier load do not remain.
     */
    private void updateList(List<CustomerMainOriginal.rCustomerMain> list) {
        if (adapter == null) {
            adapter = new CustomerMultipleAdapter(getActivity(), list);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(list);
        }
        ((CustomerMultipleAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // Confirm before any data has loaded does nothing and keeps the screen open.
                if (adapter != null) {
                    submitSelection();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void submitSelection() {
        StringBuffer sb = new StringBuffer();
        StringBuffer sbID = new StringBuffer();
        // Walking from the last row down lists checked customers in reverse order: with rows 0, 1
        // and 2 and rows 0 and 2 checked, the ids come out as id2,id0, and the names follow the
        // same order.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            CustomerMainOriginal.rCustomerMain item = adapter.getItem(i);
            if (adapter.isChecked(i)) {
                // A comma goes only between entries, so a single choice yields a bare id with no
                // separator.
                if (sbID.length() > 0) {
                    sbID.append(",").append(item.getId());
                } else {
                    sbID.append(item.getId());
                }
                if (sb.length() > 0) {
                    sb.append(",").append(item.getCustomerName());
                } else {
                    sb.append(item.getCustomerName());
                }
            }
        }
        // With nothing checked, the toast shows and the screen stays open for a choice.
        if (null == sb || sb.length() == 0) {
            ToastUtil.show(R.string.chooseCustomerNamey);
            return;
        }
        Intent intent = new Intent();
        // Ids and names are built in one order under separate keys, so the nth entry of each
        // belongs to the same customer.
        intent.putExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_ITEM", sbID.toString());
        intent.putExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_NAME", sb.toString());
        LogUtil.log("name===" + sb.toString() + ",id==" + sbID.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
