/*
 * Shows a paged list of project store records fetched from getUrl with the filter in queryParams.
 * Responses are appended to rowList, which is cleared first when the current page is 1, and one
 * adapter built on the first response shows that list. Menu item 2 opens an add screen with a
 * freshly built record, and item 1 opens the query screen. Tapping a row opens a pager for that
 * record. Every RESULT_OK return refreshes from the top, after taking new params when it comes
 * from the query screen.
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
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.PotentialProjectListAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectQueryParams;
import com.velvenor.managesystem.entity.RProjectStore;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class PProjectLedgerListFragment extends BaseListFragment {


    private PotentialProjectListAdapter adapter;
    private ProjectQueryParams queryParams;
    private ArrayList<RProjectStore> rowList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns paging on and sets the default filter: contact time from MyDateUtil.getPastDate(1)
        // through today, both as yyyy-MM-dd strings.
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("潜在项目");
        setIsPaging(true);
        rowList = new ArrayList<>();
        queryParams = new ProjectQueryParams();
        queryParams.setBeginContactTime(MyDateUtil.format(MyDateUtil.getPastDate(1), "yyyy-MM-dd"));
        queryParams.setEndContactTime(MyDateUtil.format(new Date(), "yyyy-MM-dd"));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);          // 去掉分割线
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu items in code with plain ids 2 (add) and 1 (query). onOptionsItemSelected
        // matches on those same numbers.
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addItem(menu, 2, R.string.add);
        MenuUtil.addItem(menu, 1, R.string.query);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        if (2 == item.getItemId()) {
            // The new record gets a random UUID, status new, the current user's job number and
            // real name as registrant, and today's date. It opens the add screen with from set to
            // 2 under request 3, and both cases still reach the superclass handler.
            RProjectStore rProjectStore = new RProjectStore();
            rProjectStore.setId(UUID.randomUUID().toString());
            rProjectStore.setProjectStatus("new");
            rProjectStore.setRegStaffId(mCurrentUser.getJobNumber());
            rProjectStore.setRegStaffName(mCurrentUser.getRealName());
            rProjectStore.setRegDate(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
            PotentialProjectAddActivity.newInstance(this, PotentialProjectAddActivity.class, new BaseParams()
                    .setItem(rProjectStore).setFrom(2), 3);
        }
        if (1 == item.getItemId()) {
            PProjectLedgerQueryActivity.newInstance(this, PProjectLedgerQueryActivity.class, queryParams, 4);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Sends the contact-time range under the projectSignDate keys.
        params.put("beginprojectSignDate", queryParams.getBeginContactTime());
        params.put("endprojectSignDate", queryParams.getEndContactTime());
        params.put("projectName", queryParams.getProjectName());
        params.put("projectKindCode", queryParams.getProjectKindCode());
        params.put("partaName" ,queryParams.getPartaName());
        return params.getParams();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectStore/appGetList.ht";
    }

    @Override
    public void resolveResponse(String json) {

        BaseOriginal<RProjectStore> original = new Gson().fromJson(json, new TypeToken<BaseOriginal<RProjectStore>>() {}.getType());
        // Adds rows only when result equals 1 and rows is non-null. Anything else shows a failure
        // toast and leaves rowList as it was.
        if (1 == original.getResult() && original.getRows() != null) {
            if (isPaging() && getCurrentPage() == 1) {
                rowList.clear();
            }
            rowList.addAll(original.getRows());

            // The first successful response creates the adapter over rowList and sets it. After
            // that only notifyDataSetChanged is needed, because the adapter holds the same list.
            // The that-is-all toast for an empty page is shown only on this second path.
            if (adapter == null) {
                adapter = new PotentialProjectListAdapter(mActivity, rowList);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                if (original.getRows().size() == 0) {
                    ToastUtil.show(R.string.that_is_all);
                }
            }
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Takes the row from the adapter at position minus one, so list position 1 maps to item 0.
        // It opens PProjectPagerActivity with from set to 1 under request 3.
        RProjectStore rProjectStore = adapter.getItem(position - 1);
        BaseVolleyActivity.newInstance(this, PProjectPagerActivity.class, new BaseParams().setItem(rProjectStore).setFrom(1), 3);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Acts only on OK results. Request 4 replaces queryParams, and every OK result, including
        // request 3, reloads from the top.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 4) {
            queryParams = (ProjectQueryParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        }
        refreshFromTop();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
