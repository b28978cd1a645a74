/*
 * Supplies the leave-type choices for a network-backed dialog. getUrl and getparameters describe
 * the dictionary request, and resolveResponse turns its JSON array into CustomerDialog items of
 * name and customAttrs for the base dialog class to use.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调休类型: 取本单位的请假类别字典(hrHolyKindCode), 名称显示, customAttrs作为id返回。
 */
public class ChooseOffTypeDialogFragment extends BaseNetworkDialogFragment {

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictFlg", "hrHolyKindCode");
        // The member code is read from a fresh CurrentUser on each call.
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> types = new ArrayList<>();
        // A failed parse is logged and returns whatever was built so far, so an error before the
        // loop yields an empty list.
        try {
            DictionaryTreeContent[] contents = new Gson().fromJson(response, DictionaryTreeContent[].class);
            // A null array, as Gson returns for an empty reply, also yields an empty list.
            if (contents != null) {
                for (DictionaryTreeContent content : contents) {
                    types.add(new CustomerDialog(content.getName(), content.getCustomAttrs()));
                }
            }
        } catch (Exception e) {
            LogUtil.error("ChooseOffTypeDialogFragment", "Exception", e);
        }
        return types;
    }
}
