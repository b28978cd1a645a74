/*
 * Shows a network-backed picker of flow types: the base dialog fetches the path that getUrl picks
 * and passes the response text to resolveResponse, which turns a JSON array into CustomerDialog
 * entries of type name and node path. newInstance stores the source code and approval code in the
 * arguments, and onCreate copies them into fields. getUrl reads those fields, so the fragment has
 * to be built through newInstance for the right path to be chosen.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.FlowTypeContent;
import com.velvenor.managesystem.utils.MyStringUtil;

import java.util.ArrayList;

public class FlowTypeDialogFragment extends BaseNetworkDialogFragment {
    /**
     * Source selector from the arguments: values 0 to 3 each pick a path in getUrl, and any other
     * value gives an empty string.
     */
    private int from;
    /**
     * Read only when from is 1, where it chooses among three paths.
     */
    private String approveCode;

    public static FlowTypeDialogFragment newInstance(int from, String approveCode) {
        FlowTypeDialogFragment fragment = new FlowTypeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.velvenor.palmstudysystem.ui.FlowTypeDialogFragment.EXTRA_FROM", from);
        args.putString(
                "com.velvenor.palmstudysystem.ui.FlowTypeDialogFragment.EXTRA_IF_APPROVE_CODE",
                approveCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        from = getArguments().getInt("com.velvenor.palmstudysystem.ui.FlowTypeDialogFragment.EXTRA_FROM");
        approveCode = getArguments()
                .getString("com.velvenor.palmstudysystem.ui.FlowTypeDialogFragment.EXTRA_IF_APPROVE_CODE");
        // The fields are filled before super.onCreate, so they already hold their values while the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> mDatas = new ArrayList<CustomerDialog>();
        FlowTypeContent[] serverDatas = new Gson().fromJson(response, FlowTypeContent[].class);
        // A null or empty array returns null, not an empty list.
        if (serverDatas == null || serverDatas.length == 0) {
            return null;
        }
        for (FlowTypeContent node : serverDatas) {
            mDatas.add(new CustomerDialog(node.getTypeName(), node.getNodePath()));
        }
        return mDatas;
    }
    
    @Override
    public String getUrl() {
        switch (from) {
            case 0:
                return "/platform/system/globalType/forPending.ht?catKey=FLOW_TYPE";
            case 1:
                // For example, from 1 with approveCode "-1" picks the all-types path, "0" picks
                // the completed path, and any other code picks the already-handled path.
                if (MyStringUtil.isEqual("0", approveCode)) {
                    return "/platform/system/globalType/getByCatKeyForBpmCompleted.ht?catKey=FLOW_TYPE";
                } else if (MyStringUtil.isEqual("-1", approveCode)) {
                    return "/platform/system/globalType/getAllByCatKeyForBpm.ht?catKey=FLOW_TYPE";
                } else {
                    return "/platform/system/globalType/getByCatKeyForBpmAlready.ht?catKey=FLOW_TYPE";
                }
            case 2:
                    return "/platform/system/globalType/getByCatKeyForBpmMyRequest.ht?catKey=FLOW_TYPE";
            case 3:
                    return "/platform/system/globalType/getByCatKeyForBpmMyCompleted.ht?catKey=FLOW_TYPE";
            default:
                return "";

        }
    }
    
}
