/*
 * Provides a network-backed picker dialog that lists knowledge categories for the current member.
 * The fragment type stored by newInstance decides which tree endpoint getUrl returns and which
 * kindCode filter getparameters sends. resolveResponse turns the returned JSON into CustomerDialog
 * entries.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.PublishKnowledgeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishKnowledgeTypeDialogFragment extends BaseNetworkDialogFragment {

    /**
     * Holds one of the TYPE_ constants. It is read from the arguments in onCreate and then steers
     * both the URL and the kindCode parameter.
     */
    private int fragmentType;
    protected static int TYPE_ALL = 0;    //全部
    protected static int TYPE_COMPANY = 1;     //企业
    protected static int TYPE_STAFF = 2;     //员工


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The key is the class name, the same key newInstance writes. The value is set before
        // super.onCreate runs, and getArguments is only non-null when the fragment was built
        // through newInstance.
        fragmentType = bundle.getInt(PublishKnowledgeTypeDialogFragment.class.getName());

        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {
        // Only TYPE_STAFF uses the second tree endpoint. TYPE_COMPANY and TYPE_ALL share the first
        // one.
        if (TYPE_STAFF == fragmentType) {
            return "/ZTree/TreeNodeData/getKnowledgeKindTree2.ht";

        } else {
            return "/ZTree/TreeNodeData/getKnowledgeKindTree.ht";
        }

    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "mobile");
        String memberCode = CurrentUser.newInstance(getActivity()).getMemberCode();
        map.put("memberCode", memberCode);

        // kindCode is derived from the member code. For a member code of M01, company gives
        // M01-ZSLB-QYGG and staff gives M01-ZSLB-WBGW. TYPE_ALL sends an empty code, and any other
        // type value sends no kindCode at all.
        if (TYPE_COMPANY == fragmentType) {
            map.put("kindCode", memberCode + "-ZSLB-QYGG");

        } else if (TYPE_ALL == fragmentType) {
            map.put("kindCode", "");
        } else if (TYPE_STAFF == fragmentType) {
            map.put("kindCode", memberCode + "-ZSLB-WBGW");

        }
        map.put("dataStatus", "publish");

        return map;
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> list = new ArrayList<>();
        List<PublishKnowledgeType.KnowLedgeTypeDetail> orginalList;
        try {
            Gson gson = new Gson();
            PublishKnowledgeType knowledgeType;
            knowledgeType = gson.fromJson(response, PublishKnowledgeType.class);
            orginalList = knowledgeType.getKnowledgeKindList();
            // A missing or empty category list returns null rather than an empty list. If parsing
            // throws, the exception is caught and the still-empty list is returned.
            if (orginalList == null || orginalList.size() == 0) {
                list = null;
            } else {
                for (int i = 0; i < orginalList.size(); i++) {
                    // Each category becomes a CustomerDialog built from its name and its custom
                    // attributes, in response order.
                    list.add(new CustomerDialog(orginalList.get(i).getName(), orginalList.get(i).getCustomAttrs()));
                }

            }
        } catch (Exception e) {

        }
        return list;
    }

    public static PublishKnowledgeTypeDialogFragment newInstance(int fragmentType) {

        Bundle bundle = new Bundle();
        bundle.putInt(PublishKnowledgeTypeDialogFragment.class.getName(), fragmentType);
        PublishKnowledgeTypeDialogFragment fragment = new PublishKnowledgeTypeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;

    }
}
