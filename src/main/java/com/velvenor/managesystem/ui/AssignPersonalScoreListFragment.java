/*
 * Lists, page by page, the published scores the current user handed out to others within a date
 * range, and opens a detail screen for a tapped row. initData sets the default range, and
 * getparameters sends it with the user's job number, name and member code on each page request.
 * resolveResponse replaces the list on page 1 and appends to it on later pages. The query menu
 * opens the shared search screen with the range, and its result resets the range and reloads from
 * the top.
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
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 派分记录: 当前用户给别人评的已发布积分, 新的在前, 每页20条。日期范围的查询和详情与个人积分列表相同,
 * 类型为"assign"。
 */
public class AssignPersonalScoreListFragment extends BaseListFragment {
    /**
     * Shared with the adapter: emptied on page 1 and appended to on later pages, then the adapter
     * is notified.
     */
    private final ArrayList<PersonalScoreList.PersonalScoreContent> scores = new ArrayList<>();
    private PersonalScoreListAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * The day before endDate, the date the search screen shows.
     */
    private Date searchDate;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        startDate = MyDateUtil.getDefaultStartDate();
        // The end of the range is the day after today, so if today is day D, endDate is D+1 and
        // searchDate is D.
        endDate = MyDateUtil.format(MyDateUtil.addDays(MyDateUtil.getCurrentDate(), 1), "yyyy-MM-dd");
        searchDate = MyDateUtil.getCurrentDate();
        adapter = new PersonalScoreListAdapter(getActivity(), scores, "assign");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The user is the paying side here, which selects the scores handed out by this user.
        parameters.put("payStaffId", mCurrentUser.getJobNumber());
        parameters.put("payStaffName", mCurrentUser.getRealName());
        parameters.put("beginregDate", startDate);
        parameters.put("endregDate", endDate);
        parameters.put("memberCode", mCurrentUser.getMemberCode());
        // Only records in published status are requested.
        parameters.put("dataStatus", "publish");
        parameters.put("orderField", "in_Staff_Name,order_no");
        parameters.put("orderSeq", "desc");
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        PersonalScoreList scoreList = new Gson().fromJson(response, PersonalScoreList.class);
        // A null result or null rows adds nothing, but page 1 is still cleared and the adapter
        // still notified.
        List<PersonalScoreList.PersonalScoreContent> rows = scoreList == null ? null : scoreList.getRows();
        if (getCurrentPage() == 1) {
            scores.clear();
        }
        if (rows != null) {
            // An empty page shows the end-of-list toast and adds nothing.
            if (rows.isEmpty()) {
                ToastUtil.show(R.string.that_is_all);
            }
            scores.addAll(rows);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows shift positions: with one header, position 1 is index 0, and taps on the
        // header are ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= scores.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), PersonalScoreDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE", scores.get(index));
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE", "assign");
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_query) {
            Intent intent = new Intent(getActivity(), PersonalOrAssignSearchActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME", startDate);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE", searchDate);
            // "assign" makes the search screen work in handed-out mode rather than personal mode.
            intent.putExtra("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE", "assign");
            startActivityForResult(intent, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The search returns the start and the last day; the range runs to the day after it, as on
     * the personal list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // endDate takes the returned date itself and searchDate the day before it, the same
        // pairing initData sets up with tomorrow and today.
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
            startDate = data.getStringExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME");
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE");
            endDate = MyDateUtil.format(date, "yyyy-MM-dd");
            searchDate = MyDateUtil.subtractDays(date, 1);
            // The list is then reloaded with the new range.
            refreshFromTop();
        }
        // The superclass still receives every result, this one included.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
