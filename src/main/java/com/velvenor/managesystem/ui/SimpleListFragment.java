package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseArray;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.SimpleListParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用列表: 子类用initParams给出url、解析类、标题和详情界面, 用initAdapter给出适配器。
 * <p>
 * mListOriginal holds every loaded row, mListTemp those that a search header leaves, and mList
 * the rows shown, taken from mListTemp whenever the adapter is set. Tapping a row opens the
 * detail activity in view mode (type 1) with the row as item; while the data status allows it (new or abort), the add menu opens it in add mode
 * (type 2). Both carry this list's id, and an OK result reloads the list.
 */
public abstract class SimpleListFragment<T> extends BaseListFragment {
    private static final int REQUEST_DETAIL = 101;
    private static final int REQUEST_ADD = 102;
    protected SimpleListParams mParams;
    protected ArrayList<T> mListOriginal = new ArrayList<>();
    protected ArrayList<T> mList = new ArrayList<>();
    protected ArrayList<T> mListTemp = new ArrayList<>();
    private BaseAdapter mAdapter;

    protected abstract BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList<T> items);

    protected abstract SimpleListParams initParams();

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        mParams = initParams();
        if (mParams == null) {
            mParams = new SimpleListParams();
        }
    }

    @Override
    public void initView(View view, android.os.Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(mParams.getTitle());
    }

    /**
     * The query values sent with every load; changing them and posting again filters the list.
     */
    public ParamsNotEmpty getmParamsNotEmpty() {
        if (mParams.getParamsNotEmpty() == null) {
            mParams.setParamsNotEmpty(new ParamsNotEmpty());
        }
        return mParams.getParamsNotEmpty();
    }

    @Override
    public String getUrl() {
        return mParams.getUrl();
    }

    @Override
    public HashMap<String, String> getparameters() {
        return new HashMap<>(getmParamsNotEmpty().getParams());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resolveResponse(String response) {
        BaseArray<T> original = mParams.getClassOriginal() == null ? null
                : (BaseArray<T>) new Gson().fromJson(response, mParams.getClassOriginal());
        mListOriginal.clear();
        if (original != null && original.getRows() != null) {
            mListOriginal.addAll(original.getRows());
        }
        mListTemp.clear();
        mListTemp.addAll(mListOriginal);
        setAdapter();
    }

    /**
     * Makes the adapter over mList the first time, and shows the rows of mListTemp in it.
     */
    protected void setAdapter() {
        mList.clear();
        mList.addAll(mListTemp);
        if (mAdapter == null) {
            mAdapter = initAdapter(mActivity, mList);
            setListAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isEditable() {
        return "new".equals(mParams.getDataStaus()) || "abort".equals(mParams.getDataStaus());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mParams.getClassDetailActivity() != null && isEditable()) {
            inflater.inflate(R.menu.menu_add, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            openDetail(2, null, REQUEST_ADD);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        int index = position - l.getHeaderViewsCount();
        if (mParams.getClassDetailActivity() != null && index >= 0 && index < mList.size()) {
            openDetail(1, mList.get(index), REQUEST_DETAIL);
        }
    }

    @SuppressWarnings("unchecked")
    private void openDetail(int type, T item, int requestCode) {
        BaseParams params = new BaseParams();
        params.setId(mBaseParams.getId());
        params.setType(type);
        params.setItem(item);
        params.setDataStatus(mParams.getDataStaus());
        BaseVolleyActivity.newInstance(this, mParams.getClassDetailActivity(), params, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_DETAIL || requestCode == REQUEST_ADD)) {
            refreshFromTop();
        }
    }

    /**
     * Reloads the list from the server.
     */
    public void refreshList() {
        refreshFromTop();
    }
}
