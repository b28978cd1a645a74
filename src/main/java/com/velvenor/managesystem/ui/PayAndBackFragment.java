/*
 * Lets a user record a payment or refund against an order. It lists earlier payment log rows under
 * a header that holds the amount field and the chosen pay way, and it posts new payments. A pick
 * in the pay-way dialog (request 1), then the amount check and the confirm dialog (request 3),
 * lead into onActivityResult. From there it either saves the payment directly or, for WeChat on
 * non-work orders, fetches prepay data, signs it, hands it to the WeChat SDK and sets payPending.
 * The next onResume sees payPending and asks the server for the result. On success both paths set
 * the activity result to OK, notify the CallBack, re-post the list request and close pages of type
 * "detail".
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.PayAndBackAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.entity.PayMoneyLog;
import com.velvenor.managesystem.entity.PayMoneyLogListOriginal;
import com.velvenor.managesystem.entity.PayWay;
import com.velvenor.managesystem.entity.TencentPay;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PayResult;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class PayAndBackFragment extends BaseListFragment {
    private FragmentManager fragmentManager;
    @BindView(R.id.btn_nextStep)
    Button btnNextStep;
    private ArrayList<PayWay> payWays;
    private ArrayList<PayMoneyLog> payMoneyLogs;
    /**
     * Starts as a blank PayWay so later getCode calls have an object; it is replaced by the
     * dialog's pick for request code 1.
     */
    private PayWay selectedPayWay = new PayWay();
    /**
     * Taken from mBaseParams in initData when it is a PayAndBackParams, otherwise a fresh
     * instance; every request reads its ids, types and amounts from it.
     */
    private PayAndBackParams params;
    private PayAndBackAdapter<PayMoneyLog> adapter;
    /**
     * Optional; both success paths check it for null before calling onPaySuccess.
     */
    private CallBack callBack;
    /**
     * Generated per WeChat attempt and sent as out_trade_no, then sent again as onlineOrderNO in
     * the status query, so the two requests refer to the same online order.
     */
    private String onlineOrderNo;
    /**
     * Set only after the WeChat request is sent; onResume clears it and runs one status query.
     */
    private boolean payPending;

    @BindView(R.id.et_settlementMoney)
    EditText mEtSettlementMoney;
    @BindView(R.id.tv_hasSettlement_settlementInfo)
    TextView mTvHasSettlementSettlementInfo;
    @BindView(R.id.tv_settlementWay)
    TextView tvSettlementWay;
    private IWXAPI wxApi;

    @SuppressLint("HandlerLeak")
    private Handler handler = new MyHandler();

    /**
     * Turns a message whose what is 2 and whose obj is a result map into a PayResult, and toasts
     * success or failure by its status; other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before querying means a later resume does not query the same payment
        // again.
        if (payPending) {
            payPending = false;
            queryPayStatus();
        }
    }

    /**
     * Posts the same fields as savePayMoney plus onlineOrderNO to the query endpoint. Unlike
     * savePayMoney, it does not assign a new id, so it sends whatever id params already holds.
     */
    private void queryPayStatus() {
        String url = ApiConst.getFullUrl("/order/pay/tencentPayQuery.ht");
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("id", params.getId());
        p.put("mainId", params.getMainId());
        p.put("payWay", selectedPayWay.getCode());
        p.put("payTime", MyDateUtil.formatDateTime(new Date()));
        // An editable amount sends the typed text, otherwise the amount from params; payMuchTotal
        // below always sends the field's text.
        p.put("payMuch", params.isEditable() ? mEtSettlementMoney.getText().toString() : params.getPayMuch());
        p.put("operationWay", "1");
        p.put("moneyType", params.getMoneyType());
        p.put("orderType", params.getOrderType());
        p.put("bookOrderNo", params.getBookOrderNo());
        p.put("payMuchTotal", MyStringUtil.getText(mEtSettlementMoney));
        p.put("onlineOrderNO", onlineOrderNo);
        mActivity.volleyPost(url, p.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String re) throws JSONException {
                Base b = new Gson().fromJson(re, Base.class);
                ToastUtil.show(b.getMessage());
                if (b.getResult() == 1) {
                    mActivity.setResult(Activity.RESULT_OK);
                    if (callBack != null) {
                        callBack.onPaySuccess();
                    }
                    volleyPost();
                    // Only pages of type "detail" (any case) close after success; other page types
                    // stay open to show the refreshed list.
                    if ("detail".equalsIgnoreCase(params.getPageType())) {
                        mActivity.finish();
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError er) {
                ToastUtil.showRes(R.string.failPay);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only broadcasts from senders holding the named permission reach the receiver; onDestroy
        // unregisters it, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter("com.velveNor.managesystem.weijia.ACTION_SHOW_NOTIFICATION");
        mActivity.registerReceiver(resultReceiver, filter, "com.velveNor.managesystem.weijia.PERM_PRIVATE", null);
    }

    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing error-code extra shows as -1.
            int result = intent.getIntExtra("com.velveNor.managesystem.weijia.EXTRA_ERRCODE", -1);
            ToastUtil.show("result=" + result);
        }
    };

    /**
     * Order matters here: params must exist before the pay-way list reads its order type, and the
     * adapter wraps payMoneyLogs, which resolveResponse later fills in place.
     */
    @Override
    public void initData() {
        super.initData();
        if (mBaseParams != null) {
            if (mBaseParams instanceof PayAndBackParams) {
                params = (PayAndBackParams) mBaseParams;
            }
        }
        if (params == null) {
            params = new PayAndBackParams();
        }
        fragmentManager = getActivity().getSupportFragmentManager();
        payWays = new ArrayList<>();
        payWays.add(new PayWay(getString(R.string.weChat), "1"));
        payWays.add(new PayWay(getString(R.string.aliPay), "2"));
        // Orders of type "order" offer only codes 1 and 2; all other types also get codes 3 and 4.
        if (!MyStringUtil.isEqual("order", params.getOrderType())) {
            payWays.add(new PayWay(getString(R.string.cash), "3"));
            payWays.add(new PayWay(getString(R.string.otherPayWay), "4"));
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        payMoneyLogs = new ArrayList<>();
        // The adapter shares this list object, so it must be changed in place rather than
        // reassigned.
        adapter = new PayAndBackAdapter<>(mActivity, payMoneyLogs);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // The header is inflated without being attached and is then bound with ButterKnife, so the
        // annotated view fields exist only after this method runs.
        setTitleCustom(params.getTitle());
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_settlement_info, mListview, false);
        ButterKnife.bind(this, headerView);
        mEtSettlementMoney.setText(String.valueOf(MyStringUtil.stripSeparator(params.getPayMuch(), getString(R.string.comma))));
        // When params is not editable the amount is fixed, and the save and query requests send
        // params.getPayMuch() instead of the text.
        mEtSettlementMoney.setEnabled(params.isEditable());
        mListview.addHeaderView(headerView);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/payMoneyLog/appGetList.ht";
    }

    /**
     * The list request is filtered by the order's mainId alone.
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("mainId", params.getMainId());
        return p.getParams();
    }


    /**
     * Replaces the rows and the paid total only when result is 1 and rows is non-null; otherwise
     * the old rows and total stay on screen.
     */
    @Override
    public void resolveResponse(String response) {
        PayMoneyLogListOriginal originalData = new Gson().fromJson(response, PayMoneyLogListOriginal.class);
        if (originalData.getResult() == 1 && originalData.getRows() != null) {
            payMoneyLogs.clear();
            payMoneyLogs.addAll(originalData.getRows());
            adapter.notifyDataSetChanged();
            String s = getString(R.string.hasSettlementWithPlaceHolder, MyStringUtil.formatNumber(sumPaidMoney(originalData.getRows())));
            mTvHasSettlementSettlementInfo.setText(s);
        }
    }

    /**
     * Receives clicks from the two views that the view binding wires up; a null view is ignored.
     */
    @OnClick
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_settlementWay:
                BaseArrayCallBackDialogFragment dialogFragment = PayWayDialogFragment.newInstance(payWays);
                if (dialogFragment != null) {
                    dialogFragment.setTargetFragment(this, 1);
                    dialogFragment.show(fragmentManager, "");
                }
                break;
            case R.id.btn_nextStep:
                // Text that cannot be parsed becomes 0 and fails the check. For example "0.005" is
                // refused, while "0.01" and "10000000" pass.
                double money = MyStringUtil.toDouble(mEtSettlementMoney.getText().toString().trim(), 0);
                if (money > 10000000 || money < 0.01) {
                    ToastUtil.show("请输入合理的金额!");
                } else {
                    // Passes the raw text rather than the parsed number; showPayConfirm parses it
                    // again.
                    showPayConfirm(selectedPayWay, MyStringUtil.getText(mEtSettlementMoney));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires a PayWay and a non-empty pay-way label, and stops on an amount of 0. It then opens
     * a confirm dialog with request code 3, whose text is the way's name, a colon, the amount and
     * the yuan suffix. String.valueOf turns "12.50" into "12.5".
     */
    private void showPayConfirm(PayWay payWay, String strMoney) {
        String[] elements;
        String text;
        if (payWay == null) {
            ToastUtil.show("请选择支付方式!");
        } else if (MyStringUtil.isTextEmpty(tvSettlementWay)) {
            ToastUtil.show("请选择支付方式!");
        } else {
            if (MyStringUtil.isEmpty(strMoney)) {
                ToastUtil.show("请输入金额!");
            }
            double money = MyStringUtil.toDouble(strMoney, 0);
            if (money == 0) {
                ToastUtil.show("请输入正确的金额!");
            } else {
                elements = new String[]{payWay.getName(), getString(R.string.colon), String.valueOf(money), getString(R.string.yuan)};
                text = MyStringUtil.concat(elements);
                BaseConfirmDialogFragment dialogFragment = BaseConfirmDialogFragment.newInstance(text, R.string.confirmMoney);
                dialogFragment.setTargetFragment(this, 3);
                dialogFragment.show(fragmentManager, "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs return here without doing anything, so both request codes need
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (data != null) {
                // The dialog returns the chosen PayWay as a Serializable extra under this key;
                // showing its name also satisfies showPayConfirm's label check.
                selectedPayWay = (PayWay) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
                tvSettlementWay.setText(selectedPayWay.getName());
            }
        }
        if (requestCode == 3) {
            // WeChat (code 1) goes online only when the order type is not "work"; every other
            // combination, including WeChat on work orders, is saved straight away.
            if (!MyStringUtil.isEqual(params.getOrderType(), "work") && MyStringUtil.isEqual(selectedPayWay.getCode(), "1")) {
                startWechatPay();
            } else {
                savePayMoney();
            }
        }
    }

    private void savePayMoney() {
        String url = ApiConst.getFullUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/payMoneyLog/v280_appSave.ht");
        ParamsNotEmpty p = new ParamsNotEmpty();
        // Each save gets a new random id, so confirming twice creates two separate log entries.
        params.setId(UUID.randomUUID().toString());
        p.put("id", params.getId());
        p.put("mainId", params.getMainId());
        p.put("payWay", selectedPayWay.getCode());
        p.put("payTime", MyDateUtil.formatDateTime(new Date()));
        p.put("payMuch", params.isEditable() ? mEtSettlementMoney.getText().toString() : params.getPayMuch());
        p.put("operationWay", "1");
        p.put("moneyType", params.getMoneyType());
        p.put("orderType", params.getOrderType());
        p.put("bookOrderNo", params.getBookOrderNo());
        p.put("payMuchTotal", MyStringUtil.getText(mEtSettlementMoney));
        mActivity.volleyPost(url, p.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String re) throws JSONException {
                Base b = new Gson().fromJson(re, Base.class);
                ToastUtil.show(b.getMessage());
                if (b.getResult() == 1) {
                    mActivity.setResult(Activity.RESULT_OK);
                    if (callBack != null) {
                        callBack.onPaySuccess();
                    }
                    volleyPost();
                    if ("detail".equalsIgnoreCase(params.getPageType())) {
                        mActivity.finish();
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError er) {
                ToastUtil.showRes(R.string.failPay);
            }
        });

    }

    private void startWechatPay() {
        // A new order number for each attempt, so a retry never reuses the previous out_trade_no.
        onlineOrderNo = MyDateUtil.newOrderNo();
        //访问相关链接
        String url = ApiConst.getFullUrl("/order/pay/tencentPay.ht");
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("body", params.getOrderTypeName(mActivity));
        // The fee sent is the field's text as typed, not a parsed or converted number.
        p.put("total_fee", MyStringUtil.getText(mEtSettlementMoney));
        p.put("out_trade_no", onlineOrderNo);
        MyUtils.showProgress(getActivity(), "获取订单中...");
        mActivity.volleyPost(url, p.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    if (response == null) {
                        ToastUtil.show("服务器请求错误");
                    } else {
                        Log.e("get server pay params:", response);
                        Gson gson = new Gson();
                        TencentPay result = gson.fromJson(response, TencentPay.class);
                        // Any result_code other than SUCCESS shows a failure message and leaves
                        // payPending unset, so no status query follows.
                        if (!MyStringUtil.isSame("SUCCESS", result.getResult_code())) {
                            ToastUtil.show(MyStringUtil.concatRes(new int[]{R.string.generatePrePayOrder, R.string.failure}));

                        } else {
                            // LinkedHashMap keeps insertion order, so joinMap joins the fields in
                            // exactly this order with key last; the signature depends on that
                            // order.
                            LinkedHashMap<String, String> map = new LinkedHashMap<>();
                            map.put("appid", "YOUR_WECHAT_APP_ID");
                            map.put("noncestr", result.getNonce_str());
                            map.put("package", "Sign=WXPay");
                            map.put("partnerid", result.getMch_id());
                            map.put("prepayid", result.getPrepay_id());
                            // Milliseconds divided by 1000 give whole seconds, e.g. 1700000000123
                            // becomes "1700000000". The same string goes into both the map and the
                            // request so that the signature matches.
                            String timeStamp = MyStringUtil.toText(System.currentTimeMillis() / 1000);
                            map.put("timestamp", timeStamp);
                            map.put("key", "YOUR_WECHAT_API_KEY");
                            String temp = MyStringUtil.joinMap(map, "&");
                            //调起微信支付
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            req.nonceStr = result.getNonce_str();
                            req.packageValue = "Sign=WXPay";
                            req.partnerId = result.getMch_id(); // partnerid
                            req.prepayId = result.getPrepay_id(); // prepayid
                            req.timeStamp = timeStamp; //10位系统时间戳
                            // The sign is the uppercase digest of the joined map, so each req
                            // field must equal its value in the map above.
                            req.sign = MyUtils.digest(temp).toUpperCase();// 签名
                            req.checkArgs();
                            wxApi.sendReq(req);
                            payPending = true;
                        }
                    }
                } catch (Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    ToastUtil.show("PAY_GET异常：" + e.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("error=" + error);
                ToastUtil.showRes(R.string.failPay);
            }
        });
    }

    /**
     * Rows with operationWay "1" add to the total and all other rows subtract; payMuch that does
     * not parse counts as 0. For example, rows (1, "100"), (2, "30") and (1, "abc") give 100 - 30
     * + 0 = 70.
     */
    private double sumPaidMoney(ArrayList<PayMoneyLog> payMoneyLogs) {
        double paidMoneySum = 0;
        for (PayMoneyLog payMoneyLog : payMoneyLogs) {
            double payMuch;
            try {
                payMuch = Double.parseDouble(payMoneyLog.getPayMuch());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                payMuch = 0;
            }
            if ("1".equals(payMoneyLog.getOperationWay())) {
                paidMoneySum += payMuch;
            } else {
                paidMoneySum -= payMuch;
            }
        }
        return paidMoneySum;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(resultReceiver);
    }

    /**
     * Sets the order type to "order" and the amount to "1", then runs initData again, which
     * rebuilds the pay-way list and the adapter from params.
     */
    @Override
    public void initMockData() {
        super.initMockData();
        params.setOrderType("order");
        params.setPayMuch("1");
        initData();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PayAndBackFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void onPaySuccess();
    }
}
