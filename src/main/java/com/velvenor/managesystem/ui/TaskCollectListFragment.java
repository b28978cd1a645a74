/*
 * Shows a paged list of planned tasks fetched from the server, filtered by a date range, a date
 * type and the selected people. onCreate seeds queryParams, getparameters turns them into request
 * fields, and resolveResponse parses the JSON and passes the rows to showRecords. Tapping the list
 * header opens the query screen with request code 1, and its result replaces queryParams and
 * reloads from the top. Detail and evaluate screens use request code 2, and an OK result from them
 * also reloads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.TaskCollectAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.AttendanceParams;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RPlanManagerOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能--任务集中列表界面
 */
public class TaskCollectListFragment extends BaseListFragment {
    private TaskCollectAdapter adapter;
    private TextView nameTextView;
    private TextView startDateTextView;
    private TextView     endDateTextView;
    private AttendanceParams queryParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.taskCollect);
        setIsPaging(true);
        // Incoming params are reused only when they are AttendanceParams. The defaults below
        // overwrite their dates, check type and names either way: the last ten days up to today in
        // yyyy-MM-dd, completion date, and the current user's name.
        queryParams = mBaseParams instanceof AttendanceParams ? (AttendanceParams) mBaseParams : new AttendanceParams();
        queryParams.setStartDate(MyDateUtil.formatDate(MyDateUtil.getDateDaysAgo(10), "yyyy-MM-dd"));
        queryParams.setEndDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        queryParams.setCheckType("complateDate");
        queryParams.setNames(mCurrentUser.getRealName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerSign = getLayoutInflater(savedInstanceState).inflate(R.layout.header_sign, null, false);
        headerSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQueryScreen();
            }
        });
        nameTextView = (TextView) headerSign.findViewById(R.id.tv_name_signHeader);
        startDateTextView = (TextView) headerSign.findViewById(R.id.tv_startDate_signHeader);
        endDateTextView = (TextView) headerSign.findViewById(R.id.tv_endDate_signHeader);

        // The tapped header opens the query screen. Its date views show the current range.
        mListview.addHeaderView(headerSign);

        updateDateViews();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getList.ht";
    }

    @Override
    public void resolveResponse(String jsonString) {
        RPlanManagerOriginal original = new Gson().fromJson(jsonString, RPlanManagerOriginal.class);
        List<RPlanManager> list = original.getRows();
        // An empty but non-null page shows the "that is all" toast and still goes to showRecords.
        // A null list becomes empty there.
        if (list != null && list.size() == 0) {
            ToastUtil.showToast(R.string.that_is_all);
        }

        showRecords(list);
        String name;
        // The header shows the server's range text only when it is non-empty and no job numbers
        // were chosen. Otherwise it shows the names in queryParams.
        if (original.getRange() != null &&
                !MyStringUtil.isEmpty(original.getRange()) && MyStringUtil.isBlank(queryParams.getJobNos())) {
            name = original.getRange();
        } else {
            name = queryParams.getNames();
        }
        nameTextView.setText(name);
    }

    private void showRecords(List<RPlanManager> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The first response creates the adapter, and its evaluate callback opens
        // WorkEvaluateDetailActivity with request code 2. Later responses on page 1 of a paged
        // list replace the rows, and later pages are appended.
        if (adapter == null) {
            adapter = new TaskCollectAdapter(getActivity(), list, new TaskCollectAdapter.Callback() {
                @Override
                public void evaluate(RPlanManager item) {
                    BaseParams params = new BaseParams();
                    params.setItem(item);
                    BaseVolleyActivity.newInstance(TaskCollectListFragment.this,
                            WorkEvaluateDetailActivity.class, params, 2);
                }
            });
            setListAdapter(adapter);
        } else {
            if (isPaging() && getCurrentPage() == 1) {
                adapter.clear();
            }
            adapter.addAll(list);
            ((TaskCollectAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    private void openQueryScreen() {
        TaskCollectQueryActicity.newInstance(this, TaskCollectQueryActicity.class, queryParams, 1);
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The start date is sent as a date-time. The end date gets " 23:59:59" appended, so an end
        // date D covers all of D up to 23:59:59.
        params.put("beginPlanStagecompleteTime", MyDateUtil.formatDateTime(MyDateUtil.parseDateTime(queryParams
                .getStartDate())));
        params.put("endPlanStagecompleteTime",
                MyDateUtil.formatDateTime(MyDateUtil.parseDateTime(queryParams.getEndDate() + " 23:59:59")));
        params.put("queryField", queryParams.getCheckType());
        // 未选择人员时查询当前用户
        params.put("jobNo", MyStringUtil.isEmpty(queryParams.getJobNos()) ? mCurrentUser.getJobNumber() : queryParams
                .getJobNos());
        params.put("isContainBelongs", MyStringUtil.isEmpty(queryParams.getJobNos()) ? "1" : "0");
        params.put("recordTypeStyle", "getPlanContentList_mobile");
        return params.build();
    }

    private void updateDateViews() {
        startDateTextView.setText(queryParams.getStartDate());
        endDateTextView.setText(queryParams.getEndDate());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only OK results are handled. The super call is also skipped for other results.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && intent != null) {
                // The query screen returns the whole params object, which replaces queryParams.
                // The date labels are updated before reloading.
                queryParams = (AttendanceParams) intent.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
                updateDateViews();
                refreshFromTop();
            }
            if (requestCode == 2) {
                refreshFromTop();
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 and 1 are ignored, and the rest map to adapter index position - 2. For
        // example, position 2 opens item 0 in WorkDetailListActivity with type 1 and request code
        // 2.
        if (position >= 2) {
            RPlanManager item = adapter.getItem(position - 2);
            BaseParams params = new BaseParams();
            params.setItem(item);
            params.setType(1);
            BaseVolleyActivity.newInstance(this, WorkDetailListActivity.class, params, 2);
            super.onListItemClick(l, v, position, id);
        }
    }
}
