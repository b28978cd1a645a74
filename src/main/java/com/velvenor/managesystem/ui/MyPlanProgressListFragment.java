/*
 * Lists the current user's plan execution records for one of two types and opens the reply screen
 * for a tapped record. newInstance stores the type in the arguments. initData reads it, defaulting
 * to myPlan, and builds the adapter over progresses, which initView then attaches. getparameters
 * sends the type with the user's job number and member code. resolveResponse refills progresses in
 * place and notifies the adapter.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.MyPlanProgressListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.MyPlanProgress;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的计划进度 ("myPlan") 或我的消息 ("myMessage"): 当前用户的计划执行记录, 点击一条打开它的回复。
 */
public class MyPlanProgressListFragment extends BaseListFragment {
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.MyPlanProgressListFragment.EXTRA_TYPE";
    /**
     * The host reads the type under this name; it is the same key.
     */
    public static final String EXTRA_KEY = EXTRA_TYPE;
    /**
     * This final list is shared with the adapter; resolveResponse clears and refills it rather
     * than replacing it.
     */
    private final ArrayList<MyPlanProgress> progresses = new ArrayList<>();
    private MyPlanProgressListAdapter adapter;
    private String type;

    public static MyPlanProgressListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        MyPlanProgressListFragment fragment = new MyPlanProgressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        // The arguments are absent when the fragment is created without newInstance; the type then
        // falls back to myPlan, the plan progress view.
        type = getArguments() == null ? null : getArguments().getString(EXTRA_TYPE);
        if (type == null) {
            type = "myPlan";
        }
        // The adapter is built here over the shared list, before initView attaches it.
        adapter = new MyPlanProgressListAdapter(mActivity, progresses);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Only myMessage switches the title; any other type, including unknown ones, gets the plan
        // progress title.
        setTitleCustom("myMessage".equals(type) ? R.string.my_message : R.string.planProgress);
        mListview.setDividerHeight(0);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCould/standard/scheduleManager/rPlanExcOther/appGetMyList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The type sent here is the same value that chose the title in initView.
        return new ParamsNotEmpty()
                .put("type", type)
                .put("jobNo", mCurrentUser.getJobNumber())
                .put("memberCode", mCurrentUser.getMemberCode())
                .getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<MyPlanProgress> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<MyPlanProgress>>() {
        }.getType());
        progresses.clear();
        // A null page or null rows leaves the list empty. The adapter is still notified, so old
        // rows disappear.
        if (original != null && original.getRows() != null) {
            progresses.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows shift positions: with one header, position 1 is index 0. Taps on the header
        // or past the end fail the range check and are ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= progresses.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyPlanManageProgressReplyActivity.class);
        // Only the record's id is passed, under the reply fragment's excId key.
        intent.putExtra(MyPlanManageProgressReplyFragment.excIdExtraKey, progresses.get(index).getId());
        startActivity(intent);
    }
}
