/*
 * Lists device records page by page with a name search and opens the detail screen for a tapped
 * row. initData turns paging on and creates deviceList, initView adds the search header, and
 * getparameters sends the current search text with each request. resolveResponse clears deviceList
 * on page 1 and appends later pages, reusing one adapter over that list. When the detail screen
 * returns RESULT_OK for request code 0, the list reloads from the top.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.PlanListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.entity.RDeviceListListOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanListFragment extends BaseListFragment
{

    private EditText searchEditText;
    private PlanListAdapter adapter;
    private ArrayList<RDeviceList> deviceList;

    @Override
    public void initData()
    {
        super.initData();
        setIsPaging(true);
        deviceList = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom("无人机列表");
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_with_button, null, false);
        searchEditText = (EditText) header.findViewById(R.id.et_search_project);
        TextView tvSearch = (TextView) header.findViewById(R.id.btn_search);
        ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
        SpannableString ss = new SpannableString("   请输入无人机名称");
        // The image span replaces the first of the leading spaces, so the search icon is drawn
        // before the hint text.
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEditText.setHint(ss);
        tvSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A search reloads from the first page so its results replace the old list. The
                // query itself is read in getparameters.
                refreshFromTop();
            }
        });
        mListview.addHeaderView(header);
    }


    @Override
    public String getUrl()
    {
        return "/velvenorUI/equipmentAssetManagement/standard/baseManage/rDeviceList/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("deviceNameLike", searchEditText.getText().toString());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        RDeviceListListOriginal temp = gson.fromJson(response, RDeviceListListOriginal.class);
        // Page 1 replaces the list and any later page is appended. For example, loading page 1 and
        // then page 2 shows the rows of both.
        if(isPaging() && getCurrentPage() == 1)
            deviceList.clear();
        deviceList.addAll(temp.getRows());
        if(adapter == null)
        {
            // Created once over deviceList. Later responses change that same list and only need to
            // notify.
            adapter = new PlanListAdapter(mActivity, deviceList);
            setListAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Taps on header rows are ignored. For example, with one header, position 3 maps to
        // adapter index 2.
        if(position >= mListview.getHeaderViewsCount())
        {
            RDeviceList item = (RDeviceList) adapter.getItem(position - mListview.getHeaderViewsCount());//点击listview条目，并携带该条目对象信息
            // The tapped record reaches PlanListDetailFragment's initData through mBaseParams.
            mBaseParams.setItem(item);
            PlanListDetailActivity.newInstance(this, PlanListDetailActivity.class, mBaseParams, 0);
            super.onListItemClick(l, v, position, id);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            // Request code 0 is the one used when opening the detail screen.
            if(requestCode == 0)
                refreshFromTop();
        }
    }
}
