/*
 * Lists the organization tree nodes for the current member and returns the tapped node as a
 * CustomerDialog built from its name and customAttrs. onCreate loads the current user and clears
 * the role-type flag before the base class starts. The base list fragment requests getUrl with
 * getparameters and passes the ZTreeNode array to showNodes. A tap sets RESULT_OK and finishes the
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DeptmentListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;

import java.util.HashMap;

public class DeptmentListFragment extends BaseListFragment {
    private DeptmentListAdapter adapter;
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle bundle) {
        this.currentUser = CurrentUser.newInstance(getActivity());
        // The flag is set through a static call on BaseVolleyActivity, so its value is not tied to
        // this fragment.
        BaseVolleyActivity.setRoleTypeFlag("");
        super.onCreate(bundle);
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getOrgStaffTreeByMemCode.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("memCode", this.currentUser.getMemberCode());
        hashMap.put("type", "mobile");
        hashMap.put("ifContainStaff", "false");
        // The order expression is sent verbatim; IFNULL sorts nodes with a null parent code as
        // '0', and nodes are then ordered by order number.
        hashMap.put("orderField", "IFNULL(PORG_CODE,'0'),ORDER_NO");
        hashMap.put("orderSeq", "asc");
        hashMap.put("noManageFlag", "T");
        return hashMap;
    }

    @Override
    public void resolveResponse(String str) {
        showNodes(new Gson().fromJson(str, ZTreeNode[].class));
    }

    public void showNodes(ZTreeNode[] zTreeNodeArr) {
        if (this.adapter == null) {
            // The adapter is built once from the first node array; later calls only ask it to
            // redraw.
            this.adapter = new DeptmentListAdapter(getActivity(), zTreeNodeArr);
        }
        setListAdapter(this.adapter);
        ((DeptmentListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int i, long j) {
        // Positions are offset by one from adapter indexes, so position 3 reads item 2; a null
        // item leaves the screen open without a result.
        ZTreeNode zTreeNode = (ZTreeNode) this.adapter.getItem(i - 1);
        if (zTreeNode != null) {
            CustomerDialog customerDialog = new CustomerDialog(zTreeNode.getName(), zTreeNode.getCustomAttrs());
            Intent intent = new Intent();
            // The result extra holds the node's name and customAttrs, and the caller reads it
            // after RESULT_OK.
            intent.putExtra("com.velvenor.managesystem.ui.extra_value", customerDialog);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            super.onListItemClick(listView, view, i, j);
        }
    }
}
