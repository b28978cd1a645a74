/*
 * Fills a network-backed choice dialog from a JSON array of ZTreeNode objects fetched from the
 * project-code tree endpoint. Each node becomes a CustomerDialog entry that pairs its name with
 * its extParam value.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ToipKindDialogFrament extends BaseNetworkDialogFragment
{
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String json)
    {
        ArrayList<CustomerDialog> list = new ArrayList<CustomerDialog>();
        Gson gson = new Gson();
        ZTreeNode[] nodes = gson.fromJson(json, ZTreeNode[].class);
        // A null or empty array returns null rather than an empty list.
        if ((nodes == null) || (nodes.length == 0))
        return null;
        for (ZTreeNode node : nodes)
        {
            list.add(new CustomerDialog(node.getName(), node.getExtParam()));
        }
        return list;
    }

    @Override
    public String getUrl()
    {
        return "/ZTree/TreeNodeData/getProjectCodeTree.ht";
    }
    @Override
    public HashMap<String, String> getparameters()
    {
        // Sends dictFlag=collectType together with an empty type value.
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("dictFlag", "collectType");
        params.put("type", "");

        return  params.getParams();
    }
}
