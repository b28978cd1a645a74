/*
 * Feeds the base network dialog a request for the material-kind tree, filtered by member code,
 * published status and a kind-code length of "2". The reply is converted into name and id pairs.
 * An empty or missing array yields null rather than an empty list, so callers of resolveResponse
 * must handle null.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.MaterielLomContent;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterielKindDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response)
    {
        ArrayList<CustomerDialog> list = new ArrayList<>();
        Gson gson = new Gson();
        MaterielLomContent[] array = gson.fromJson(response, MaterielLomContent[].class);
        if (array == null || array.length == 0)
        {
            list = null;
        }
        else
            for (int i = 0; i < array.length; i++)
            {
                // Each item keeps only its name and id, wrapped in a CustomerDialog.
                list.add(new CustomerDialog(array[i].getName(), array[i].getId()));
            }
        return list;
    }

    @Override
    public String getUrl()
    {
        return "/ZTree/TreeNodeData/getMaterialKindTree.ht";
    }

    @Override
    public HashMap<String,String> getparameters()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        hashMap.put("dataStatus", "publish");
        hashMap.put("materialKindCodeLength", "2");
        return hashMap;
    }
}
