/*
 * Works like BaseNetworkDialogFragment, but the items may be of any type and the result goes to a
 * callback. onCreate calls super first, then posts getUrl and getparameters through
 * mActivity.volleyPost. resolveResponse turns the answer into items, and showName gives each item
 * its row text. A click hands the item at that row to the Callback set through setCallBack, which
 * returns this so it can be chained after construction.
 */
package com.velvenor.managesystem.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.ui.BaseDialogFragment;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 从服务器取选项的选择框, 参数由BaseParams传入(见BaseDialogFragment.newInstance)。
 * 每项用showName显示, 选中的对象交给Callback。
 */
public abstract class BaseNetworkNewDialogFragment extends BaseDialogFragment {
    private final ArrayList<Object> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * This is not kept in the arguments, so a dialog the system recreates has no callback and its
     * clicks do nothing.
     */
    private Callback callBack;

    public interface Callback<T> {
        void select(T item);
    }

    public abstract String getUrl();

    public HashMap<String, String> getparameters() {
        return new HashMap<>();
    }

    public abstract ArrayList<?> resolveResponse(String response);

    /**
     * The text of one choice; the item's own text by default.
     */
    protected String showName(Object item) {
        // String.valueOf also handles null items and shows the text null.
        return String.valueOf(item);
    }

    public BaseNetworkNewDialogFragment setCallBack(Callback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData runs in here, so getparameters below can read what it set up.
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        HashMap<String, String> params = getparameters();
        // A null parameter map is replaced by an empty one before posting.
        mActivity.volleyPost(ApiConst.getUrl(getUrl()), params == null ? new HashMap<String, String>() : params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                ArrayList<?> result = resolveResponse(response);
                // The parsed result is dropped without touching the dialog once the fragment is no
                // longer added.
                if (!isAdded()) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    ToastUtil.show(R.string.empty_data);
                    dismissAllowingStateLoss();
                    return;
                }
                items.clear();
                items.addAll(result);
                adapter.clear();
                // Row texts follow the order of items, so row which matches items.get(which).
                for (Object item : items) {
                    adapter.add(showName(item));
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
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            // The raw Callback receives the item with no type check, so a Callback
                            // of the wrong type fails only when its select method casts the item.
                            callBack.select(items.get(which));
                        }
                    }
                }).create();
    }
}
