/*
 * Lists the custom properties of one stage and opens the detail screen to add or edit them. getUrl
 * and getparameters supply the list request for the current member and stage, and resolveResponse
 * parses the rows into the adapter. The add menu item and a row click both start the detail
 * activity with request code 0. When that activity returns RESULT_OK, this fragment passes
 * RESULT_OK to its own activity and posts the list request again.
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
import com.velvenor.managesystem.adapter.StageDefinePropertyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.entity.DefinePropertyOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义属性列表
 */
public class StageDefinePropertyListFragment extends BaseListFragment{
    private StageDefinePropertyListAdapter adapter;
    private CurrentUser currentUser;
    private CustomerDialog stageDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());
        // The stage comes from newInstance; it supplies the stageId for the list request and is
        // handed to every detail screen.
        stageDialog= (CustomerDialog) getArguments().getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // Adding passes only the stage, under the detail fragment's EXTRA_VALUE key and
                // without EXTRA_CONTENT, so the detail form starts as a new property.
                Intent intent=new Intent(getActivity(),StageDefinePropertyDetailActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE",stageDialog);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
        // The base handler is still called for every item, including add.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("stageId", stageDialog.getMemberCode());
        // A single page of 1000 rows is requested, so the list shows at most 1000 properties and
        // does no paging.
        params.put("page", "1");
        params.put("rows", "1000");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        DefinePropertyOriginal definePropertyOriginal = gson.fromJson(response,DefinePropertyOriginal.class);
        ArrayList<DefineProperty> rows = definePropertyOriginal.getRows();
        updateAdapter(rows);
    }

    private void updateAdapter(ArrayList<DefineProperty> rows) {
        // A missing rows field becomes an empty list, so a reload still replaces any rows shown
        // earlier.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        // The adapter is created once, on the first response, and is refilled in place on each
        // later reload.
        if (adapter == null) {
            adapter = new StageDefinePropertyListAdapter(mActivity, rows);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(rows);
            ((StageDefinePropertyListAdapter) getListAdapter()).notifyDataSetChanged();
        }

    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position is shifted down by one before indexing the adapter, so position 1
        // opens the first property.
        DefineProperty definePropertyContent = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(),StageDefinePropertyDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT",definePropertyContent);
        intent.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE",stageDialog);
        startActivityForResult(intent, 0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 0 covers both add and edit. RESULT_OK is passed up to this fragment's
            // activity, and the list is requested again to show the change.
            if (requestCode == 0) {
                mActivity.setResult(Activity.RESULT_OK);
                volleyPost();
            }
        }
    }

    public static StageDefinePropertyListFragment newInstance(CustomerDialog dialog) {

        // The key matches the one read in onCreate.
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT",dialog);
        StageDefinePropertyListFragment fragment = new StageDefinePropertyListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
