/*
 * Supplies a network-backed picker with reward kinds. It names the dictionary-tree endpoint, sends
 * the current member code with a fixed dictionary flag, and turns the JSON array reply into
 * CustomerDialog entries.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class RewardKindDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response)
    {
        ArrayList<CustomerDialog> customerDialogItems = new ArrayList<>();
        Gson gson = new Gson();
        DictionaryTreeContent[] dictionaryTreeContents = gson.fromJson(response, DictionaryTreeContent[].class);
        // An absent or empty array makes the method return null instead of an empty list, so
        // callers must handle null.
        if (dictionaryTreeContents == null || dictionaryTreeContents.length == 0)
        {
            customerDialogItems = null;
        } else
        {
            for (int i = 0; i < dictionaryTreeContents.length; i++)
            {
                // Each tree node maps one-to-one, in array order, to an entry built from its name,
                // custom attributes, length and flag.
                customerDialogItems.add(new CustomerDialog(dictionaryTreeContents[i].getName(),
                        dictionaryTreeContents[i].getCustomAttrs(),
                        dictionaryTreeContents[i].getLen(), dictionaryTreeContents[i].getFlag()));
            }
        }
        return customerDialogItems;
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The member code comes from the CurrentUser built for the hosting activity.
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("dictFlg", "Reward_Kind_Code");
        return params.getParams();
    }

    @Override
    public String getUrl()
    {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }
}
