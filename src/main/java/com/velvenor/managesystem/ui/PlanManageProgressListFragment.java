/*
 * Shows the progress entries recorded for one plan as a paged list that can be pulled from either
 * end. The plan arrives in the fragment arguments from newInstance. Each refresh changes page and
 * calls volleyPost, which posts getparameters to getUrl. resolveResponse then merges the returned
 * rows into progressList and the adapter. Tapping a row or the add item opens the detail screen. A
 * RESULT_OK from that screen reloads the list from page 1.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.PlanManageProgressListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.entity.PlanManageProgress;
import com.velvenor.managesystem.entity.PlanManageProgressOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 计划执行进展列表Fragment
 */
public class PlanManageProgressListFragment extends BaseListFragment {
    /**
     * Request code shared by the add action and row clicks; onActivityResult reloads only for this
     * code.
     */
    private final int initialCode = 0;
    private PlanManageProgressListAdapter adapter;
    private PlanManage planManage;
    private CurrentUser currentUser;
    /**
     * One-based number of the page most recently asked for; resolveResponse clears the list when
     * it is 1.
     */
    private int page;
    /**
     * Created once in onCreate and never replaced, only cleared and appended to, so the adapter is
     * built over this same instance.
     */
    private ArrayList<PlanManageProgress> progressList;

    /**
     * Callers should build the fragment here, because onCreate reads the plan from the arguments
     * without a null check.
     */
    public static PlanManageProgressListFragment newInstance(PlanManage planManage) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.PlanManageProgressListFragment.EXTRA_CONTENT", planManage);
        PlanManageProgressListFragment fragment = new PlanManageProgressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance; a missing plan fails at the
        // getPlantitle call just below.
        planManage = (PlanManage) getArguments().get("com.velvenor.managesystem.ui.PlanManageProgressListFragment.EXTRA_CONTENT");
        setTitleCustom(planManage.getPlantitle());
        currentUser = CurrentUser.newInstance(getActivity());
        progressList = new ArrayList<PlanManageProgress>();
        page = 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH lets pulling from the top reload the list and pulling from the bottom fetch the
        // next page, as handled in onRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                // The user passes if their number is one of the comma-separated job numbers in
                // the executor or cooperator field.
                if (MyStringUtil.containsItem(planManage.getExcjobno(), currentUser.getJobNumber())
                        || MyStringUtil.containsItem(planManage.getCorjobno(), currentUser.getJobNumber())) {
                    Intent intent = new Intent(getActivity(), PlanManageProgressDetailActivity.class);
                    intent.putExtra(PlanManageProgressDetailFragment.EXTRA_VALUE, planManage);
                    // The detail screen's RESULT_OK comes back through onActivityResult, which
                    // reloads from page 1.
                    startActivityForResult(intent, initialCode);
                } else {
                    ToastUtil.show("只有负责人和参与人可以登记进展!");
                }
                break;
            default:
                // Items this fragment does not handle, anything but home and add, fall through to
                // the base fragment.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCould/standard/scheduleManager/rPlanExcOther/appGetByMainid.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("memberCode", currentUser.getMemberCode());
        params.add("mainid", planManage.getId());
        // The page is sent as decimal text, so page 3 becomes the string "3"; each request asks
        // for 20 rows.
        params.add("page", "" + page);
        params.add("pageSize", "20");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        PlanManageProgressOriginal progress = new Gson().fromJson(response, PlanManageProgressOriginal.class);
        ArrayList<PlanManageProgress> list = progress.getRows();
        // A failed result or missing rows leaves the current list untouched, so that a later
        // page is asked for again, and shows a toast.
        if (list != null && 1 == progress.getResult()) {
            // A pull from the top resets page to 1, so old rows are dropped before the new ones go
            // in; later pages append.
            if (page == 1) {
                progressList.clear();
            }
            progressList.addAll(list);
            // The adapter is created on the first successful response; later responses only notify
            // it of the changed list.
            if (adapter == null) {
                adapter = new PlanManageProgressListAdapter(mActivity, progressList);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Page 1 is never lowered, so the next pull from the top still asks for page 1.
            if (page > 1) {
                page--;
            }
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull in any other mode leaves page unchanged and re-requests the same page.
        if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView.getCurrentMode()) {
            page = 1;
        }
        if (PullToRefreshBase.Mode.PULL_FROM_END == refreshView.getCurrentMode()) {
            page++;
        }
        volleyPost();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The list position is shifted down by one before indexing, so position 1 opens the first
        // loaded entry.
        PlanManageProgress progress = progressList.get(position - 1);
        Intent intent = new Intent(getActivity(), PlanManageProgressDetailActivity.class);
        intent.putExtra(PlanManageProgressDetailFragment.EXTRA_VALUE, planManage);
        // Both the plan and the tapped entry are passed, whereas the add action passes only the
        // plan.
        intent.putExtra(PlanManageProgressDetailFragment.EXTRA_PROGRESSVALUE, progress);
        startActivityForResult(intent, initialCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == initialCode) {
            page = 1;
            // The mode is narrowed to PULL_FROM_START only around the volleyPost call, then
            // restored to BOTH so both pull directions work again.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            volleyPost();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
