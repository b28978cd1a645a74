/*
 * Shows the current user's reminders as a paged list that can be pulled from either end. onRefresh
 * sets page and calls volleyPost, which posts getparameters to getUrl. resolveResponse merges the
 * rows into remindList. Tapping a reminder opens its detail screen, and a RESULT_OK from there
 * reloads from page 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.PlanRemindListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PlanRemind;
import com.velvenor.managesystem.entity.PlanRemindOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的提醒列表Fragment
 */
public class PlanMyRemindListFragment extends BaseListFragment {
    private PlanRemindListAdapter adapter;
    private CurrentUser currentUser;
    private int page;
    private ArrayList<PlanRemind> remindList;
    /**
     * Request code for the detail screen, compared in onActivityResult through this.requestCode
     * because the parameter shadows it.
     */
    private int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.myReminder);
        remindList = new ArrayList<PlanRemind>();
        currentUser = CurrentUser.newInstance(getActivity());
        page = 1;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCloud/standard/scheduleManager/sysMessageTipLog/appGetListSysMessageTipLog.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("memberCode", currentUser.getMemberCode());
        params.add("userJobNo", currentUser.getJobNumber());
        // The page goes out as pageNumber here, together with the user's member code and job
        // number; each request asks for 20 rows.
        params.add("pageNumber", page + "");
        params.add("pageSize", "20");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        PlanRemindOriginal remind = new Gson().fromJson(response, PlanRemindOriginal.class);
        ArrayList<PlanRemind> list = remind.getRows();
        if (1 == remind.getResult() && list != null) {
            // An empty page still counts as success: the toast shows, page is not lowered, and the
            // next pull from the bottom asks for the page after it, so 3 becomes 4.
            if (list.size() == 0) {
                ToastUtil.show(R.string.that_is_all);
            }
            // An empty first page clears the list, leaving no rows on screen.
            if (page == 1) {
                remindList.clear();
            }
            remindList.addAll(list);
            if (adapter == null) {
                adapter = new PlanRemindListAdapter(getActivity(), remindList);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Page 1 is never lowered, so a failed first load is retried as page 1.
            if (page > 1) {
                page--;
            }
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The list position is shifted down by one before indexing, so position 1 opens the first
        // reminder.
        PlanRemind remind = remindList.get(position - 1);
        Intent intent = new Intent(getActivity(), PlanRemindDetailActivity.class);
        intent.putExtra(PlanRemindDetailFragment.remindExtraKey, remind);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView.getCurrentMode()) {
            page = 1;
        }
        if (PullToRefreshBase.Mode.PULL_FROM_END == refreshView.getCurrentMode()) {
            page++;
        }
        volleyPost();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            page = 1;
            // The mode is PULL_FROM_START only while volleyPost is called, then returns to BOTH.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            volleyPost();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
