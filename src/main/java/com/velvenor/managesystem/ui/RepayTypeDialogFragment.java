/*
 * Loads the payment-mode dictionary for the current member and turns it into dialog choices. The
 * base network dialog supplies the request path and parameters from getUrl and getparameters, then
 * passes the response text to resolveResponse.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 付款方式
 */

public class RepayTypeDialogFragment extends BaseNetworkDialogFragment {

    private CurrentUser mCurrentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current user is created before the base setup runs, because getparameters reads its
        // member code.
        mCurrentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    /**
     * Parses a JSON array of dictionary nodes. Each node becomes a choice made of its name and its
     * custom attributes. A null or empty array returns null, not an empty list.
     */
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> sourceList = new ArrayList<>();
        Gson gson = new Gson();
        DictionaryTreeContent[] arrayList = gson.fromJson(response, DictionaryTreeContent[].class);
        if(arrayList != null && arrayList.length != 0) {
            for(int i=0; i< arrayList.length; i++){
                sourceList.add(new CustomerDialog(arrayList[i].getName(), arrayList[i]
                        .getCustomAttrs()));
            }
        } else {
            sourceList = null;
        }
        return sourceList;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memCode", mCurrentUser.getMemberCode());
        // dictFlg selects which dictionary the tree endpoint returns, here the payment-mode codes.
        map.put("dictFlg", "oaPayModeCode");
        return  map;
    }
}
