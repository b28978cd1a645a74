/*
 * Lists attendance sign summaries page by page from a server query whose filters are kept in this
 * fragment's fields. Both date filters start at today, and the staff filter starts empty. A header
 * shows the filters; tapping it, or choosing the query menu item, opens a query screen whose
 * result replaces the filters and reloads from page 1. Pulling from the top reloads page 1,
 * pulling from the bottom asks for the next page, and each reply replaces or appends rows
 * depending on page. Tapping a row opens its detail screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.adapter.SignSummaryListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.SignSummaryOriginal;
import com.velvenor.managesystem.entity.SignSummaryOriginal.SignSummaryContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SignSummaryListFragment extends BaseListFragment {
    private int page=1;
    /**
     * Both dates are formatted from the current clock when the fragment is built. jobNames copies
     * staffName, which is still empty at that point.
     */
    private String staffName="", jobNumber="",beginDate=MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"),endDate=MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"),typeName="全部",
    typeCode="",deptCodes="",jobNames=staffName;
    private SignSummaryListAdapter adapter;
    private TextView startDateView, endDateView, nameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is built here because refreshHeader needs its three text views, so they are
        // found before refreshHeader is called.
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_sign, null, false);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQueryPage();
            }
        });
        nameView = (TextView) header.findViewById(R.id.tv_name_signHeader);
        startDateView = (TextView) header.findViewById(R.id.tv_startDate_signHeader);
        endDateView = (TextView) header.findViewById(R.id.tv_endDate_signHeader);
        refreshHeader();
        mListview.addHeaderView(header);
        // BOTH lets onRefresh receive pulls from either the start or the end of the list.
        mPullRefreshListView.setMode(Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent; otherwise the
                // press is still reported as handled.
                if (NavUtils.getParentActivityName(getActivity()) != null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                openQueryPage();
                break;
            default:
                result=super.onOptionsItemSelected(item);
                break;
        }
            return result;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/rSignInData/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty map = new ParamsNotEmpty();
        // curPage follows page, which onRefresh and onActivityResult set before each request; each
        // page holds up to 20 rows.
        map.put("curPage",page+"");
        map.put("pageSize","20");
        map.put("type","mobile");
        map.put("memberCode",mCurrentUser.getMemberCode());
        map.put("arrJobNames",jobNames);
        map.put("rangeDeptCodes",deptCodes);
        map.put("beginrecordDate",beginDate);
        map.put("endrecordDate",endDate);
        map.put("queryArea",typeCode);
        // The user's own job number is sent only when both the staff list and the department codes
        // are empty. For example, jobNames "" and deptCodes "" send mCurrentUser's job number,
        // while deptCodes "'D1','D2'" send an empty jobNo.
        map.put("jobNo",MyStringUtil.isEmpty(jobNames)&&MyStringUtil.isEmpty(deptCodes)?mCurrentUser.getJobNumber():"");
        return map.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ArrayList<SignSummaryContent> items = new Gson().fromJson(response, SignSummaryOriginal.class).getRows();
        // An empty, non-null row list means nothing more came back, so the user is told that is
        // all. The list is still updated, which on page 1 empties it.
        if (items != null && items.size() == 0) {
            ToastUtil.show(R.string.that_is_all);
        }
        showList(items);
    }

    private void showList(ArrayList<SignSummaryContent> items) {
        if (items == null) {
            items = new ArrayList<SignSummaryContent>();
        }
        // The first reply creates the adapter with its rows, whatever the page. Later replies
        // clear the adapter only for page 1 and otherwise append, so page 3 adds to the rows of
        // pages 1 and 2.
        if (adapter == null) {
            adapter = new SignSummaryListAdapter(getActivity(), items);
            setListAdapter(adapter);
        } else {
            if (page == 1) adapter.clear();
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions include the header view, so adapter row 0 sits at getHeaderViewsCount(). Taps
        // on the header itself are left to its own click listener.
        if (position < l.getHeaderViewsCount()) {
            return;
        }
        SignSummaryContent item = adapter.getItem(position - l.getHeaderViewsCount());
        Intent intent = new Intent(getActivity(), SignSummaryDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.SignSummaryDetailFragment.EXTRA_VALUE", item);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Mode mode = refreshView.getCurrentMode();
        // Any other mode leaves page unchanged, so the last page is requested again.
        if (mode.equals(Mode.PULL_FROM_START)) page =1;
        if (mode.equals(Mode.PULL_FROM_END)) page++;
        volleyPost();
    }

    private void openQueryPage() {
        Intent intent = new Intent(getActivity(), AttendanceSummaryQueryActicity.class);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME", staffName);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER", jobNumber);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE", beginDate);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_END_DATE", endDate);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME", typeName);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE", typeCode);
        intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.VALUE_FROM", "SIGN_SUMMARY");
        // onActivityResult checks for request code 0 before it reads the returned filters.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    staffName = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME");
                    jobNumber = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER");
                    beginDate = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE");
                    endDate = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_END_DATE");
                    typeName = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME");
                    typeCode = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE");
                    // A quoted list in the job-number field holds department codes
                    if(!TextUtils.isEmpty(jobNumber)&&jobNumber.contains("'")){
                        // For example, a job number of "'D1','D2'" is sent as rangeDeptCodes and
                        // clears the staff list. A job number without a quote keeps the staff name
                        // in arrJobNames and clears the department codes.
                        jobNames="";
                        deptCodes=jobNumber;
                    } else {
                        jobNames=staffName;
                        deptCodes="";
                    }
                    refreshHeader();
                }
            }
            // Any RESULT_OK triggers a reload from page 1, even with another request code or no
            // data. The mode is narrowed to PULL_FROM_START around the request and set back to
            // BOTH afterwards.
            mPullRefreshListView.setMode(Mode.PULL_FROM_START);
            page=1;
            volleyPost();
            mPullRefreshListView.setMode(Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refreshHeader() {
        startDateView.setText(beginDate);
        endDateView.setText(endDate);
        // With no staff name, the header shows a fixed placeholder in place of the name.
        nameView.setText(String.format("员工<%s>",MyStringUtil.isEmpty(staffName)?"未指定":staffName));
    }

}
