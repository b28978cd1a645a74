/*
 * Fills a network-backed picker with expense category entries. onCreate reads the current user and
 * the record code passed to newInstance. getUrl and getparameters describe the dictionary-tree
 * request built from them, and resolveResponse turns the JSON reply into CustomerDialog entries
 * for BaseNetworkDialogFragment.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 费用科目
 */

public class FeeKindDialogFragment extends BaseNetworkDialogFragment {
    private String      recordCode;
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());
        recordCode = getArguments().getString("com.velvenor.managesystem.ui.extra_value");
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> items = new ArrayList<>();
        Gson gson = new Gson();
        DictionaryTreeContent[] levelItemJson = gson.fromJson(response,
                DictionaryTreeContent[].class);
        // A null or empty array yields null rather than an empty list.
        if (levelItemJson != null && levelItemJson.length != 0) {
            for (int i = 0; i < levelItemJson.length; i++) {
                // Each entry copies name, custom attributes, len and flag from a tree node,
                // keeping the array order.
                items.add(new CustomerDialog(
                        levelItemJson[i].getName(),
                        levelItemJson[i].getCustomAttrs(),
                        levelItemJson[i].getLen(),
                        levelItemJson[i].getFlag()));
            }
        }else{
            items=null;
        }
        return items;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Fixed dictionary, publish-state and ordering keys select the category tree; only memCode
        // and recordCode vary per user and record.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memCode",currentUser.getMemberCode());
        params.put("dictFlg","oaExpenseCategory");
        params.put("textField7","publish");
        params.put("specialKey","specialOaKey");
        params.put("orderField","ifnull(pid,'0'),order_no,record_code");
        params.put("orderSeq","asc");
        params.put("recordCode",recordCode);
        return params.getParams();  //包含了"memCode"
    }

    public static FeeKindDialogFragment newInstance(String recordCode) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putString("com.velvenor.managesystem.ui.extra_value",recordCode);
        FeeKindDialogFragment dialogFragment = new FeeKindDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }
}
