/*
 * Lists work types as a tree and adds a search menu item that opens the query form. The form's
 * returned params replace mBaseParams and trigger a new request, whose parameters add the remark
 * as planKindName and the code as planExedeptCode. With no remark the reply is drawn as the normal
 * tree; with a remark the matching rows are drawn under a freshly made parent item.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

public class WorkTypeTreeListFragment extends SimpleTreeListFragment<ZTreeNode> {
    @Override
    public void initData() {
        // The initial conditions are no name filter and the user's own department, the same values
        // the query form's clear action restores.
        super.initData();
        mBaseParams.setRemark("");
        mBaseParams.setName(mCurrentUser.getDeptName());
        mBaseParams.setCode(mCurrentUser.getDeptCode());
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty notEmpty = new ParamsNotEmpty();
        // The base parameters are copied first, and the two filter values are added on top of
        // them.
        notEmpty.putAll(super.getparameters());
        notEmpty.put("planKindName", mBaseParams.getRemark());
        notEmpty.put("planExedeptCode", mBaseParams.getCode());
        return notEmpty.getParams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1 only serves to add the menu entry; the click listener attached below handles
        // the tap directly.
        MenuItem search = menu.add(Menu.NONE, 1, 0, R.string.query);
        search.setIcon(R.drawable.search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        search.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Passes the current conditions to the query form with request code 2, which
                // onActivityResult matches.
                BaseVolleyActivity.newInstance(WorkTypeTreeListFragment.this, WorkTypeQueryActivity.class,mBaseParams,2);
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The returned params object replaces mBaseParams, so the form's edits take
                    // effect only when it ends with RESULT_OK.
                    mBaseParams = (BaseParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
                    // Reissues the request so that getparameters sends the new conditions.
                    volleyPost();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resolveResponse(String response) {
        // An empty remark means no name search was made, so the base class builds the normal tree.
        if (MyStringUtil.isEmpty(mBaseParams.getRemark())) {
            super.resolveResponse(response);
        }else{
            // Searching by name: show the results flat under a parent id that matches nothing
            ZTreeNode parent = new ZTreeNode();
            parent.setCustomAttrs(UUID.randomUUID().toString());
            mTreeParams.setItem(parent);
            // The reply is parsed with the tree's original class, and its rows replace mNodes
            // before showNodes draws them.
            mNodes = new Gson().fromJson(response, mTreeParams.getClassOriginal()).getRows();
            showNodes(mNodes);
        }
    }

}
