/*
 * Lists the quality-inspection records of one mainId, newest first by REG_DATE. The base list
 * fragment requests getUrl with getparameters and passes the reply to resolveResponse.
 * resolveResponse refills the list that the adapter shows. An add menu item appears only for the
 * new and newback statuses. It opens the detail screen, and a RESULT_OK return triggers a fresh
 * request.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.QualityInspetionAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.QualityInspetion;
import com.velvenor.managesystem.entity.QualityInspetionListOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QualityInspetionListFragment extends BaseListFragment {

    public static final String EXTRA_ID = QualityInspetionListFragment.class.getSimpleName() + "EXTRA_ID";
    private String mainId;
    public static final String EXTRA_STATUS = QualityInspetionListFragment.class.getSimpleName() + "EXTRA_STATUS";
    private String status;

    /**
     * This is the same list object handed to the adapter. It is refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<QualityInspetion> items;
    private QualityInspetionAdapter adapter;

    public static QualityInspetionListFragment newInstance(String mainId, String status) {
        Bundle args = new Bundle();
        args.putString(QualityInspetionListFragment.EXTRA_ID, mainId);
        args.putString(QualityInspetionListFragment.EXTRA_STATUS, status);
        QualityInspetionListFragment fragment = new QualityInspetionListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        setTitleCustom(R.string.qualityInspetion);
        // This relies on initData having already created the adapter.
        setListAdapter(adapter);

    }


    @Override
    public void initData() {
        // Arguments are expected to come from newInstance.
        mainId = getArguments().getString(EXTRA_ID);
        status = getArguments().getString(EXTRA_STATUS);
        items = new ArrayList<>();

        adapter = new QualityInspetionAdapter(mActivity, items);

    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/qualityInspetion/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("mainId", mainId);
        p.put("orderField", "REG_DATE");
        p.put("orderSeq", "DESC");
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        QualityInspetionListOriginal original = gson.fromJson(response, QualityInspetionListOriginal.class);
        // Clearing before adding replaces the previous page instead of appending to it.
        items.clear();
        items.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Any status other than new or newback gets no add item, so no records can be added from
        // that screen.
        if (MyStringUtil.isEqual(status, "new") || MyStringUtil.isEqual(status, "newback")) {
            inflater.inflate(R.menu.menu_add, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // Request code 1 matches the check in onActivityResult.
                QualityInspetionDetailActivity.start(this, mActivity, 1, mainId);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // A successful add reloads the list through the base request.
                volleyPost();
            }

        }
    }
}
