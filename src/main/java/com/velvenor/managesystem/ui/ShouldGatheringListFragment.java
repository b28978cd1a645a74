/*
 * Shows the paged list of receivable contracts. getUrl and getparameters describe the request,
 * built from the page counter and a shared query condition. resolveResponse parses the JSON reply,
 * and showRows replaces or appends adapter rows depending on the page. Pull gestures and a
 * returned search result set the page before calling volleyPost. Tapping a row opens the detail
 * screen in gather mode, and the menu opens either the search form with the current condition or
 * the count list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.ShouldGatherListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShouldGatheringListFragment extends BaseListFragment {


    /**
     * One-based page counter. It is reset to 1 by a pull from the start or a new search, and
     * incremented by a pull from the end.
     */
    private int page = 1;
    /**
     * The default condition has all three status flags set to "T" and every other field empty, so
     * the first load asks for every status.
     */
    private ShouldGgatherPay condition = new ShouldGgatherPay();
    private ShouldGatherListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        MyDateUtil.getDateOffset(6);
        condition.setStratTime("");
        condition.setEndTime("");
        condition.setPartId("");
        condition.setPartName("");
        condition.setPartPay("T");
        condition.setNotPay("T");
        condition.setHaspay("T");
        condition.setContractCode("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pulling from the start and from the end, the two cases onRefresh handles.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/queryContractOrderForMobile.ht";
    }


    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("page", page + "");
        // Fixed page size of 20 rows, sent together with the current page number.
        params.put("rows", 20 + "");
        params.put("flag", "in");
        params.put("begincontractSignDate", condition.getStratTime());
        params.put("endcontractSignDate", condition.getEndTime());
        params.put("partName", condition.getPartName());
        // The flags go out as jsbf (part), wjs (not) and yjs (has), in that order.
        params.put("jsbf", condition.getPartPay());
        params.put("wjs", condition.getNotPay());
        params.put("yjs", condition.getHaspay());
        params.put("contractCode", condition.getContractCode());
        return params.build();
    }

    @Override
    public void resolveResponse(String result) {
        Gson gson = new Gson();
        ShouldGathPayList response = gson.fromJson(result, ShouldGathPayList.class);
        List<ShouldGathPayList.GatheringDetail> rows = response.getRows();
        // Only a non-null empty list shows the "that is all" toast; a null list shows nothing and
        // is treated as empty by showRows.
        if (rows != null && rows.size() == 0)
            ToastUtil.show(R.string.that_is_all);
        showRows(rows);
    }



    private void showRows(List<ShouldGathPayList.GatheringDetail> rows) {
        if (rows == null)
            rows = new ArrayList<>();
        // The first reply creates the adapter with that list. Later replies clear it first when
        // page is 1, otherwise they append, so a pull from the end adds the next 20 rows below the
        // current ones.
        if (adapter == null) {
            adapter = new ShouldGatherListAdapter(getActivity(), rows);
            setListAdapter(adapter);
        } else {
            if (page == 1)
                adapter.clear();
            adapter.addAll(rows);
            ((ShouldGatherListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // List positions are one ahead of adapter positions, so position 1 maps to adapter item 0.
        ShouldGathPayList.GatheringDetail gatheringDetail = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), ShouldGatherPayDetailActivity.class);
        i.putExtra(ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE, gatheringDetail);
        // EXTRA_GATHER selects the gather section of the detail screen; the keys are those of
        // ShouldGatherPayDetailFragment.
        i.putExtra(ShouldGatherPayDetailFragment.EXTRA_TYPE, ShouldGatherPayDetailFragment.EXTRA_GATHER);
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query_contract, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when a parent activity is declared; otherwise the
                // press does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                Intent i = new Intent(getActivity(), ShouldGatherPaySearchActivity.class);
                i.putExtra(ShouldGatherPaySearchFragment.EXTRA_TYPE, ShouldGatherPaySearchFragment.EXTRA_GATHER);
                if (condition != null)
                    i.putExtra(ShouldGatherPaySearchFragment.EXTRA_VALUE,condition);
                // Request code 0 is the one onActivityResult checks for a returned search
                // condition.
                startActivityForResult(i, 0);
                break;
            case R.id.menu_item_contract:
                Intent intent = new Intent(getActivity(), ShouldPayCountListActivity.class);
                // These literal keys must match the ones ShouldPayCountListActivity reads,
                // including the gather value string for the type.
                intent.putExtra("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_TYPE", "com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER");
                intent.putExtra("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_GATHER_VALUE", condition);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search leaves the condition and the list as they were.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0 && data != null) {
            condition = (ShouldGgatherPay) data.getSerializableExtra(ShouldGatherPaySearchFragment.EXTRA_QUERY_VALUE);
        }
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Resetting page to 1 makes showRows clear the adapter, so the new search replaces the
        // list instead of extending it.
        page = 1;
        volleyPost();
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
        // A pull from the start resets page to 1 and a pull from the end advances it. For example,
        // after two pulls from the end page is 3; a pull from the start then returns it to 1 and
        // the next reply replaces the list.
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START))
            page = 1;
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END))
            page++;
        volleyPost();
    }
}
