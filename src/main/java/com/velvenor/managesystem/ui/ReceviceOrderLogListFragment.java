/*
 * Shows the receive-order logs of one order, whose id comes from the arguments and is sent as
 * mainId. Each reply replaces the whole list rather than adding a page. The adapter gets this
 * fragment as its callback, and onClick handles a row's confirm button. On success it posts the
 * confirmation, marks the host activity's result OK and requests the list again. A row click opens
 * EvaluateLogListActivity with request code 1, and an OK result from it also requests the list
 * again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ReceviceOrderLogAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ReceviceOrderLog;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已接单列表: 一个预约单的接单记录。未确认的一条可以点"确认接单"确认; 点击一行打开对接单单位的评价。
 */
public class ReceviceOrderLogListFragment extends BaseListFragment implements ReceviceOrderLogAdapter.Callback {
    /**
     * Built from the class's simple name, so the key follows the class name.
     */
    private static final String EXTRA_ORDER_ID = ReceviceOrderLogListFragment.class.getSimpleName() + ".EXTRA_ORDER_ID";
    /**
     * The list and confirm requests share this path prefix.
     */
    private static final String BASE_PATH = "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/receviceOrderLog/";
    private final ArrayList<ReceviceOrderLog> logs = new ArrayList<>();
    private ReceviceOrderLogAdapter<ReceviceOrderLog> adapter;
    /**
     * Null when the fragment has no arguments.
     */
    private String orderId;

    public static ReceviceOrderLogListFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ORDER_ID, orderId);
        ReceviceOrderLogListFragment fragment = new ReceviceOrderLogListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        orderId = getArguments() == null ? null : getArguments().getString(EXTRA_ORDER_ID);
        adapter = new ReceviceOrderLogAdapter<>(mActivity, logs, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mListview.setDividerHeight(0);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return BASE_PATH + "appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        return new ParamsNotEmpty().put("mainId", orderId).getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<ReceviceOrderLog> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<ReceviceOrderLog>>() {
        }.getType());
        // The list is cleared before rows are added, so every reply is the full list; a null or
        // row-less reply leaves it empty.
        logs.clear();
        if (original != null && original.getRows() != null) {
            logs.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count header views, and anything outside the rows is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index >= 0 && index < logs.size()) {
            // Request code 1 is the one onActivityResult reacts to.
            EvaluateLogListActivity.start(this, mActivity, logs.get(index), 1);
        }
    }

    /**
     * The confirm button of a row; its tag is the row's log. A confirmed log stays as it is.
     */
    @Override
    public void onClick(View view) {
        // Views without a log tag are ignored.
        if (!(view.getTag() instanceof ReceviceOrderLog)) {
            return;
        }
        ReceviceOrderLog log = (ReceviceOrderLog) view.getTag();
        // Only "T" counts as confirmed; any other value, null included, goes on to the confirm
        // request.
        if ("T".equals(log.getIfConfirm())) {
            return;
        }
        // Sends the log's mainId and the cooperating member's code with ifConfirm set to "T".
        ParamsNotEmpty params = new ParamsNotEmpty()
                .put("mainId", log.getMainId())
                .put("cooperativeMemberCode", log.getCooperativeMemberCode())
                .put("ifConfirm", "T");
        // The dialog is dismissed in both the response and the error callback.
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl(BASE_PATH + "appConfirm.ht"), params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Base base = new Gson().fromJson(response, Base.class);
                // A result of 1 is success. Anything else shows the server's message, or a generic
                // failure when the reply parsed to null.
                if (base != null && base.getResult() == 1) {
                    ToastUtil.show(R.string.success_operation);
                    // Marks the host activity's result OK so its caller learns something changed,
                    // then posts the list request again.
                    mActivity.setResult(Activity.RESULT_OK);
                    volleyPost();
                } else {
                    ToastUtil.show(base == null ? getString(R.string.failure_operation) : base.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the evaluation screen opened from a row click.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            volleyPost();
        }
    }
}
