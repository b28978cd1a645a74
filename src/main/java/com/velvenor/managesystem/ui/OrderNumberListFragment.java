/*
 * Shows outbound orders for the current member as a picker list and hands the tapped order back to
 * the screen that opened it. getUrl and getparameters describe the request, and resolveResponse
 * parses the returned body with Gson and passes its rows to showOrderList. A tap copies the
 * order's number, ids, names, address and goods into a result intent under fixed extra keys. It
 * then sets RESULT_OK and finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.OrderNumberListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OrderNumberList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderNumberListFragment extends BaseListFragment {
    /**
     * Created on the first load and refilled in place on later loads, so a click reads from the
     * rows currently shown.
     */
    private OrderNumberListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The host must be a BaseVolleyActivity or the cast fails. The up arrow appears only when
        // the manifest declares a parent activity, which is the same check onOptionsItemSelected
        // uses before navigating up.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.outputOrderDetail);
        super.onCreate(savedInstanceState);
    }


    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // Both statuses are sent in one comma-separated value rather than as two parameters.
        params.put("status", "outStock,confirm");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        OrderNumberList mc = gson.fromJson(response, OrderNumberList.class);
        List<OrderNumberList.OrderNumberDetail> pictures = mc.getRows();
        showOrderList(pictures);
    }

    private void showOrderList(List<OrderNumberList.OrderNumberDetail> pictures) {
        // A response without rows becomes an empty list, so the adapter is still set and old rows
        // are cleared instead of kept.
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new OrderNumberListAdapter(getActivity(), pictures);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(pictures);
            ((OrderNumberListAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }



    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The list position is one higher than the adapter index, so position 1 reads adapter item
        // 0.
        OrderNumberList.OrderNumberDetail order = adapter.getItem(position - 1);
        String orderNumber = order.getMoutbillNo();
        String orderId = order.getId();
        String contractName = order.getMcontractName();
        String contractId = order.getMcontractId();

        String customerName = order.getMcustomerName();
        String customerId = order.getMcustomerId();
        String addressName = order.getMcustomerAddress();
        String mainGoods = order.getMoutCom();


        Intent intent = new Intent();
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_NUMBER", orderNumber);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_ID", orderId);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME", contractName);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID", contractId);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_NAME", customerName);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_ID", customerId);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ADDRESS_NAME", addressName);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_MAIN_GOODS", mainGoods);
        // The opener reads these extras in its onActivityResult, so the key strings are the
        // contract with that screen and must match exactly.
        getActivity().setResult(Activity.RESULT_OK, intent);

        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigation happens only when a parent is declared; in either case the event
                // still goes on to the superclass.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
