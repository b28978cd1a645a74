/*
 * Shows the feedback records as a paged pull-to-refresh list, filtered by the values held in a
 * ProblemBackQueryContent. BaseListFragment posts to getUrl with getparameters and hands the body
 * to resolveResponse, and pageIndex decides whether refreshList replaces or appends rows. The menu
 * opens the add screen or the query screen, and a RESULT_OK from either resets to page 1 and
 * reloads. The filters start empty, except the submitter, which defaults to the current user's
 * real name.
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
import com.velvenor.managesystem.adapter.ProblemBackListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProblemBackOriginal;
import com.velvenor.managesystem.entity.ProblemBackQueryContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProblemBackListFragment extends BaseListFragment {
    /**
     * The add code is also used when opening the detail screen, so a RESULT_OK from the detail
     * screen reloads the list as well.
     */
    private final int requestCodeAdd = 0;
    private final int requestCodeQuery = 1;
    /**
     * The codes and submitter and content text are sent as request parameters; the names exist
     * only inside queryContent for display on the query screen.
     */
    private String ifReplyName, dataStatusName, regDateName, regDateCode, subPerson, dataStatusCode,
            backContent, ifReplyCode;
    private ProblemBackQueryContent queryContent;
    private CurrentUser user;
    /**
     * The 1-based page requested next; pulling down and returning from add or query reset it to 1,
     * and pulling up increases it.
     */
    private int pageIndex = 1;
    private ProblemBackListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.back_list);
        user = CurrentUser.newInstance(getActivity());
        // Empty codes are sent unchanged as parameters, paired with the default display name shown
        // on the query screen.
        regDateCode = "";
        regDateName = "全部";
        subPerson = user.getRealName();
        backContent = "";
        dataStatusCode = "";
        ifReplyName = "全部";
        ifReplyCode = "";
        dataStatusName = "全部";
        queryContent = new ProblemBackQueryContent(regDateName, regDateCode, subPerson,
                backContent, ifReplyName, dataStatusCode, dataStatusName, ifReplyCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables a pull from the top, which reloads page 1, and a pull from the bottom,
        // which loads the next page (see onRefresh).
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_add:
            Intent intent = new Intent(getActivity(), ProblemBackActivity.class);
            startActivityForResult(intent, requestCodeAdd);
            break;
        case R.id.menu_item_querys:
            Intent intentQuery = new Intent(getActivity(), ProblemBackQueryActivity.class);
            intentQuery.putExtra("com.velvenor.managesystem.ui.ProblemBackQueryFragment.extra_value",
                    queryContent);
            startActivityForResult(intentQuery, requestCodeQuery);
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public String getUrl() {
        String path = "/velvenorUI/customerRelationship/standard/customer/sysErrorFeedback/getList.ht";
        return path;
    }

    /**
     * Each request asks for 20 rows of page pageIndex, sent as text (for example "3"), sorted by
     * registration date, newest first, with the current filter fields.
     */
    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberCode", user.getMemberCode());
        map.put("page", pageIndex + "");
        map.put("pageSize", "20");
        map.put("feedback", backContent);
        map.put("regStaffName", subPerson);
        map.put("regDate", regDateCode);
        map.put("ifReply", ifReplyCode);
        map.put("dataStatus", dataStatusCode);
        map.put("orderField", "f.reg_date");
        map.put("orderSeq", "desc");
        return map;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        ProblemBackOriginal original = gson.fromJson(response, ProblemBackOriginal.class);
        // The rows may be null; refreshList treats that as an empty page.
        ArrayList<ProblemBackOriginal.ProblemBackContent> list = original.getRows();
        refreshList(list);
    }

    /**
     * The first response creates the adapter whatever the page is. Later responses clear the rows
     * only when pageIndex is 1 and then append, so an empty page 3 leaves pages 1 and 2 showing.
     */
    private void refreshList(ArrayList<ProblemBackOriginal.ProblemBackContent> list) {
        if (list == null) {
            list = new ArrayList<ProblemBackOriginal.ProblemBackContent>();
        }
        if (adapter == null) {
            adapter = new ProblemBackListAdapter(mActivity, list);
            setListAdapter(adapter);
        } else {
            if (pageIndex == 1) {
                adapter.clear();
            }
            adapter.addAll(list);
            ((ProblemBackListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is taken as one past the adapter index, so position 1 reads item 0.
        ProblemBackOriginal.ProblemBackContent content = adapter
                .getItem(position - 1);
        Intent intent = new Intent(getActivity(), ProblemBackDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE", content);
        startActivityForResult(intent, requestCodeAdd);
    }

    /**
     * A pull from the top sets pageIndex to 1 and replaces the rows; a pull from the bottom raises
     * it before the request, for example from 2 to 3, so page 3 is appended.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshBase.Mode curMode = refreshView.getCurrentMode();
        if (curMode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            pageIndex = 1;
        }
        if (curMode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            pageIndex++;
        }
        volleyPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeAdd) {
                // The list is held in top-pull mode only while the page-1 reload is issued, then
                // both pull directions are enabled again.
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pageIndex = 1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            if (requestCode == requestCodeQuery) {
                // Only the codes and the two texts are copied into fields for getparameters; the
                // display names stay in queryContent, which is passed back the next time the query
                // screen opens.
                queryContent = (ProblemBackQueryContent) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.ProblemBackQueryFragment.extra_value");
                regDateCode = queryContent.getRegDateCode();
                subPerson = queryContent.getSubPerson();
                backContent = queryContent.getBackContent();
                ifReplyCode = queryContent.getIfReplyCode();
                dataStatusCode = queryContent.getDataStatusCode();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pageIndex = 1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

}
