/*
 * Fetches one customer dictionary from the server and lets the user pick an entry. onCreate posts
 * the dictionary flag for the type and the member code. The response fills items and the adapter's
 * names in the same order, so the dialog's click position indexes items directly. The dialog from
 * onCreateDialog shows the shared adapter, which fills in when the response arrives, and an empty
 * result or a network error dismisses it. The chosen entry goes to the callback, if one is set,
 * and to the target fragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户相关字典的选择框: 2客户阶段(按客户属性过滤, "all"为不过滤), 3联系方式, 4信息来源, 9客户来源。
 * 选中项交给CallBack, 并以EXTRA_VALUE交给目标Fragment的onActivityResult。
 */
public class CustomerDialogFragment extends DialogFragment {
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.extra_value";
    private static final String ARG_TYPE = "com.velvenor.managesystem.ui.CustomerDialogFragment.ARG_TYPE";
    private static final String ARG_FILTER = "com.velvenor.managesystem.ui.CustomerDialogFragment.ARG_FILTER";
    /**
     * Kept in the same order as the adapter's names; the click handler depends on this.
     */
    private final ArrayList<CustomerDialog> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * A plain field, not an argument, so it is null again after the system re-creates the
     * fragment; then only the target fragment receives the pick.
     */
    private CallBack callBack;

    public interface CallBack {
        void onItemSelected(CustomerDialog customerDialog);
    }

    public static CustomerDialogFragment newInstance(int type) {
        // The default filter "all" adds no customer property to the request.
        return newInstance(type, "all");
    }

    /**
     * filter narrows the customer stages to one customer property code; "all" lists every stage.
     */
    public static CustomerDialogFragment newInstance(int type, String filter) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_FILTER, filter);
        CustomerDialogFragment fragment = new CustomerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CustomerDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * The dictionary each type lists.
     */
    private static String dictFlag(int type) {
        // Types other than 2, 3, 4 and 9, including 0 from missing arguments, fall to the default
        // branch.
        switch (type) {
            case 2:
                return "customerStatus";
            case 3:
                return "contactMode";
            case 4:
                return "customerInfoFrom";
            case 9:
                return "customerSource";
            default:
                return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // Without arguments, the type defaults to 0 and the filter to null, so the request is sent
        // unfiltered.
        int type = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
        String filter = getArguments() == null ? null : getArguments().getString(ARG_FILTER);
        HashMap<String, String> params = new HashMap<>();
        params.put("dictFlg", dictFlag(type));
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // The property filter is sent only when the filter is not empty per MyStringUtil.isEmpty
        // and is not "all" in any letter case; "ALL" is skipped too.
        if (!MyStringUtil.isEmpty(filter) && !"all".equalsIgnoreCase(filter)) {
            params.put("customerPropertyCode", filter);
        }
        ((BaseVolleyActivity) getActivity()).volleyPost(ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree_andriod.ht"),
                params, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        // Cleared before parsing, so a failed parse leaves it empty and takes the
                        // empty-data path below.
                        items.clear();
                        try {
                            ZTreeNode[] nodes = new Gson().fromJson(response, ZTreeNode[].class);
                            if (nodes != null) {
                                for (ZTreeNode node : nodes) {
                                    items.add(new CustomerDialog(node.getName(), node.getCustomAttrs()));
                                }
                            }
                        } catch (Exception e) {
                            // A malformed response is logged and treated as no entries.
                            LogUtil.error("CustomerDialogFragment", "Exception", e);
                        }
                        // items is already updated, but once the fragment is detached no toast is
                        // shown and the dialog is not touched.
                        if (!isAdded()) {
                            return;
                        }
                        if (items.isEmpty()) {
                            ToastUtil.show(R.string.empty_data);
                            // The response can arrive after the activity's state was saved, where
                            // a plain dismiss would throw.
                            dismissAllowingStateLoss();
                            return;
                        }
                        // Rebuilt from items in order; each add refreshes the list because
                        // ArrayAdapter notifies on change by default.
                        adapter.clear();
                        for (CustomerDialog item : items) {
                            adapter.add(item.getName());
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        // A failed request closes the dialog without a message, and only while the
                        // fragment is attached.
                        if (isAdded()) {
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The adapter may still be empty here; its rows appear once the response adds them.
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes items directly because the adapter was filled from items
                        // in the same order.
                        CustomerDialog item = items.get(which);
                        if (callBack != null) {
                            callBack.onItemSelected(item);
                        }
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_VALUE, item);
                            // The target's onActivityResult is called directly with RESULT_OK and
                            // the entry under EXTRA_VALUE; the dialog closes by itself after the
                            // item click.
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
