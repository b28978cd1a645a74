/*
 * Parses the reply as a JSON array of tree nodes and appends one extra node at the end, with
 * custom attribute "All", meant to stand for every customer.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.entity.ZTreeNode;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomerTypeDialogFragment extends ZTreeNodeDialogFragment {
    @Override
    public ArrayList<ZTreeNode> resolveResponse(String response) {
        ZTreeNode[] zTreeNodes = new Gson().fromJson(response, ZTreeNode[].class);
        ArrayList<ZTreeNode> zTreeNodeList = new ArrayList<>(Arrays.asList(zTreeNodes));
        ZTreeNode zTreeNodeAll = new ZTreeNode();
        zTreeNodeAll.setName("全部客户");
        zTreeNodeAll.setCustomAttrs("All");
        zTreeNodeList.add(zTreeNodeAll);
        return zTreeNodeList;
    }
}
