/*
 * Shows an order's detail screen with a confirm action that lets the logged-in member receive the
 * order. Confirming shows only a notice when the order's data status is already "receivePublish".
 * Otherwise it opens a dialog that states the deposit and collects an optional message. A positive
 * deposit sends the user to the payment screen with request code 1, and onActivityResult posts the
 * receive request only when that screen returns RESULT_OK. A zero deposit posts the request as
 * soon as the dialog is confirmed. The message field is shared between the dialog and
 * receiveOrder, so the dialog must be shown before receiveOrder runs.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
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

public class OnlineReceiveOrderDetailFragment extends BaseOrderDetailFragment {
    /**
     * Created anew each time the receive dialog opens and read by receiveOrder, so it is null
     * until showReceiveDialog has run at least once.
     */
    private EditText messageInput;

    /**
     * Stores the order as a Serializable argument under the extra-item key and returns a new
     * fragment carrying that bundle.
     */
    public static OnlineReceiveOrderDetailFragment fillViews(BookOrderInfo item) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM", item);

        OnlineReceiveOrderDetailFragment fragment = new OnlineReceiveOrderDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.orderDetail);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                // An order already in "receivePublish" status cannot be received twice, so a
                // notice dialog replaces the receive dialog.
                if ("receivePublish".equals(bookOrderInfo.getDataStatus())) {
                    BaseConfirmDialogFragment.show(activity, "订单已经接单完成,无法重复接单!", "");
                } else
                    showReceiveDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showReceiveDialog() {
        // parseDouble is given 0.0 as its fallback value. Any deposit of 0 or less skips payment,
        // and confirming then receives the order directly.
        final double deposit = MyUtils.parseDouble(bookOrderInfo.getBookDeposit(), 0.0);
        // The amount is concatenated as a double and wrapped in a red font tag that Html.fromHtml
        // renders in the title. For example, a deposit "50" appears as 50.0 in red.
        String message = "接单需要支付<font color='#FF0000'>" + deposit + "元</font>,是否确认接单";

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Html.fromHtml(message));
        messageInput = new EditText(activity);
        messageInput.setHint(R.string.hintInput);
        builder.setView(messageInput);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A positive deposit launches payment with request code 1. The payment carries a
                // fresh random UUID as its id, the order id as main id, the deposit as a fixed
                // non-editable amount, money type "1" and order type "order".
                if (deposit > 0) {
                    PayAndBackParams params = new PayAndBackParams();
                    params.setId(UUID.randomUUID().toString());
                    params.setMainId(bookOrderInfo.getId());
                    params.setPayMuch(String.valueOf(deposit));
                    params.setEditable(false);
                    params.setMoneyType("1");
                    params.setBookOrderNo(bookOrderInfo.getBookNo());
                    params.setOrderType("order");
                    PayAndBackActivity.newInstance(OnlineReceiveOrderDetailFragment.this, PayAndBackActivity.class
                        , params, 1);
                } else receiveOrder();
            }
        });
        // Cancel only dismisses the dialog, and nothing is sent.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Posts the receive request for the current order with the trimmed dialog text and the member
     * code of the current user.
     */
    private void receiveOrder() {
        String id = bookOrderInfo.getId();
        String text = messageInput.getText().toString().trim();
        CurrentUser currentUser = CurrentUser.newInstance(activity);
        String memberCode = currentUser.getMemberCode();

        // Without an order id or member code, it returns silently with no request and no toast.
        if (id == null || memberCode == null) return;

        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo" +
                "/receive.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("text", text);
        params.put("memberCode", memberCode);

        activity.volleyPost(url, params, new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.showRes(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The reply's message is always toasted. A result of 1 means success, which sets
                // RESULT_OK and finishes the activity so the calling list can refresh.
                Base base = new Gson().fromJson(response, Base.class);
                ToastUtil.show(base.getMessage());

                if (1 == base.getResult()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and request code 1 is the payment launched from the
        // receive dialog.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Deposit has been paid, now receive the order
                case 1:
                    receiveOrder();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
