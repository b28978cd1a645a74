/*
 * Supplies the endpoint, request parameters and response parser for a network-backed picker dialog
 * that lists discover categories. The server's JSON array of ZTreeNode is turned into
 * CustomerDialog items, each built from a node's name and custom attributes.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;

import java.util.ArrayList;
import java.util.HashMap;

public class FinanceFindTypeDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response)
    {
        ArrayList<CustomerDialog> arrayList = new ArrayList<>();
        Gson gson = new Gson();
        ZTreeNode[] treeNodes = gson.fromJson(response, ZTreeNode[].class);
        // A null result or an empty array such as "[]" makes this method return null rather than
        // an empty list.
        if (treeNodes != null && treeNodes.length != 0)
        {
            for (ZTreeNode node : treeNodes)
            {
                arrayList.add(new CustomerDialog(node.getName(), node.getCustomAttrs()));
            }
        } else
        {
            arrayList = null;
        }
        return arrayList;
    }

    @Override
    public String getUrl()
    {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        // The member code comes from the current user, and dictFlg selects the dictionary with a
        // fixed value.
        HashMap<String, String> map = new HashMap<>();
        map.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        map.put("dictFlg", "discoverintroduct");
        return map;
    }
}
