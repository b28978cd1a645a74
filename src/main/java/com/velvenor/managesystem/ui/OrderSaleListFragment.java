/*
 * Shows a sales order list. initData builds the default filter and a kind code, getparameters
 * turns them into the request fields for getUrl, and resolveResponse parses the reply with Gson
 * into one reused list behind one adapter. The menu opens a query screen (request 1) or an add
 * screen (request 0), and tapping a row opens its detail screen (request 2). When one of these
 * returns RESULT_OK, onActivityResult calls volleyPost; for request 1 it first takes the returned
 * filter.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.OrderSaleAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 销售订单列表
 */
public class OrderSaleListFragment extends BaseListFragment{
    /**
     * Current filter. It starts with the default date range and the all-status label, and is
     * replaced by the object the query screen returns.
     */
    private OrderQueryParams queryParams;
    private OrderSaleAdapter adapter;
    private ArrayList<OderSaleContent> contentList;
    /**
     * Sent as moutkindCode. initData fills it with the current user's member code followed by a
     * fixed suffix.
     */
    private StringBuffer kindCodes = new StringBuffer();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleCustom(R.string.order_sale);
    }

    @Override
    public void initData() {
        super.initData();
        queryParams = new OrderQueryParams();
        queryParams.setBeginregDate(MyDateUtil.getBeginDate());
        queryParams.setEndregDate(MyDateUtil.getEndDate());
        queryParams.setDataStatusName(getString(R.string.all));

        kindCodes = kindCodes.append(mCurrentUser.getMemberCode() + "-DJLB-OUT-XSDDCK");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("beginregDate", queryParams.getBeginregDate());
        // The end date goes out as the day after the filter's end date, while the begin date is
        // sent unchanged.
        params.put("endregDate", MyDateUtil.addDays(queryParams.getEndregDate(), 1));
        params.put("moutbillStatus", queryParams.getDataStatus());
        params.put("customerName", queryParams.getCustomerName());
        params.put("moutkindCode", kindCodes.toString());
        // Fixed fields: newest order numbers first, role-type filtering off, and the data range
        // set to myData.
        params.put("orderField", "order_no");
        params.put("orderSeq", "desc");
        params.put("ifUseRoleType", "false");
        params.put("dataRange","myData");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String json) {
        OderSaleOriginal original = new Gson().fromJson(json, OderSaleOriginal.class);
        ArrayList<OderSaleContent> list = original.getRows();
        if (contentList == null) {
            contentList = new ArrayList<>();
        }

        // contentList is created once, then cleared and refilled in place on each response, so the
        // adapter built from it keeps seeing the same list object.
        contentList.clear();
        contentList.addAll(list);
        showList(contentList);

    }

    /**
     * Creates the adapter only on the first call. Later calls reuse it, set it again and notify
     * it, which redraws the rows now in contentList.
     */
    private void showList(ArrayList<OderSaleContent> list) {
        if (adapter == null) {
            adapter = new OrderSaleAdapter(mActivity, list);
        }
        setListAdapter(adapter);
        ((OrderSaleAdapter) getListAdapter()).notifyDataSetChanged();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delegatetask, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item returns false. The search item opens OrderQueryActivity with the current
        // queryParams under request 1 and returns true at once.
        if (item == null) {
            return false;
        }
        if (R.id.menu_item_search1 == item.getItemId()) {
            BaseVolleyActivity.newInstance(this, OrderQueryActivity.class, queryParams, 1);
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // Request 0 marks the add screen, and its OK result reloads the list. This case
                // still falls through to the superclass handler.
                Intent intent = new Intent(getActivity(), AddOrderSaleActivity.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Shifts the clicked position down by one before indexing contentList, so position 3 opens
        // element 2. The detail screen is started under request 2.
        OderSaleContent content = contentList.get(position - 1);
        Intent i = new Intent(getActivity(), ShowOrderSaleDeatilActivity.class);
        i.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);

        startActivityForResult(i, 2);
        LogUtil.info("mainId===="+content.getId());
        super.onListItemClick(l,v,position,id);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores anything but RESULT_OK. Requests 0 and 2 just call volleyPost. Request 1 with
        // data first swaps in the params from BaseQueryFragment.EXTRA_PARAMS, so getparameters
        // reads the new filter.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            volleyPost();
        }
        if (requestCode == 1 && data != null) {
            queryParams = (OrderQueryParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            volleyPost();
        }
        if (requestCode == 2) {
            volleyPost();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
