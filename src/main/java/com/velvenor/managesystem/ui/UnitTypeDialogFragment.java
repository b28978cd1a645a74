/*
 * Fetches customer kinds from the dictionary tree service and turns each returned node into a
 * dialog entry holding its name and custom attributes.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UnitTypeDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String jsonResult) {
        // A null or empty array gives an empty list. A parse error is logged, and any entries
        // added before it are still returned.
        ArrayList<CustomerDialog> mList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            ZTreeNode[] object = gson.fromJson(jsonResult, ZTreeNode[].class);
            if (object != null && object.length != 0) {
                for (int i = 0; i < object.length; i++) {
                    mList.add(new CustomerDialog(object[i].getName(), object[i].getCustomAttrs()));
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception", e);
        }
        return mList;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Selects which dictionary the tree service returns.
        parameters.put("dictFlg", "customerKindCode");
        return parameters;
    }

}
