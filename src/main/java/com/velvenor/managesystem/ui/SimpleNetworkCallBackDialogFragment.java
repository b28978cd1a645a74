/*
 * A single-choice dialog that fills its rows from a server request. initData reads the params,
 * makes an empty adapter and starts the request at once. The response fills items and the adapter
 * with one string per row, in the same order. A tap then uses the row index to hand the matching
 * item from items to the callback. The dialog closes by itself when the answer is empty or the
 * request fails.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseArray;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SimpleNetworkCallBackDialogParams;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 从服务器取选项的单选框: 按SimpleNetworkCallBackDialogParams的url和参数请求, 用classOriginal解析,
 * 每行显示showField字段。点选一行后交给CallBack.onItemSelected。
 */
public class SimpleNetworkCallBackDialogFragment<T> extends BaseDialogFragment {
    /**
     * Index i here matches adapter row i, and both the single and multiple choice handlers depend
     * on that.
     */
    protected final ArrayList<T> items = new ArrayList<>();
    private SimpleNetworkCallBackDialogParams params;
    protected ArrayAdapter<String> adapter;
    private CallBack callBack;

    public interface CallBack<T> {
        void onItemSelected(T item);
    }

    /**
     * Takes a CallBack of any type and stores it raw, so nothing checks at compile time that it
     * accepts T; it returns this so it can be chained after creation.
     */
    public SimpleNetworkCallBackDialogFragment<T> setCallBack(CallBack<?> callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void initData() {
        super.initData();
        // Other params types fall back to empty params; with no classOriginal, the response then
        // counts as empty and the dialog closes.
        params = mBaseParams instanceof SimpleNetworkCallBackDialogParams ? (SimpleNetworkCallBackDialogParams) mBaseParams
                : new SimpleNetworkCallBackDialogParams();
        // onCreateDialog gives this adapter to the dialog, so it must exist before the dialog is
        // built; the rows are added to it later.
        adapter = new ArrayAdapter<>(getActivity(), itemLayout());
        loadItems();
    }

    /**
     * The row layout; the multiple-choice dialog gives a checkable one.
     */
    protected int itemLayout() {
        return android.R.layout.simple_list_item_1;
    }

    /**
     * The url in the params is already a full address.
     */
    private void loadItems() {
        HashMap<String, String> parameters = params.getParameters();
        // A null parameter map is sent as an empty one.
        mActivity.volleyPost(params.getUrl(), parameters == null ? new HashMap<String, String>() : parameters, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The answer can come after the dialog is gone; the toast and the dismiss need it
                // still attached.
                if (!isAdded()) {
                    return;
                }
                BaseArray<T> original = params.getClassOriginal() == null ? null : new Gson().fromJson(response, params.getClassOriginal());
                if (original == null || original.getRows() == null || original.getRows().isEmpty()) {
                    ToastUtil.show(R.string.empty_data);
                    dismissAllowingStateLoss();
                    return;
                }
                // items is cleared together with the adapter so both hold the same rows in the
                // same order.
                items.clear();
                items.addAll(original.getRows());
                adapter.clear();
                for (T item : items) {
                    // Each row shows the value of the showField field, read from the item by name.
                    adapter.add(LocalSearch.getFieldValue(item, params.getShowField()));
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On error the dialog just closes, with no message.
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
                    @SuppressWarnings("unchecked")
                    public void onClick(DialogInterface dialog, int which) {
                        // A list tap also closes the AlertDialog, so with no callback it only
                        // closes.
                        if (callBack != null) {
                            callBack.onItemSelected(items.get(which));
                        }
                    }
                }).create();
    }
}
