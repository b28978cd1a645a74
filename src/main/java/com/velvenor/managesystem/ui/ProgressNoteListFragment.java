/*
 * Lists the events recorded for one project stage and opens a detail screen to view one or add
 * one. initData takes the ProgressNoteParams passed in, or an empty fallback. getparameters sends
 * the member code and the stage id taken from that params' main item. resolveResponse replaces the
 * shared items list in place, so the adapter built on it sees each refresh. Viewing and adding
 * both start ProgressNoteDetailActivity with request code 1, and an OK result reloads the list.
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
import com.velvenor.managesystem.adapter.ProgressNoteAdapter;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProgressNoteParams;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.entity.ProjectStageEvents;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProgressNoteListFragment extends BaseListFragment {
    private BaseButterKnifeAdapter<ProjectStageEvents> adapter;
    private ArrayList<ProjectStageEvents> items;
    private ProgressNoteParams params;
    private ProjectProgressOriginal.ProjectProgressSuper mainItem;

    @Override
    public void initData() {
        super.initData();
        items = new ArrayList<>();
        // Falls back to mode 0 with no event and no main item when the base params are of another
        // type, so later calls never see a null params.
        params = mBaseParams instanceof ProgressNoteParams ? (ProgressNoteParams) mBaseParams
                : new ProgressNoteParams(0, null, null);
        // An empty ProjectProgressSuper is used when none was passed, so getparameters can still
        // call getId on it.
        mainItem = params.getMainItem() == null ? new ProjectProgressOriginal().new ProjectProgressSuper()
                : params.getMainItem();
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEvents/getListForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("stageCode", mainItem.getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<ProjectStageEvents> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<ProjectStageEvents>>() {
                }.getType());
        // The adapter is created once, around items; later responses only refill items and notify
        // it.
        if (adapter == null) {
            adapter = new ProgressNoteAdapter(mActivity, items);
            setListAdapter(adapter);
        }
        items.clear();
        items.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows are skipped, and a data row's index is position minus the header count. For
        // example, with one header, position 3 opens item 2, sent as mode 1.
        if (position >= l.getHeaderViewsCount()) {
            BaseVolleyActivity.newInstance(this, ProgressNoteDetailActivity.class, new ProgressNoteParams(1,
                    adapter.getItem(position - l.getHeaderViewsCount()), null), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                volleyPost();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.menu_item_add) {
            // Adding uses mode 2 with no event but the main item as passed in, which may be null
            // here even though mainItem is not.
            BaseVolleyActivity.newInstance(this, ProgressNoteDetailActivity.class, new ProgressNoteParams(2,
                    null, params.getMainItem()), 1);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
