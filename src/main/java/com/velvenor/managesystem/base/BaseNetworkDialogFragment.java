/*
 * Loads the choices for a list dialog from the server and sends the chosen one to the target
 * Fragment. onCreate posts getUrl, passed through ApiConst.getUrl, with getparameters through the
 * host Activity's volleyPost. resolveResponse turns the answer into items, and their names fill
 * the adapter the dialog shows. Because the request only starts in onCreate, the dialog can open
 * empty and fill in as the adapter changes. An empty answer shows emptyToast and closes the
 * dialog; a failed request only closes it.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 从服务器取选项的选择框: 用getUrl和getparameters请求, resolveResponse把回答变成选项。
 * 选中后目标Fragment的onActivityResult收到RESULT_OK, EXTRA_VALUE为选中的CustomerDialog。
 */
public abstract class BaseNetworkDialogFragment extends DialogFragment {
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.extra_value";
    protected final String TAG = getClass().getSimpleName();
    /**
     * Kept in the same order as the adapter's rows, so the clicked index picks the matching
     * CustomerDialog.
     */
    private final ArrayList<CustomerDialog> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public abstract String getUrl();

    public HashMap<String, String> getparameters() {
        return new HashMap<>();
    }

    public abstract ArrayList<CustomerDialog> resolveResponse(String response);

    /**
     * Shown when the server offers nothing to choose; the dialog then closes.
     */
    protected void emptyToast() {
        ToastUtil.show(R.string.empty_data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // A null result from getparameters is replaced by an empty map before posting.
        HashMap<String, String> params = getparameters();
        // The host must be a BaseVolleyActivity, or this cast throws.
        ((BaseVolleyActivity) getActivity()).volleyPost(ApiConst.getUrl(getUrl()), params == null ? new HashMap<String, String>() : params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                ArrayList<CustomerDialog> result = resolveResponse(response);
                // resolveResponse runs even if the answer arrives after the dialog was closed.
                // Only the dialog work after it is skipped once the fragment is no longer added.
                if (!isAdded()) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    emptyToast();
                    // dismissAllowingStateLoss is used because the answer may arrive after the
                    // Activity saved its state, when a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    return;
                }
                items.clear();
                items.addAll(result);
                adapter.clear();
                for (CustomerDialog item : items) {
                    adapter.add(item.getName());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a target Fragment, a click only closes the dialog.
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_VALUE, items.get(which));
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
