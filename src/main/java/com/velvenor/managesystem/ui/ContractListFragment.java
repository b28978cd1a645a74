/*
 * Lists contracts from the contract datagrid endpoint, optionally narrowed to one order id, and
 * hands the tapped contract back to the caller. newInstance stores the order id in the arguments,
 * and onCreate reads it back and sets up the action bar. The base list fragment then drives the
 * load through getUrl, getparameters and resolveResponse. Tapping a row sets RESULT_OK with the
 * contract's id, code and name and finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ContractListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ContractList;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractListFragment extends BaseListFragment {
    /**
     * The order id from the arguments; when it is null, the request carries no moutbillIds filter.
     */
    protected String orderId;
    private ContractListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so that onOptionsItemSelected receives the home/up item.
        setHasOptionsMenu(true);
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // The up arrow is shown only when a parent activity is declared, which matches the
                // check in onOptionsItemSelected.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                actionBar.setTitle(R.string.contractList);
            }
        }
        // Read before super.onCreate, so the order id is already set if the base class starts its
        // request there.
        orderId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_ORDER_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());

        // For example, newInstance(null) sends only memberCode and ifAllpay=F.
        if (orderId != null) {
            paramsMap.put("moutbillIds", orderId);
        }
        paramsMap.put("ifAllpay", "F");
        return paramsMap;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        ContractList contractList = gson.fromJson(response, ContractList.class);
        showList(contractList.getRows());
    }

    /**
     * Keeps one adapter across loads: the first response creates it, and later responses replace
     * its contents in place. A null row list is treated as empty, so the adapter is still
     * installed.
     */
    private void showList(List<ContractList.ContractDetail> contractDetailList) {
        if (contractDetailList == null) {
            contractDetailList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new ContractListAdapter(getActivity(), contractDetailList);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(contractDetailList);
            ((ContractListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is the list position minus one, so list position 1 maps to adapter
        // item 0.
        ContractList.ContractDetail detail = adapter.getItem(position - 1);
        String id1 = detail.getId();
        String code = detail.getContractCode();
        String name = detail.getContractName();
        // The result keys are the REQUEST_CONTRACT_* strings, and the screen that launched this
        // one receives them with RESULT_OK once the host activity finishes.
        Intent data = new Intent();
        data.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID", id1);
        data.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_CODE", code);
        data.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME", name);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }

    public static Fragment newInstance(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.EXTRA_ORDER_ID", orderId);
        Fragment fragment = new ContractListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //实现导航按钮的回退操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates up only when a parent activity is declared; otherwise nothing happens
        // here, and the item is still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
