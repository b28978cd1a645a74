/*
 * Dictionary picker dialog that requests the dictionary tree for the flag given to newInstance and
 * turns each returned node into a CustomerDialog of its name and custom attributes. The flag is
 * read from the arguments in onCreate and sent as the dictFlg parameter.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceiptDictDialogFragment extends BaseNetworkDialogFragment {
    private String dictFlag;

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        // Any exception while parsing, including a response that is not a node array, yields null
        // rather than an empty list.
        ArrayList<CustomerDialog> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            ZTreeNode[] trees = gson.fromJson(response, ZTreeNode[].class);
            for (int i = 0; i < trees.length; i++) {
                list.add(new CustomerDialog(trees[i].getName(), trees[i].getCustomAttrs()));
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception", e);
            list = null;
        }
        return list;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictFlg", dictFlag);
        return params;
    }

    public static ReceiptDictDialogFragment newInstance(String dictFlag) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_DICT_FLG", dictFlag);
        ReceiptDictDialogFragment fragment = new ReceiptDictDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set if the base class's creation calls
        // getparameters; a missing argument becomes an empty string so the parameter is never
        // null.
        dictFlag = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_DICT_FLG");
        if (dictFlag == null) {
            dictFlag = "";
        }
        super.onCreate(savedInstanceState);
    }
}
