/*
 * Lists plans from the server one page at a time, filtered by a date range and by executor and
 * coordinator job numbers. A header shows counts that a separate request fetches each time the
 * fragment starts. BaseListFragment sends the list request using getUrl and getparameters and
 * hands the reply to resolveResponse. onRefresh sets the page number before each request. The
 * query screen returns new filters, and add or detail screens that return RESULT_OK cause a reload
 * from page 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.PlanManageListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.entity.PlanManageNumber;
import com.velvenor.managesystem.entity.PlanManageNumberOriginal;
import com.velvenor.managesystem.entity.PlanManageOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class PlanManageListFragment extends BaseListFragment implements View.OnClickListener {
    private ArrayList<PlanManage> plans;
    private PlanManageListAdapter adapter;
    /**
     * One-based page number that is sent with each list request and changed by onRefresh,
     * onActivityResult and resolveResponse.
     */
    private int page;
    private String beginDate;
    private String endDate;
    /**
     * The names are never sent to the server; they are kept only so the query screen can show them
     * beside the job numbers.
     */
    private String excName;
    private String excJobNo;
    private String corName;
    private String corJobNo;
    private CurrentUser currentUser;

    private final int requestAdd = 0;
    private final int requestQuery = 1;

    /**
     * Header count views, created in onViewCreated and filled by loadExecutionCount.
     */
    private TextView tipLogView;
    private TextView staffCountView;
    private TextView regCountView;

    public PlanManageListFragment() {
    }

    /**
     * Runs on every return to the screen, so the header counts are refreshed even when the list is
     * not reloaded.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadExecutionCount();
    }

    /**
     * The views are filled only when the result equals 1. A count that is empty or "0" is hidden;
     * for example, a reg count of "3" is shown and a count of "0" is hidden. Network errors are
     * ignored, so the views keep their earlier values.
     */
    private void loadExecutionCount() {
        String url = ApiConst.buildUrl("/portalUI/planAndAssessInCould/standard/scheduleManager/rPlanExcOther/appGetExcCount.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("userJobNo", currentUser.getJobNumber());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                PlanManageNumberOriginal num = new Gson().fromJson(response, PlanManageNumberOriginal.class);
                if (num != null && 1 == num.getResult()) {
                    PlanManageNumber number = num.getRows();
                    regCountView.setText(number.getRegInfoCount());
                    staffCountView.setText(number.getStaffInfoCount());
                    tipLogView.setText(number.getTipLog());
                    regCountView.setVisibility(TextUtils.isEmpty(number.getRegInfoCount()) ||
                            "0".equalsIgnoreCase(number.getRegInfoCount()) ? View.GONE : View.VISIBLE);
                    staffCountView.setVisibility(TextUtils.isEmpty(number.getStaffInfoCount()) ||
                            "0".equalsIgnoreCase(number.getStaffInfoCount()) ? View.GONE : View.VISIBLE);
                    tipLogView.setVisibility(TextUtils.isEmpty(number.getTipLog()) || "0"
                            .equalsIgnoreCase(number.getTipLog()) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setBack(true);
        super.setTitleCustom(R.string.planList);
        currentUser = CurrentUser.newInstance(getActivity());
        beginDate = MyDateUtil.format(MyDateUtil.getStartDate(1), "yyyy-MM-dd");
        endDate = MyDateUtil.format(MyDateUtil.getEndDate(1), "yyyy-MM-dd");
        excJobNo = currentUser.getJobNumber();
        excName = currentUser.getRealName();
        corJobNo = currentUser.getJobNumber();
        corName = currentUser.getRealName();
        plans = new ArrayList<>();
        page = 1;
    }

    /**
     * The header joins the list as a header view, so list positions include it. Mode BOTH lets a
     * pull down reload and a pull up fetch the next page.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_plan_manage,
                mListview, false);
        LinearLayout llMyMessage = (LinearLayout) header.findViewById(R.id.ll_myMessage);
        LinearLayout llMyPlan = (LinearLayout) header.findViewById(R.id.ll_myPlan);
        LinearLayout llReminder = (LinearLayout) header.findViewById(R.id.ll_myReminder);
        regCountView = (TextView) header.findViewById(R.id.tv_regInfoCount);
        staffCountView = (TextView) header.findViewById(R.id.tv_staffInfoCount);
        tipLogView = (TextView) header.findViewById(R.id.tv_tipLog);
        llMyMessage.setOnClickListener(this);
        llMyPlan.setOnClickListener(this);
        llReminder.setOnClickListener(this);
        mListview.addHeaderView(header);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandle = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                Intent intent = new Intent(getActivity(), PlanManageAddActivity.class);
                startActivityForResult(intent, requestAdd);
                break;
            // Passes the current filters in fixed slots: 1 holds the dates, 3 the executor and 4
            // the coordinator. onActivityResult reads them back from the same slots.
            case R.id.menu_item_querys:
                ExtraValueContent eve = new ExtraValueContent();
                eve.setExtName1(beginDate);
                eve.setExtName2(endDate);
                eve.setExtName3(excName);
                eve.setExtCode3(excJobNo);
                eve.setExtName4(corName);
                eve.setExtCode4(corJobNo);
                Intent intentQuery = new Intent(getActivity(), PlanManageQueryActivity.class);
                intentQuery.putExtra(PlanManageQueryFragment.EXTRA_CONTENT, eve);
                startActivityForResult(intentQuery, requestQuery);
                break;
            default:
                isHandle = super.onOptionsItemSelected(item);
        }
        return isHandle;
    }

    @Override
    public String getUrl() {
        return "/portalUI/planAndAssessInCloud/standard/scheduleManager/rPlanManagerOther/getListRplanManagerOther.ht";
    }

    /**
     * Only the job numbers and dates filter the list; the page size is fixed at 20, so page 3 asks
     * for the third block of 20.
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("beginplanStartTime", beginDate);
        params.put("endplanStartTime", endDate);
        params.put("excjobnoStr", excJobNo);
        params.put("corjobnoStr", corJobNo);
        params.put("page", "" + page);
        params.put("pageSize", "" + 20);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        PlanManageOriginal original = new Gson().fromJson(response, PlanManageOriginal.class);
        ArrayList<PlanManage> planList = original.getRows();
        // plans accumulates across pages: page 1 replaces the contents, and later pages append. An
        // empty page shows a toast and leaves the list unchanged. A failed later page is asked for
        // again by the next pull up.
        if (1 == original.getResult() && planList != null) {
            if (planList.size() == 0) ToastUtil.show(R.string.that_is_all);
            if (page == 1) plans.clear();
            plans.addAll(planList);
            // The adapter is created on the first successful reply and holds the same plans list,
            // so later pages only need a change notification.
            if (adapter == null) {
                adapter = new PlanManageListAdapter(getActivity(), plans);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // For example, after page 2 has loaded, a pull up that fails on page 3 resets page to
            // 2.
            if (page > 1) page -= 1;
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on header rows are ignored; the adapter index is found by subtracting 2 from the
        // list position.
        if (position >= mListview.getHeaderViewsCount()) {
            PlanManage plan = adapter.getItem(position - 2);
            Intent intent = new Intent(getActivity(), PlanManagePagerActivity.class);
            intent.putExtra(PlanManageDetailFragment.extraValue, plan);
            // Started with requestAdd, so a detail screen that deleted the plan and returned
            // RESULT_OK causes a reload from page 1.
            startActivityForResult(intent, requestAdd);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull down starts again at page 1, and a pull up asks for the next page; both then send
        // the request.
        if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView.getCurrentMode()) {
            page = 1;
        }

        if (PullToRefreshBase.Mode.PULL_FROM_END == refreshView.getCurrentMode()) {
            page += 1;
        }
        volleyPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestAdd) {
                // The refresh mode is narrowed to pull-from-start only while the page 1 request is
                // sent, then set back to both directions.
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                page = 1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            if (requestCode == requestQuery) {
                // Replaces all six filter values, names included, with those returned by the query
                // screen before reloading page 1.
                ExtraValueContent eve = (ExtraValueContent) data.
                        getSerializableExtra(PlanManageQueryFragment.EXTRA_CONTENT);
                beginDate = eve.getExtName1();
                endDate = eve.getExtName2();
                excName = eve.getExtName3();
                excJobNo = eve.getExtCode3();
                corName = eve.getExtName4();
                corJobNo = eve.getExtCode4();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                page = 1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_myMessage:
                Intent intentMessage = new Intent(getActivity(), MyPlanProgressListActivity.class);
                intentMessage.putExtra(MyPlanProgressListFragment.EXTRA_TYPE, "myMessage");
                startActivity(intentMessage);
                break;
            case R.id.ll_myPlan:
                Intent intent = new Intent(getActivity(), MyPlanProgressListActivity.class);
                intent.putExtra(MyPlanProgressListFragment.EXTRA_TYPE, "myPlan");
                startActivity(intent);
                break;
            case R.id.ll_myReminder:
                Intent remindIntent = new Intent(getActivity(), PlanMyRemindListActivity.class);
                startActivity(remindIntent);
                break;
            default:
                break;
        }
    }
}
