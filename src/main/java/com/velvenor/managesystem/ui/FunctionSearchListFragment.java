/*
 * Lists every function from the configuration's function map in a single-choice list, narrows it
 * by title as the user types into a search view, and launches the tapped function. initData copies
 * the map's values into mAllData, which is the unfiltered source, and into mData, which is the
 * list the adapter shows. Each search rebuilds mData in place from mAllData. Launching stores the
 * function's code and title in shared preferences before starting it. The always-shown menu item
 * with id 1 reads those values back to relaunch the last function.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.FunctionObject;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FunctionSearchListFragment extends BaseListFragment {
    /**
     * Rows are drawn with ArrayAdapter's default text, which is each FunctionObject's toString.
     */
    private ArrayAdapter<FunctionObject> mAdapter;
    /**
     * Backing list owned by mAdapter, so it is cleared and refilled in place; replacing it would
     * leave the adapter showing the old list.
     */
    private ArrayList<FunctionObject> mData;
    /**
     * Kept apart from mData so that clearing mData during a search never loses the full set.
     */
    private ArrayList<FunctionObject> mAllData;

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void resolveResponse(String response) {

    }

    @Override
    public void initData() {
        super.initData();
        setIsForbiddenVolley(true);
        // HashMap values have no defined order, so the list order is not guaranteed to follow the
        // function codes.
        HashMap<Integer, FunctionObject> functionMap = ConfigUtil.getInstance(mActivity).getFunctionMap();
        mData = new ArrayList<>();
        mAllData = new ArrayList<>(functionMap.values());
        mData.addAll(mAllData);
        mAdapter = new ArrayAdapter<FunctionObject>(mActivity,
                android.R.layout.select_dialog_singlechoice, mData);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("功能搜索");
        setListAdapter(mAdapter);
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        showViewByType(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // Item id 1 is what onOptionsItemSelected checks to relaunch the last function.
        MenuItem lastMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, "上次");
        lastMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem menuSearch = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuSearch);
        // Without an action view, the search listener and the super call are both skipped, and
        // only the added items remain.
        if (searchView == null) {
            return;
        }

        // Expanded at once so the search box is already open when the screen appears.
        menuSearch.expandActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchWords) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchWords) {
                // For example, an empty query returns mAllData itself, so mData refills with every
                // function; the query "ab" keeps only functions whose title contains "ab".
                ArrayList<FunctionObject> farmerObjects = filterFunctions(searchWords);
                mData.clear();
                mData.addAll(farmerObjects);
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * On empty input this returns mAllData by reference, not a copy, which works because the
     * caller only copies it into mData.
     */
    private ArrayList<FunctionObject> filterFunctions(String searchWords) {
        ArrayList<FunctionObject> result = new ArrayList<>();
        if (MyStringUtil.isEmpty(searchWords)) {
            result = mAllData;
        } else {
            for (FunctionObject farmerObject : mAllData) {
                if (MyStringUtil.contains(farmerObject.getTitle(), searchWords)) {
                    result.add(farmerObject);
                }
            }
        }

        return result;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions below the header count are list headers and are ignored; the rest are shifted
        // to adapter indices, so with one header, position 3 maps to item 2.
        if (position >= mListview.getHeaderViewsCount()) {
            FunctionObject item = mAdapter.getItem(position - l.getHeaderViewsCount());
            if (item != null) {
                launchFunction(item.getCode(), item.getTitle());
            }
        }
    }

    /**
     * A code of 0 means no function, and 0 is also the stored default, so the "last" item does
     * nothing before the first launch.
     */
    private void launchFunction(int code, String name) {
        if(code!=0) {
            // Stored before launching so that the next visit's "last" item reopens this function;
            // the activity is then finished, closing the search screen.
            SharedPreferencesUtil.putString(mActivity, "KEY_LAUNCH_NAME", name);
            SharedPreferencesUtil.putInt(mActivity, "KEY_LAUNCH_CODE", code);
            ConfigUtil.launch(mActivity, code, null);
            mActivity.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==1) {
            int code = SharedPreferencesUtil.getInt(mActivity, "KEY_LAUNCH_CODE", 0);
            String name = SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_NAME", "");
            launchFunction(code, name);
        }
        // Falls through to super even after handling id 1.
        return super.onOptionsItemSelected(item);
    }
}
