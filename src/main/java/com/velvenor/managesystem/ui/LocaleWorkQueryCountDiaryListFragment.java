/*
 * Lists the operation log entries of one work record, newest first. The record id and an optional
 * title arrive as fragment arguments. The base list fragment posts getparameters to getUrl and
 * passes the raw reply to resolveResponse, which refills the list the adapter already holds.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.OperationDiaryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.OperationDiary;
import com.velvenor.managesystem.entity.OperationDiaryListOriginal;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LocaleWorkQueryCountDiaryListFragment extends BaseListFragment
{
    private static final String EXTRA_TITLE =
            LocaleWorkQueryCountDiaryListFragment.class.getSimpleName() + "EXTRA_TITLE";
    public static final String EXTRA_STATUS =
            LocaleWorkQueryCountDiaryListFragment.class.getSimpleName() + "EXTRA_STATUS";
    private String mainId;
    private ArrayList<OperationDiary> diaryList;
    private OperationDiaryAdapter<OperationDiary> diaryAdapter;

    /**
     * The id goes under a fixed literal key that onCreate reads back; status and title use keys
     * built from the class name.
     */
    public static LocaleWorkQueryCountDiaryListFragment newInstance(String mainId, String status, String title)
    {
        Bundle args = new Bundle();
        args.putString("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM", mainId);
        args.putString(EXTRA_STATUS, status);
        args.putString(EXTRA_TITLE, title);

        LocaleWorkQueryCountDiaryListFragment fragment = new LocaleWorkQueryCountDiaryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes null for status and title, so no custom title is set.
     */
    public static LocaleWorkQueryCountDiaryListFragment newInstanceForId(String deviceWorkId)
    {
        return newInstance(deviceWorkId, null, null);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (BaseVolleyActivity)getActivity();
        mainId = getArguments().getString("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM");
        String title = getArguments().getString(EXTRA_TITLE);
        
        // A missing or empty title leaves the current title untouched.
        if (!TextUtils.isEmpty(title))
        {
            setTitleCustom(title);
        }
        
        // The adapter is built on this exact list object, so later updates must change its
        // contents rather than assign a new list.
        diaryList = new ArrayList<>();
        diaryAdapter = new OperationDiaryAdapter<>(mActivity, diaryList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
        setListAdapter(diaryAdapter);
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/operationSubLog/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String,String> params = new HashMap<>();
        // Entries are filtered by the parent record and sorted by REG_DATE descending, so the
        // newest come first.
        params.put("mainId", mainId);
        params.put("orderField", "REG_DATE");
        params.put("orderSeq", "DESC");
        return params;
    }

    @Override
    public void resolveResponse(String response)
    {
        OperationDiaryListOriginal diaryListOriginal =new Gson().fromJson(response, OperationDiaryListOriginal.class);
        
        // A missing body, missing rows or any result other than 1 shows a failure toast and leaves
        // the previous entries on screen.
        if(diaryListOriginal != null && diaryListOriginal.getRows() != null && diaryListOriginal.getResult()==1){
            // Clearing and refilling in place keeps the list the adapter holds valid.
            diaryList.clear();
            diaryList.addAll(diaryListOriginal.getRows());
            diaryAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with request code 1 fetches the list again; every result still reaches the
        // base class first.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1)
            {
                volleyPost();
            }
        }
    }
}
