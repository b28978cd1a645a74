/*
 * Shows a dialog list of dictionary tree nodes fetched from the server. initData settles the
 * request parameters, getparameters turns them into the query, resolveResponse parses the JSON
 * array reply into ZTreeNode items, and showName labels each item by its name. initData must run
 * before getparameters, which reads treeNodeParams.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkNewDialogFragment;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeParams;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ZTreeNodeDialogFragment extends BaseNetworkNewDialogFragment {
    private ZTreeNodeParams treeNodeParams;

    @Override
    public void initData() {
        super.initData();
        // If mBaseParams is null or of another type, an empty ZTreeNodeParams is used instead, so
        // treeNodeParams is set after initData.
        if (!(mBaseParams instanceof ZTreeNodeParams)) {
            treeNodeParams = new ZTreeNodeParams();
        } else {
            treeNodeParams = (ZTreeNodeParams) mBaseParams;
        }
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    protected String showName(Object object) {
        return getNodeName((ZTreeNode) object);
    }

    protected String getNodeName(ZTreeNode item) {
        return item.getName();
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The four values go out under the server's own key names; for example, getMemberCode is
        // sent as memCode.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memCode", treeNodeParams.getMemberCode());
        params.put("dictFlg", treeNodeParams.getDictFlg());
        params.put("textField3", treeNodeParams.getTextField3());
        params.put("textField2", treeNodeParams.getTextField2());
        return params.getParams();
    }

    @Override
    public ArrayList<ZTreeNode> resolveResponse(String response) {
        // The reply must be a top-level JSON array. It is copied into an ArrayList because
        // Arrays.asList alone gives a fixed-size list.
        ZTreeNode[] treeNodes = new Gson().fromJson(response, ZTreeNode[].class);
        return new ArrayList<>(Arrays.asList(treeNodes));
    }
}
