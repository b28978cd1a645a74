/*
 * Lists the sub-records of one parent record and opens the detail screen to add or view them.
 * initData reads the parent id and record from the arguments and builds the adapter over a list
 * this fragment keeps. getUrl and getparameters describe the list request for the base class, and
 * resolveResponse replaces the rows from its reply. When an add screen (request 1) or a view
 * screen (request 2) returns RESULT_OK, volleyPost fetches the list again.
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
import com.velvenor.managesystem.adapter.LocaleWorkQueryCountSubAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountSub;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountSubListOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LocaleWorkQueryCountSubListFragment extends BaseListFragment
{
    public static final String EXTRA_ID = LocaleWorkQueryCountSubListFragment.class.getSimpleName() + "EXTRA_ID";
    public static final String EXTRA_STATUS = LocaleWorkQueryCountSubListFragment.class.getSimpleName() + "EXTRA_STATUS";
    private ArrayList<LocaleWorkQueryCountSub> subs;
    private LocaleWorkQueryCountSubAdapter adapter;
    private String mainId;
    private String status;
    private LocaleWorkQueryCount count;

    public static LocaleWorkQueryCountSubListFragment newInstance(String id, String status, LocaleWorkQueryCount count)
    {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        bundle.putString(EXTRA_STATUS, status);
        bundle.putSerializable(LocaleWorkQueryCountSubDetailFragment.EXTRA_MAIN_ITEM, count);
        LocaleWorkQueryCountSubListFragment f = new LocaleWorkQueryCountSubListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        setTitleCustom(R.string.localeWorkQueryCountSubList);
        // Relies on initData having already built the adapter.
        setListAdapter(adapter);
    }

    @Override
    public void initData()
    {
        mainId = getArguments().getString(EXTRA_ID);
        status = getArguments().getString(EXTRA_STATUS);
        count = (LocaleWorkQueryCount) getArguments().getSerializable(LocaleWorkQueryCountSubDetailFragment.EXTRA_MAIN_ITEM);
        // The adapter wraps this same list object, so later changes to subs reach the screen after
        // notifyDataSetChanged.
        subs = new ArrayList<>();
        adapter = new LocaleWorkQueryCountSubAdapter(mActivity, subs);
    }

    @Override
    public String getUrl()
    {
        String tempUrl = "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCountSub/appGetList.ht";
        return tempUrl;
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The parent id is the only filter sent with the list request.
        params.put("mainId", mainId);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        LocaleWorkQueryCountSubListOriginal lastRsponse = new Gson().fromJson(response, LocaleWorkQueryCountSubListOriginal.class);
        // Clearing before adding makes each reload replace the rows rather than append them; for
        // example, reloading a list of three after one delete shows two.
        subs.clear();
        subs.addAll(lastRsponse.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retValue;
        switch (item.getItemId())
        {
            case R.id.menu_item_add:
                // Request code 1 with mode 2 opens an empty new-record form; the parent record is
                // passed so the form can prefill the unit and build its staff and device options.
                LocaleWorkQueryCountSubDetailActivity.start(this, mActivity, 1, count, null, 2);
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // Clicks on header rows are ignored, and the position is shifted by the header count, so
        // position 1 with one header maps to adapter item 0.
        if (adapter != null && position >= mListview.getHeaderViewsCount())
        {
            LocaleWorkQueryCountSub sub = (LocaleWorkQueryCountSub) adapter.getItem(position -l.getHeaderViewsCount());
            // Request code 2 with mode 1 opens the record read-only; that screen returns RESULT_OK
            // after a delete or after an edit made from it.
            LocaleWorkQueryCountSubDetailActivity.start(this, mActivity, 2, count, sub, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            // Both request codes reload the whole list from the server instead of patching the
            // local rows.
            if(requestCode == 1)
            {
                volleyPost();
            }
            if(requestCode == 2)
            {
                volleyPost();
            }
        }
    }
}
