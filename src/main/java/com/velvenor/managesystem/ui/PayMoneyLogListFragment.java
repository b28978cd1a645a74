/*
 * Shows payment log records fetched from a server endpoint and lets the user refine the query or
 * open a record. initData builds the shared queryParams from the params the fragment was created
 * with, resets the date range to a default start through today and clears the order number.
 * getparameters turns those params into POST fields, and resolveResponse replaces the list
 * contents from the JSON reply. The query screen (request 1) returns a new params object, and an
 * OK from the detail screen (request 2) triggers a reload; both refetch through volleyPost.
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
import com.velvenor.managesystem.adapter.PayMoneyLogAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.PayMoneyLog;
import com.velvenor.managesystem.entity.PayMoneyLogListOriginal;
import com.velvenor.managesystem.entity.PayMoneyLogQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PayMoneyLogListFragment extends BaseListFragment
{
    private PayMoneyLogAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps seeing
     * the same reference.
     */
    private ArrayList<PayMoneyLog> logs;

    /**
     * Query state sent with each request and edited by the query screen; it also carries the
     * chosen record to the detail screen.
     */
    private PayMoneyLogQueryParams queryParams;

    @Override
    public void initData()
    {
        super.initData();
        logs = new ArrayList<>();
        // Params of another type, or none, fall back to a fresh PayMoneyLogQueryParams, so later
        // code can use queryParams without a null check.
        queryParams = mBaseParams instanceof PayMoneyLogQueryParams ?
                (PayMoneyLogQueryParams) mBaseParams : new PayMoneyLogQueryParams();
        // Both dates are overwritten on every initData, so a range set by the creator is lost;
        // only the query type survives.
        queryParams.setStartDate(MyDateUtil.formatDate(MyDateUtil.getDefaultStartDate(), "yyyy-MM-dd"));
        queryParams.setEndDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        // An empty query type becomes "work"; the types passed by the pager tabs or the list
        // activity are kept.
        queryParams.setQueryType(MyStringUtil.isEmpty(queryParams.getQueryType()) ?
                "work" : queryParams.getQueryType());
        queryParams.setOrderNo("");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.payCheck);
        // The adapter wraps logs by reference, so logs must already exist from initData when this
        // runs.
        adapter = new PayMoneyLogAdapter(mActivity, logs);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl()
    {
        return  "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/payMoneyLog/getListForPhone.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Field names differ from the getters: the query type goes as orderType and the dates as
        // beginpayTime and endpayTime.
        params.put("orderType", queryParams.getQueryType());
        params.put("beginpayTime", queryParams.getStartDate());
        params.put("endpayTime", queryParams.getEndDate());
        params.put("bookOrderNo", queryParams.getOrderNo());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        // The rows replace the list instead of being appended, so each fetch shows only its latest
        // result.
        final PayMoneyLogListOriginal original = new Gson().fromJson(response,
                PayMoneyLogListOriginal.class);
        logs.clear();
        logs.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
            case R.id.menu_item_query:
                // Opens the query screen with the current params under request code 1, which
                // onActivityResult matches below.
                PayMoneyLogQueryActivity.newInstance(this,
                        PayMoneyLogQueryActivity.class, queryParams, 1);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are ignored for every request code, including codes the
        // superclass would handle.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // returned from the query screen
                case 1:
                    // The query screen returns its own params object, which replaces queryParams
                    // entirely before the refetch.
                    queryParams = (PayMoneyLogQueryParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
                    volleyPost();
                    break;
                // returned from the detail screen
                case 2:
                    // Refetches the list after the detail screen returns OK.
                    volleyPost();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Header rows are not records, so clicks on them are ignored. The position is shifted by
        // the header count to index the adapter; with one header, position 3 maps to adapter item
        // 2.
        if (position < mListview.getHeaderViewsCount())
        {
            return;
        }
        PayMoneyLog log = (PayMoneyLog) adapter.getItem(position - mListview.getHeaderViewsCount());
        // The record travels inside queryParams and stays set there after the detail screen is
        // opened.
        queryParams.setItem(log);
        BaseVolleyActivity.newInstance(this, PayMoneyLogDetailActivity.class, queryParams, 2);
    }
}
