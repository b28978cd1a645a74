/*
 * Lists the trip lines of one travel reimbursement as a three-column table. The rows come from a
 * generic table-value endpoint and are keyed by the reimbursement id. The reimbursement comes in
 * through the fragment arguments and is passed on to the add and view screens. The add menu opens
 * AddTravelReimburseListActivity with request code 0, but only while the reimbursement is
 * editable. A row tap opens the same activity with code 1, and a RESULT_OK from either reloads the
 * list through volleyPost.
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
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.entity.TravelListContentOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 差旅费报销单的行程明细列表 (表imsoa.r_travel_expense)。报销单是新建或作废状态时可以添加明细;
 * 点击一行查看, 添加或查看后返回RESULT_OK时重新加载。
 */
public class TravelReimburseListFragment extends BaseListFragment {
    /**
     * Key for the reimbursement in the arguments, and also the extra under which the add screen
     * receives it.
     */
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT";
    private final ArrayList<TravelListContent> travelList = new ArrayList<>();
    private BaseTableListAdapter<TravelListContent> adapter;
    private EmployeeLoanContent loanContent;

    public static TravelReimburseListFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, loanContent);
        TravelReimburseListFragment fragment = new TravelReimburseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing argument falls back to an empty reimbursement object, so the later getter
        // calls have an object to run on.
        loanContent = (EmployeeLoanContent) getArguments().getSerializable(EXTRA_CONTENT);
        if (loanContent == null) {
            loanContent = new EmployeeLoanContent();
        }
        // Column titles and the TravelListContent fields they show, in this order.
        LinkedHashMap<String, String> columns = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, and that order sets the left-to-right column order.
        columns.put("出发地点", "LEAVE_PLACE");
        columns.put("到达地点", "ARRIVE_PLACE");
        columns.put("费用合计(元)", "SUM_BILL_FEE");
        adapter = new BaseTableListAdapter<>(getActivity(), travelList, columns, new TravelListContent());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/platform/form/BpmFormField/mobileTrendsTableValue.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // One page of up to 1000 rows, so the list loads in a single request.
        params.put("curPage", "1");
        params.put("pageSize", "1000");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("tableName", "imsoa.r_travel_expense");
        // Ties the rows to this reimbursement by its id.
        params.put("mainId", loanContent.getId());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        TravelListContentOriginal original = new Gson().fromJson(response, TravelListContentOriginal.class);
        // Replaces rather than appends, so a reload after an edit shows no duplicates; a null body
        // leaves the table empty.
        travelList.clear();
        if (original != null && original.getRows() != null) {
            travelList.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isEditable() {
        // Lines can be added only while the status is "new" or "abort". Any other status, null
        // included, makes the list read-only.
        return "new".equals(loanContent.getDataStatus()) || "abort".equals(loanContent.getDataStatus());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add item is always shown; the status is checked only when it is tapped.
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            if (isEditable()) {
                Intent intent = new Intent(getActivity(), AddTravelReimburseListActivity.class);
                // EXTRA_TYPE 1 opens the screen for adding a line; the row tap below passes 0 to
                // view one.
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                intent.putExtra(EXTRA_CONTENT, loanContent);
                startActivityForResult(intent, 0);
            } else {
                ToastUtil.show(R.string.draftOrAbort);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position includes header rows, so they are removed before indexing; out-of-range
        // taps are ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= travelList.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), AddTravelReimburseListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelList.get(index));
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", loanContent);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two requests started here trigger a reload, and only when the screen reports
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            volleyPost();
        }
    }
}
