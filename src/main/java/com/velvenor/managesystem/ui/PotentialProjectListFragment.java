/*
 * Shows a paged list of potential projects fetched from the server, filtered by a
 * ProjectQueryParams whose contact-time range ends today by default. The query menu item opens
 * PotentialProjectQueryActivity with the current params under request code 4. When that activity
 * returns OK, the returned params replace mParams and the list reloads from the top. getUrl and
 * getparameters feed the base list fragment's request, and resolveResponse parses each reply into
 * mCustomerNeedList, which is handed to the adapter when the adapter is first created. Tapping a
 * row opens PotentialProjectSubListActivity for that project under request code 3.
 */
package com.velvenor.managesystem.ui;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 潜在项目列表Fragment
 */
public class PotentialProjectListFragment extends BaseListFragment {
    /**
     * Created on the first successful response and reused afterwards, so later pages only notify
     * it of the change.
     */
    private PotentialProjectListAdapter mAdapter;
    /**
     * The current filter, replaced wholesale by the query screen's result; getparameters reads it
     * at each request, so a new value takes effect on the next load.
     */
    private ProjectQueryParams mParams;
    /**
     * Rows accumulated across pages; cleared only when page 1 is loaded.
     */
    private ArrayList<RProjectStore> mCustomerNeedList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("潜在项目");
        setIsPaging(true);
        mCustomerNeedList = new ArrayList<>();
        mParams = new ProjectQueryParams();
        // Default range: the begin date comes from MyDateUtil.getPastDate(1) and the end date is
        // formatted the same way, both as yyyy-MM-dd strings, so even the first load is filtered
        // by contact time.
        mParams.setBeginContactTime(MyDateUtil.formatDate(MyDateUtil.getPastDate(1), "yyyy-MM-dd"));
        mParams.setEndContactTime(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));//今日日期
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addMenuItem(menu, 2, R.string.query);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        // Item id 2 is the query item added in onCreateOptionsMenu; request code 4 is the code
        // onActivityResult checks to pick up the edited params.
        if (2 == item.getItemId()) {
            PotentialProjectQueryActivity.newInstance(this, PotentialProjectQueryActivity.class, mParams, 4);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        String url = "/velvenorUI/projectManagement/standard/project/rProjectStore/appGetList.ht";
        return url;
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty mMap = new ParamsNotEmpty();
        // Each value is read from mParams at request time, so a replaced mParams is used without
        // any other bookkeeping.
        mMap.put("memberCode", mCurrentUser.getMemberCode());
        mMap.put("projectName", mParams.getProjectName());
        mMap.put("beginContactTime", mParams.getBeginContactTime());
        mMap.put("endContactTime", mParams.getEndContactTime());
        mMap.put("partaName", mParams.getPartaName());

        return mMap.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Type type = new TypeToken<BaseOriginal<RProjectStore>>() {
        }.getType();
        BaseOriginal<RProjectStore> original = new Gson().fromJson(response, type);
        // Only a result of 1 with non-null rows counts as success; any other reply leaves the
        // current rows untouched and only shows a toast.
        if (1 == original.getResult() && original.getRows() != null) {
            // On page 1 (first load or refresh from top) the old rows are dropped so results do
            // not repeat; later pages append.
            if (isPaging() && getCurrentPage() == 1) {
                mCustomerNeedList.clear();
            }
            mCustomerNeedList.addAll(original.getRows());
            if (mAdapter == null) {
                mAdapter = new PotentialProjectListAdapter(mActivity, mCustomerNeedList);
                setListAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
                // An empty page after the first load means there is nothing more, so the
                // that_is_all toast appears; on the very first load the adapter is created instead
                // and this toast is never shown.
                if (original.getRows().size() == 0) {
                    ToastUtil.show(R.string.that_is_all);
                }
            }
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        super.onListItemClick(listView, v, position, id);
        // The adapter index is position - 1, so list row 1 maps to adapter item 0; the chosen
        // project is passed as the BaseParams item.
        PotentialProjectSubListActivity.newInstance(this, PotentialProjectSubListActivity.class, new BaseParams().setItem(mAdapter
                .getItem(position - 1)), 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Request 4 brings back new query params from EXTRA_PARAMS,
        // and any OK result, including one from the sub-list (request 3), then reloads from the
        // top.
        if (resultCode == BaseVolleyActivity.RESULT_OK) {
            if (requestCode == 4) {
                mParams = (ProjectQueryParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
            }
            refreshFromTop();
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
