/*
 * Shows the actual handling entries for one lease main record as a list and opens a detail screen
 * for the entry the user taps. The fragment gives the base list class a request path, a mainId
 * parameter and a response handler. The handler parses the JSON with Gson and refills the items
 * list that the adapter displays. mainId comes from the arguments bundle written by newInstance,
 * so the fragment must be created through that method, and its host must be a BaseVolleyActivity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.LeaseActualAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LeaseRealHandleDeviceInfo;
import com.velvenor.managesystem.entity.LeaseRealHandleDeviceInfoListOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaseActualListFragment extends BaseListFragment {
    /**
     * Key for the main record id in both the arguments bundle and the intent;
     * LeaseActualListActivity uses the same key for its extra, so the id passes unchanged from the
     * intent to the arguments.
     */
    static final String extraMainId = LeaseActualListFragment.class.getSimpleName()
            + ".EXTRA_MAINID";
    private LeaseActualAdapter<LeaseRealHandleDeviceInfo> adapter;
    private ArrayList<LeaseRealHandleDeviceInfo> items;
    private String mainId;

    public static LeaseActualListFragment newInstance(String mainId) {
        LeaseActualListFragment f = new LeaseActualListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(extraMainId, mainId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast fails unless the host activity is a BaseVolleyActivity.
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.actualHandleDetail);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        items = new ArrayList<>();
        Bundle args = getArguments();
        mainId = args.getString(extraMainId);
        // The adapter is given the items list; resolveResponse later refills that list in place
        // and then calls notifyDataSetChanged.
        adapter = new LeaseActualAdapter<>(activity, items);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 16 dp is converted to pixels and used both as the height of the transparent divider
        // between rows and as bottom padding, so the last row gets the same gap below it.
        int divideHeight = MyUtils.dip2px(getActivity().getApplicationContext(), 16.0F);
        mListview.setDivider(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        mListview.setDividerHeight(divideHeight);
        mListview.setPadding(0, 0, 0, divideHeight);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseRealHandleDeviceInfo"
                + "/getListByMainId.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("mainId", mainId);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        LeaseRealHandleDeviceInfoListOriginal data = new Gson().fromJson
                (response,
                        LeaseRealHandleDeviceInfoListOriginal.class);
        // The list is replaced only when the server reports result 1 and sends rows; any other
        // reply keeps the old entries and shows a failure toast.
        if (data.getResult() == 1 && data.getRows() != null) {
            items.clear();
            items.addAll(data.getRows());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped and never reach the base class.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position counts header views, so the header count is subtracted to get the
        // adapter index; with one header, position 1 maps to item 0.
        LeaseRealHandleDeviceInfo item = adapter.getItem(position - mListview
                .getHeaderViewsCount());
        LeaseActualDetailActivity.start(this, mActivity, item, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button closes the host activity; super is still called afterwards.
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
