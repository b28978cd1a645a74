/*
 * Supplies a picker of owner kinds. getUrl and getparameters give the base dialog the
 * dictionary-tree request, and resolveResponse maps the returned JSON array to CustomerDialog
 * entries of name and custom attributes.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class FownerKindDialogFrament extends BaseNetworkDialogFragment{

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> dialogs = new ArrayList<CustomerDialog>();
        DictionaryTreeContent[] mDatas = new Gson().fromJson(response, DictionaryTreeContent[].class);
        // A null or empty array returns null, not an empty list.
        if (mDatas == null || mDatas.length == 0) {
            return null;
        }
        for (int i = 0; i < mDatas.length; i++) {
            dialogs.add(new CustomerDialog(mDatas[i].getName(), mDatas[i].getCustomAttrs()));
        }
        return dialogs;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }
    
    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The fixed dictFlg and andriodUser values are sent together with the current user's
        // member code, which is read through CurrentUser.
        params.put("dictFlg", "oaFownerKind");
        params.put("andriodUser", "true");
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }
}
