/*
 * Shows one lease order on a detail screen and offers the status actions that fit its state. The
 * fragment reads the order from its arguments and fills every field from that copy at once. It
 * then posts the order id to the server and refills the same fields from the detail it gets back.
 * The menu depends on the order's dataStatus string. Submit either opens a payment screen first or
 * posts the status change directly, and a successful status change finishes the host activity with
 * RESULT_OK. The host must be a BaseVolleyActivity, because every request, the current user and
 * the finish all go through it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.LeaseMainList;
import com.velvenor.managesystem.entity.LeaseMainListDetailOriginal;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class LeaseOrderDetailFragment extends BaseFragment {
    /**
     * Host activity cast in onCreate; used for posts, the loading dialog, reading the current user
     * and finishing with a result.
     */
    private BaseVolleyActivity mActivity;
    /**
     * Order passed in through the arguments; when null the fields stay as laid out and
     * onCreateOptionsMenu adds no items.
     */
    private LeaseMainList mLease;
    /**
     * Taken from mLease in onCreate and left null without an order, in which case loadDetail and
     * changeOrderStatus send nothing.
     */
    private String mLeaseId;
    /**
     * Argument key, prefixed with the class's simple name so it cannot collide with keys used by
     * other classes.
     */
    private static final String EXTRA_ITEM = LeaseOrderDetailFragment.class.getSimpleName() + ".EXTRA_ITEM";
    @BindView(R.id.tv_actualHandleDetail)
    TextView tvActualHandleDetail;
    @BindView(R.id.tv_billStatus)
    EditText tvBillStatus;
    @BindView(R.id.tv_contactPhone)
    EditText tvContactPhone;
    @BindView(R.id.tv_contacts)
    EditText tvContacts;
    @BindView(R.id.tv_customerAccountColon)
    TextView tvCustomerAccountColon;
    @BindView(R.id.tv_customerAccountNo)
    TextView tvCustomerAccountNo;
    @BindView(R.id.tv_hasPayedDepositColon)
    EditText tvHasPayedDepositColon;
    @BindView(R.id.tv_hasPayedLeaseColon)
    EditText tvHasPayedLeaseColon;
    @BindView(R.id.tv_identityCardColon)
    EditText tvIdentityCardColon;
    @BindView(R.id.tv_leaseDate)
    TextView tvLeaseDate;
    @BindView(R.id.tv_leaseEquipmentDetail)
    TextView tvLeaseEquipmentDetail;
    @BindView(R.id.tv_leaseIntroductionColon)
    TextView tvLeaseIntroductionColon;
    @BindView(R.id.tv_leaseOrganizationColon)
    EditText tvLeaseOrganizationColon;
    @BindView(R.id.tv_leasePersonColon)
    EditText tvLeasePersonColon;
    @BindView(R.id.tv_orderNo)
    EditText tvOrderNo;
    @BindView(R.id.tv_register)
    EditText tvRegister;
    @BindView(R.id.tv_registerTime)
    EditText tvRegisterTime;
    @BindView(R.id.tv_totalDepositColon)
    EditText tvTotalDepositColon;
    @BindView(R.id.tv_totalLeaseColon)
    EditText tvTotalLeaseColon;

    /**
     * The order is stored as a Serializable argument so it comes back when the fragment is
     * re-created; onCreate reads it under the same key.
     */
    public static LeaseOrderDetailFragment newInstance(LeaseMainList item) {
        Bundle docs = new Bundle();
        docs.putSerializable(EXTRA_ITEM, item);

        LeaseOrderDetailFragment f = new LeaseOrderDetailFragment();
        f.setArguments(docs);

        return f;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setHasOptionsMenu(true);
        // The cast throws ClassCastException unless the hosting activity extends
        // BaseVolleyActivity.
        mActivity = (BaseVolleyActivity) getActivity();
        mLease = (LeaseMainList) getArguments().getSerializable(EXTRA_ITEM);
        if (mLease != null) {
            mLeaseId = mLease.getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lease_order_detail, parent, false);
        // Binding fills the @BindView fields and the two detail-link click handlers; those fields
        // are null before this, so fillViews can only run after it.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCustom(R.string.orderDetail);
        // Showing the list copy first keeps the screen filled while the detail request runs; a
        // successful response overwrites the same views.
        fillViews(mLease);
        loadDetail(mLeaseId);
    }

    /**
     * Posts the order id and, on a good reply, refills the views from the fetched detail; a null
     * or empty id sends no request at all.
     */
    protected void loadDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            id = mLease.getId();
            String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseMainList/appGetListById.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);

            MyUtils.showLoading(mActivity);
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    ToastUtil.show("获取详情失败!");
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    LeaseMainListDetailOriginal data = new Gson().fromJson(response, LeaseMainListDetailOriginal.class);
                    // Success needs result code 1 and a data payload; any other result code, or a
                    // missing payload, shows the failure toast and leaves the fields as they were.
                    if (data.getResult() == 1 && data.getData() != null) {
                        fillViews(data.getData());
                    } else {
                        ToastUtil.show("获取详情失败!");
                    }
                }
            });
        }
    }

    /**
     * Copies each property of the order into its view; a null order leaves every view unchanged,
     * and amounts are turned into text with String.valueOf.
     */
    private void fillViews(LeaseMainList leaseMainList) {
        if (leaseMainList != null) {
            tvOrderNo.setText(leaseMainList.getLeaseNo());
            tvLeaseOrganizationColon.setText(leaseMainList.getLeaseOrgName());
            tvLeasePersonColon.setText(leaseMainList.getLeaseStaffName());

            tvCustomerAccountColon.setText(leaseMainList.getCustomerAccount());
            tvCustomerAccountNo.setText(leaseMainList.getCustomerAccountNo());

            // The lease date string is parsed into a Date and then reformatted by MyDateUtil for
            // display.
            tvLeaseDate.setText(MyDateUtil.formatDate(MyDateUtil.toDate(leaseMainList.getLeaseDate())));

            tvIdentityCardColon.setText(leaseMainList.getIdCard());
            tvContacts.setText(leaseMainList.getLinkman());
            tvContactPhone.setText(leaseMainList.getLinkmanPhone());
            tvLeaseIntroductionColon.setText(leaseMainList.getLeaseText());

            tvHasPayedDepositColon.setText(String.valueOf(leaseMainList.getPayedDeposit()));
            tvHasPayedLeaseColon.setText(String.valueOf(leaseMainList.getPayedLeaseMoney()));
            tvTotalDepositColon.setText(String.valueOf(leaseMainList.getTotalPayDeposit()));
            tvTotalLeaseColon.setText(String.valueOf(leaseMainList.getTotalPayLeaseMoney()));
            tvRegister.setText(leaseMainList.getRegStaffName());
            tvRegisterTime.setText(leaseMainList.getRegDate());
            tvBillStatus.setText(leaseMainList.getDataStatusName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // "new" or "newback" gets delete, commit and alter items, "submit" gets cancel-order, and
        // "cancel" gets delete; any other status, a null status or a null order adds nothing. The
        // check uses the argument copy, not the refreshed detail.
        if (mLease != null && mLease.getDataStatus() != null) {
            String dataStatus = mLease.getDataStatus();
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
                // The totals are read back from the text fields, so after a detail response they
                // hold the server values; text that cannot be parsed counts as 0.0 through the
                // default passed to parseDouble.
                String depositText = tvTotalDepositColon.getText().toString().trim();
                String leaseText = tvTotalLeaseColon.getText().toString().trim();
                double deposit = MyUtils.parseDouble(depositText, 0.0);
                double lease = MyUtils.parseDouble(leaseText, 0.0);
                // Example: a deposit of 100 and a lease of 0 sum to 100, so the payment screen
                // opens; if both are 0 the order is submitted directly with code 2.
                if (deposit + lease > 0) {
                    startPayment(deposit, lease);
                } else {
                    changeOrderStatus(mLeaseId, 2);
                }
                break;
            case R.id.menu_item_delete:
                // Codes map to status strings in changeOrderStatus: 2 is "submit", 3 is
                // "backOrder", 6 is "delete".
                changeOrderStatus(mLeaseId, 6);
                break;
            case R.id.menu_item_alter:
                // Request code 1: when the update screen returns RESULT_OK, onActivityResult
                // finishes this host with RESULT_OK as well.
                LeaseOrderUpdateActivity.start(this, mActivity, mLease, 1);
                break;
            case R.id.menu_item_cancel:
                changeOrderStatus(mLeaseId, 3);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds parallel comma-joined lists of payment ids, amounts and money types, with one entry
     * for each nonzero amount: the deposit first with type 2, then the lease with type 5. Example:
     * deposit 100.0 and lease 50.0 give two random UUIDs, payMuch "100.0" plus separator plus
     * "50.0", and moneyType "2" plus separator plus "5". Deposit 0 and lease 50.0 give a single
     * entry of type "5".
     */
    private void startPayment(double deposit, double lease) {
        if (deposit + lease > 0) {
            String id = "";
            String payMuch = "";
            String moneyType = "";
            if (deposit > 0) {
                id = id + UUID.randomUUID().toString();
                payMuch = payMuch + String.valueOf(deposit);
                moneyType = moneyType + 2;
            }
            if (lease > 0) {
                // The separator is added only when a deposit entry is already present, so none of
                // the lists starts with a separator.
                String sep = id.isEmpty() ? "" : getString(R.string.comma);
                id = id + sep + UUID.randomUUID().toString();
                payMuch = payMuch + sep + String.valueOf(lease);
                moneyType = moneyType + sep + 5;
            }
            PayAndBackParams params = new PayAndBackParams();
            params.setId(id);
            params.setMainId(mLeaseId);
            params.setPayMuch(payMuch);
            // The amounts are fixed on the payment screen, unlike the pager's own payment tab,
            // which is built editable.
            params.setEditable(false);
            params.setMoneyType(moneyType);
            params.setBookOrderNo(mLease != null ? mLease.getOrderNo() : "");
            params.setOrderType("lease");
            // Request code 5: once payment returns RESULT_OK, onActivityResult submits the order
            // with code 2.
            PayAndBackActivity.newInstance(this, PayAndBackActivity.class, params, 5);
        }
    }

    /**
     * Maps the action code to a dataStatus string and posts it with the order id and the user's
     * member code; an empty id or an unknown code returns without sending anything.
     */
    private void changeOrderStatus(final String leaseId, int what) {
        if (TextUtils.isEmpty(leaseId)) return;
        String status = null;
        switch (what) {
            case 2:
                status = "submit";
                break;
            case 3:
                status = "backOrder";
                break;
            case 6:
                status = "delete";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(status)) return;
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseMainList/submit.ht");
        HashMap<String, String> params = new HashMap<>();
        // The "ids" key carries only this one order's id.
        params.put("ids", leaseId);
        CurrentUser currentUser = CurrentUser.newInstance(mActivity);
        String memberCode = currentUser.getMemberCode();
        params.put("memberCode", memberCode);
        params.put("dataStatus", status);

        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.showRes(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base result = new Gson().fromJson(response, Base.class);
                if (result != null && result.getResult() == 1) {
                    ToastUtil.showRes(R.string.updateOrderStatusSuccess);
                    // On success the host closes with RESULT_OK, so the screen that opened it can
                    // reload its list.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    ToastUtil.show(getString(R.string.updateOrderStatusFail));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; any other result is dropped without reaching super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 5 comes back from the payment screen and submits the order; code 1 comes
                // back from the update screen and closes this one.
                case 5:
                    changeOrderStatus(mLeaseId, 2);
                    break;
                case 1:
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.tv_leaseEquipmentDetail:
                    // Opens the equipment list for this order together with its current status,
                    // under request code 0.
                    LeaseEquipmentListActivity.start(this, mActivity, mLeaseId, mLease.getDataStatus(), 0, false);
                    break;
                case R.id.tv_actualHandleDetail:
                    // Opens the actual-handling list for this order under request code 0.
                    LeaseActualListActivity.start(this, mActivity, mLeaseId, 0);
                    break;
                default:
                    break;
            }
        }
    }
}
