/*
 * Shows summary statistics of customer contacts from appGetSumList, filtered by a query params
 * object. initData takes the params from mBaseParams, or creates them, and then resets their map
 * and date range to the defaults. The search item opens the query screen with request code 1, and
 * a RESULT_OK reply with data replaces the params and reloads. Each response rebuilds the adapter
 * with the current map. Tapping a summary row opens CustomerContactPagerActivity with the current
 * params.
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
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CustomerContactStatisticsAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerContactStatisticsQueryParams;
import com.velvenor.managesystem.entity.rCustomerContactSub;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerContactStatisticsListFragment extends BaseListFragment {
    private ArrayList<rCustomerContactSub> results;

    private CustomerContactStatisticsAdapter adapter;
    private CustomerContactStatisticsQueryParams queryParams;

    @Override
    public void initData() {
        super.initData();

        queryParams = mBaseParams instanceof CustomerContactStatisticsQueryParams ? (CustomerContactStatisticsQueryParams) mBaseParams : new CustomerContactStatisticsQueryParams();
        // Any map or dates in the incoming params are overwritten here. Their other fields, such
        // as customer or department, are kept.
        queryParams.setMap(CustomerContactStatisticsQueryParams.DEFAULT_STATIC_MAP);
        queryParams.setBeginappDate(CustomerContactStatisticsQueryParams.DEFAULT_BEGIN_DATE);
        queryParams.setEndappDate(CustomerContactStatisticsQueryParams.DEFAULT_END_DATE);
        results = new ArrayList<>();
        // Built before any data arrives so initView can attach it to the empty list.
        adapter = new CustomerContactStatisticsAdapter(mActivity, results, queryParams.getMap());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
        setTitleCustom(R.string.cusomerContractView);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/appGetSumList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("CONTACT_MODE", queryParams.getMap().get("CONTACT_MODE"));
        p.put("CONTACT_TIME", queryParams.getMap().get("CONTACT_TIME"));
        p.put("CUSTOMER_NEED_ID", queryParams.getMap().get("CUSTOMER_NEED_ID"));
        p.put("DEPT_CODE", queryParams.getMap().get("DEPT_CODE"));
        p.put("SALES_ID", queryParams.getMap().get("SALES_ID"));
        p.put("appManId", queryParams.getAppManId());
        // The date keys here are beginappDate and endappDate, unlike the beginDate and endDate the
        // money list sends.
        p.put("beginappDate", MyDateUtil.formatDate(queryParams.getBeginappDate(), "yyyy-MM-dd"));
        p.put("customerId", queryParams.getCustomerId());
        p.put("deptId", queryParams.getDeptId());
        p.put("customerStatus", queryParams.getCustomerStateCode());
        p.put("endappDate", MyDateUtil.formatDate(queryParams.getEndappDate(), "yyyy-MM-dd"));
        p.put("memberCode", mCurrentUser.getMemberCode());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson g = new Gson();
        BaseOriginal original = g.fromJson(response,
                new TypeToken<BaseOriginal<rCustomerContactSub>>() {
                }.getType());
        results.clear();
        results.addAll(original.getRows());

        // A new adapter is built on each response so it takes the map of params that
        // onActivityResult may have replaced, since the old adapter still holds the previous map.
        adapter = new CustomerContactStatisticsAdapter(mActivity, results, queryParams.getMap());
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addItem(menu, 2, R.string.query)
                .setIcon(R.drawable.search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 2:
                BaseVolleyActivity.newInstance(this, CustomerContactStatisticsQueryActivity.class, queryParams, 1);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs for every result, including cancelled ones, before the RESULT_OK
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1 && data != null) {
            queryParams = (CustomerContactStatisticsQueryParams) data
                    .getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            // The returned params keep the map and dates chosen on the query screen, because the
            // reset in initData does not run again.
            volleyPost();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows are ignored, and a row's index is its position minus the header count: with
        // one header, position 1 reads item 0.
        if (position >= mListview.getHeaderViewsCount()) {
            if (((rCustomerContactSub) adapter.getItem(position - l.getHeaderViewsCount())) != null)
                BaseVolleyActivity.newInstance(this, CustomerContactPagerActivity.class, queryParams, 0);
        }
    }
}
