/*
 * Shows the signed-in user's reward score records as a paged, pull-to-refresh list below a header
 * that holds the user's yearly and monthly ranking. The ranking comes from its own POST on each
 * start. The list rows come from the base list fragment, which posts getUrl() with getparameters()
 * and hands the reply to resolveResponse. The fields startDate, endDate and pageIndex are shared
 * state: onRefresh and onActivityResult change them, and getparameters reads them when each
 * request is built. A query menu opens a search screen, and its result resets the date range and
 * reloads from the first page.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalRank;
import com.velvenor.managesystem.entity.PersonalRankOriginal;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PersonalScoreListFragment extends BaseListFragment{
    /**
     * Created from the first reply and kept afterwards, so later pages are added to it instead of
     * replacing the list.
     */
    private PersonalScoreListAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * One-based page number sent as the page parameter. A pull from the top or a new search resets
     * it to 1, and each pull from the bottom raises it by one.
     */
    private int pageIndex = 1;
    private CurrentUser currentUser;
    private TextView yearRankTitle, yearRankContent, monthRankTitle, monthRankContent;
    private LinearLayout scoreLayout;
    /**
     * Date handed to the search screen. Both places that set it leave it one day before the day
     * held in endDate.
     */
    private Date searchDate;

    @Override
    public void onStart() {
        // Runs after onViewCreated, so the header text views it writes to already exist. The
        // ranking is fetched again on every start, not only the first.
        loadRanking();
        super.onStart();
    }

    // Loads the user's yearly and monthly ranking into the list header.
    protected void loadRanking() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/hrManagement/standard/rdyrewardvaluesum/rDyrewardValueSum/getlistforwebsum.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("ifapp", "true");
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The ranking object sits under rows in the reply. When it is absent, the header
                // keeps its previous text.
                PersonalRank personalRank = new Gson().fromJson(response, PersonalRankOriginal.class).getRows();
                if (personalRank != null) {
                    String monthRanking = personalRank.getMonthranking();
                    String yearRanking = personalRank.getYearranking();
                    yearRankContent.setText(yearRanking);
                    monthRankContent.setText(monthRanking);
                }
            }

            // Errors are ignored, so a failed request leaves the ranking text unchanged.
            @Override
            public void onVolleyError(VolleyError error) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());
        startDate = MyDateUtil.getDefaultStartDate();
        // The end bound is tomorrow's date as yyyy-MM-dd while searchDate holds today, giving the
        // one-day gap that onActivityResult also keeps.
        endDate = MyDateUtil.format(
                MyDateUtil.addDays(MyDateUtil.getCurrentDate(), 1), "yyyy-MM-dd");
        searchDate = MyDateUtil.getCurrentDate();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated without a parent. The third score block of this header layout is hidden so only
        // the two ranking rows show.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.view_rew_score, null, false);
        yearRankTitle = (TextView) headerView.findViewById(R.id.tv_title1);
        yearRankContent = (TextView) headerView.findViewById(R.id.tv_content1);
        monthRankTitle = (TextView) headerView.findViewById(R.id.tv_title2);
        monthRankContent = (TextView) headerView.findViewById(R.id.tv_content2);
        scoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_score3);
        yearRankTitle.setText("你的年度排名");
        monthRankTitle.setText("你的月度排名");
        scoreLayout.setVisibility(View.GONE);
        // This header adds to the list's header count, which onListItemClick subtracts before
        // reading from the adapter.
        mListview.addHeaderView(headerView);
        // BOTH lets the user pull from the top to reload and from the bottom to fetch the next
        // page; onRefresh tells the two apart.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The map is rebuilt on every call, so it always carries the latest date range and page.
        // Identity values come from the CurrentUser loaded in onCreate, and only published records
        // are requested, 20 per page.
        parameters.put("inStaffId", currentUser.getJobNumber());
        parameters.put("inStaffName", currentUser.getRealName());
        parameters.put("beginregDate", startDate);
        parameters.put("endregDate", endDate);
        parameters.put("memberCode", currentUser.getMemberCode());
        parameters.put("dataStatus", "publish");
        parameters.put("orderField", "in_Staff_Name,order_no");
        parameters.put("orderSeq", "desc");
        parameters.put("page", pageIndex + "");
        parameters.put("pageSize", "20");
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        PersonalScoreList personalScoreList = new Gson().fromJson(response, PersonalScoreList.class);
        List<PersonalScoreList.PersonalScoreContent> rows = personalScoreList.getRows();
        if (null != rows) {
            // An empty page is reported to the user as the end of the data. The empty list still
            // goes to showRows, which on page 1 clears the adapter.
            if (0 == rows.size()) {
                ToastUtil.show(R.string.that_is_all);
            }
        }
        showRows(rows);
    }


    private void showRows(List<PersonalScoreList.PersonalScoreContent> rows) {
        if (rows == null) {
            // Null becomes an empty list so that neither the adapter constructor nor addAll
            // receives null.
            rows = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new PersonalScoreListAdapter(getActivity(), rows, "personal");
            setListAdapter(adapter);
        } else {
            // Page 1 replaces the list and any later page appends to it. Example: after pulls from
            // the bottom reach page 3, a pull from the top sets page 1, and the next reply clears
            // pages 1 to 3 before adding its own rows.
            if (1 == pageIndex) {
                adapter.clear();
            }
            adapter.addAll(rows);
            ((PersonalScoreListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks on header rows are ignored. Adapter indexes start after the headers, so with one
        // header, position 1 maps to item 0.
        if (position >= mListview.getHeaderViewsCount()) {
            PersonalScoreList.PersonalScoreContent item = adapter.getItem(position - l.getHeaderViewsCount());
            Intent intent = new Intent(getActivity(), PersonalScoreDetailActivity.class);
            // The selected record goes to the detail screen along with the same personal type that
            // was given to the adapter.
            intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE", item);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE", "personal");
            startActivity(intent);
            super.onListItemClick(l, v, position, id);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_query:
                Intent intent = new Intent(getActivity(), PersonalOrAssignSearchActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME", startDate);
                intent.putExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE", searchDate);
                intent.putExtra("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE", "personal");
                // Request code 0 is the one onActivityResult checks before reading the search
                // result.
                startActivityForResult(intent, 0);
                break;
            case android.R.id.home:
                // Navigates up only when the activity declares a parent.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshBase.Mode currentMode = refreshView.getCurrentMode();
        // Only the two pull directions change the page. Any other mode reloads with pageIndex
        // unchanged.
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            pageIndex = 1;
        }
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            pageIndex = pageIndex + 1;
        }
        // The base class then sends getparameters() with the updated page.
        volleyPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && data != null) {
                startDate = data.getStringExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME");
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE");
                // If the search returns day D, endDate becomes D and searchDate becomes D minus
                // one, the same gap set in onCreate.
                endDate = MyDateUtil.format(date, "yyyy-MM-dd");
                searchDate = MyDateUtil.subtractDays(date, 1);
                LogUtil.log("推后endDate====" + endDate);
            }
            // pageIndex is set to 1 so the reply replaces the list. The mode is switched to
            // pull-from-start around the reload and then set back to BOTH so both pull directions
            // work again. The reload runs for any OK result, even when data is null and the dates
            // stay as they were.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pageIndex = 1;
            volleyPost();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
