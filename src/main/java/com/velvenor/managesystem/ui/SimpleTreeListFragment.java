package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.SimpleTreeAdapter;
import com.velvenor.managesystem.base.BaseArray;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 树形选择列表: 按SimpleTreeListParams的url一次取回全部节点, 一层一层显示。
 * <p>
 * A node's children are the nodes whose parentField equals its childField. The first level holds
 * the children of the params' item and the nodes whose parent is not among the loaded nodes.
 * Tapping a node that has children opens its level; the back row and the up arrow go one level
 * back. A node is picked with its check box (or by tapping a node without children); confirm
 * returns the params with the picked node as item and the names from the first level down to it
 * as fullName, under EXTRA_PARAMS with RESULT_OK. selectType 0 picks only nodes without children,
 * 1 picks any node.
 */
public class SimpleTreeListFragment<T> extends BaseListFragment implements SimpleTreeAdapter.CallBack {
    protected SimpleTreeListParams mTreeParams;
    protected ArrayList<T> mNodes = new ArrayList<>();
    private final ArrayList<T> levelNodes = new ArrayList<>();
    /**
     * The nodes whose levels were opened, the first level's parent not included.
     */
    private final ArrayList<T> openedNodes = new ArrayList<>();
    private SimpleTreeAdapter<T> adapter;
    private View backView;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        mTreeParams = mBaseParams instanceof SimpleTreeListParams ? (SimpleTreeListParams) mBaseParams : new SimpleTreeListParams();
        adapter = new SimpleTreeAdapter<>(mActivity, levelNodes, mTreeParams, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(mTreeParams.getTitle());
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_back, mListview, false);
        backView = header;
        TextView tvBack = (TextView) header.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mListview.addHeaderView(header, null, false);
        setListAdapter(adapter);
        updateBackView();
    }

    @Override
    public String getUrl() {
        return mTreeParams.getUrl();
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        if (mTreeParams.getParamsNotEmpty() != null) {
            parameters.putAll(mTreeParams.getParamsNotEmpty().getParams());
        }
        return parameters;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resolveResponse(String response) {
        // a tree answered as the bare array of its nodes (the dictionary trees) is read as its rows
        BaseArray<T> original = mTreeParams.getClassOriginal() == null ? null : (BaseArray<T>) new Gson().fromJson(
                response.trim().startsWith("[") ? "{\"rows\":" + response + "}" : response, mTreeParams.getClassOriginal());
        showNodes(original == null || original.getRows() == null ? new ArrayList<T>() : original.getRows());
    }

    /**
     * Shows these nodes from the first level, forgetting the opened levels and the pick.
     */
    protected void showNodes(List<T> nodes) {
        mNodes = nodes == null ? new ArrayList<T>() : new ArrayList<>(nodes);
        openedNodes.clear();
        adapter.setSelected(null);
        showLevel();
    }

    private void showLevel() {
        levelNodes.clear();
        if (openedNodes.isEmpty()) {
            String rootValue = childValue(mTreeParams.getItem());
            for (T node : mNodes) {
                String parentValue = parentValue(node);
                if (MyStringUtil.isEqual(parentValue, rootValue) || !isLoaded(parentValue)) {
                    levelNodes.add(node);
                }
            }
        } else {
            levelNodes.addAll(children(openedNodes.get(openedNodes.size() - 1)));
        }
        adapter.notifyDataSetChanged();
        updateBackView();
    }

    private void updateBackView() {
        if (backView != null) {
            backView.setVisibility(openedNodes.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void goBack() {
        if (!openedNodes.isEmpty()) {
            openedNodes.remove(openedNodes.size() - 1);
            showLevel();
        }
    }

    private String childValue(Object node) {
        return node == null ? "" : LocalSearch.getFieldValue(node, mTreeParams.getChildField());
    }

    private String parentValue(Object node) {
        return LocalSearch.getFieldValue(node, mTreeParams.getParentField());
    }

    /**
     * Whether some loaded node has this value as its childField.
     */
    private boolean isLoaded(String value) {
        if (MyStringUtil.isEmpty(value)) {
            return false;
        }
        for (T node : mNodes) {
            if (value.equals(childValue(node))) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<T> children(T parent) {
        ArrayList<T> result = new ArrayList<>();
        String value = childValue(parent);
        if (MyStringUtil.isEmpty(value)) {
            return result;
        }
        for (T node : mNodes) {
            if (node != parent && value.equals(parentValue(node))) {
                result.add(node);
            }
        }
        return result;
    }

    protected boolean hasChildren(T node) {
        return !children(node).isEmpty();
    }

    /**
     * Whether the node may be picked; a refusal tells the user why.
     */
    protected boolean checkNodeSelectable(T node) {
        if (node == null) {
            return false;
        }
        if (mTreeParams.getSelectType() == 0 && hasChildren(node)) {
            ToastUtil.show(R.string.hintSelectSpecificCategory);
            return false;
        }
        return true;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= levelNodes.size()) {
            return;
        }
        T node = levelNodes.get(index);
        if (hasChildren(node)) {
            openedNodes.add(node);
            showLevel();
        } else if (checkNodeSelectable(node)) {
            adapter.setSelected(node);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionChanged() {
        T selected = adapter.getSelected();
        if (selected != null && !checkNodeSelectable(selected)) {
            adapter.setSelected(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (openedNodes.isEmpty()) {
                    mActivity.finish();
                } else {
                    goBack();
                }
                return true;
            case R.id.menu_item_confirm:
                T selected = adapter.getSelected();
                if (selected == null) {
                    ToastUtil.show(R.string.pleaseSelect);
                } else if (checkNodeSelectable(selected)) {
                    returnSelected(selected);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("unchecked")
    private void returnSelected(T selected) {
        StringBuilder fullName = new StringBuilder();
        for (T node : openedNodes) {
            fullName.append(LocalSearch.getFieldValue(node, mTreeParams.getTitleField()));
        }
        fullName.append(LocalSearch.getFieldValue(selected, mTreeParams.getTitleField()));
        mTreeParams.setItem(selected);
        mTreeParams.setFullName(fullName.toString());
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PARAMS, mTreeParams);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
