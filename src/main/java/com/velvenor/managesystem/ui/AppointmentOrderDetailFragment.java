/*
 * Shows one appointment order and offers actions that depend on its dataStatus. The menu items
 * either call submitOrderStatus or open other screens for a result. submitOrderStatus posts the
 * new status, and on success it finishes the host activity with RESULT_OK so the opener can
 * refresh. Submitting an order that has a deposit takes two steps. The payment screen opens with
 * request 7, and only when it returns OK does onActivityResult send the submit.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class AppointmentOrderDetailFragment extends BaseOrderDetailFragment {
    public static AppointmentOrderDetailFragment newInstance(BookOrderInfo bookOrderInfo) {
        Bundle bundle = new Bundle();
        // Stores the order in the fragment arguments under this key.
        bundle.putSerializable("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM", bookOrderInfo);
        AppointmentOrderDetailFragment fragment = new AppointmentOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Chooses menu items by status. "new" and "newback" get delete, commit and alter. "submit"
        // gets cancel. "cancel" gets delete. Any other status adds only what the super call
        // inflated.
        if (bookOrderInfo != null && bookOrderInfo.getDataStatus() != null) {
            String dataStatus = bookOrderInfo.getDataStatus();
            if (dataStatus.equals("new") || dataStatus.equals("newback")) {
                inflater.inflate(R.menu.menu_delete_commit_alter, menu);
            }
            if (dataStatus.equals("submit")) {
                inflater.inflate(R.menu.menu_cancel_order, menu);
            }
            if (dataStatus.equals("cancel")) {
                inflater.inflate(R.menu.menu_delete, menu);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_submit:
                // The deposit is parsed from the displayed text, with 0.0 as the fallback. A
                // nonzero value such as text "50" opens the payment screen with payMuch "50.0".
                // Zero submits straight away.
                double deposit = MyUtils.toDouble(tvBookDeposit.getTextContent(), 0.0);
                if (deposit != 0.0) {
                    PayAndBackParams params = new PayAndBackParams();
                    // Each payment record gets a new random id. The money type "1" and order type
                    // "order" are fixed values.
                    params.setId(UUID.randomUUID().toString());
                    params.setEditable(false);
                    params.setMainId(bookOrderInfo.getId());
                    params.setPayMuch(String.valueOf(deposit));
                    params.setMoneyType("1");
                    params.setBookOrderNo(bookOrderInfo.getBookNo());
                    params.setOrderType("order");
                    // Request code 7 is handled in onActivityResult, which sends the submit once
                    // payment returns OK.
                    PayAndBackActivity.newInstance(this, PayAndBackActivity.class, params, 7);
                    break;
                } else {
                    submitOrderStatus(2);
                    break;
                }
            case R.id.menu_item_delete:
                // Code 6 maps to the "delete" status in submitOrderStatus.
                submitOrderStatus(6);
                break;
            case R.id.menu_item_alter:
                AppointmentOrderUpdateActivity
                        .launch(this, activity, bookOrderInfo, 1);
                break;
            case R.id.menu_item_cancel:
                // Code 3 maps to "backOrder", so cancelling an order sends that status.
                submitOrderStatus(3);
                break;
        }
        // The super call is made for every item, including the ones handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.orderDetail);
    }

    /**
     * Maps the action codes to server status strings: 2 is "submit", 3 is "backOrder" and 6 is
     * "delete". Any other code, or an order without an id, returns without sending a request.
     */
    private void submitOrderStatus(final int type) {
        if (bookOrderInfo == null || bookOrderInfo.getId() == null) {
            return;
        }
        String url;
        HashMap<String, String> parameters = new HashMap<>();
        String subType = "";
        switch (type) {
            case 2:
                subType = "submit";
                break;
            case 3:
                subType = "backOrder";
                break;
            case 6:
                subType = "delete";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(subType)) {
            return;
        }
        url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo/submit.ht");
        parameters.put("ids", bookOrderInfo.getId());
        // The ids parameter carries a single order id, with the current user's member code sent
        // alongside it.
        parameters.put("memberCode", CurrentUser.newInstance(activity).getMemberCode());
        parameters.put("dataStatus", subType);
        MyUtils.showDialogLoading(activity);
        activity.volleyPost(url, parameters, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.show("操作失败");
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                Base base = gson.fromJson(response, Base.class);
                // Only a parsed result of 1 counts as success. It sets RESULT_OK and finishes, so
                // a list opened with request 4 reloads.
                if (base != null && base.getResult() == 1) {
                    ToastUtil.show("修改订单状态成功");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtil.show("修改订单状态失败");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than OK are ignored completely, and the super call is skipped for them
        // too.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                case 7:
                    submitOrderStatus(2);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
