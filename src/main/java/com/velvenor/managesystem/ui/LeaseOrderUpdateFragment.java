/*
 * Runs the add and edit screen for a lease order. In onCreate, the LeaseMainList argument decides
 * the order's identity: with no order, a new UUID, a new serial number and the status "new" are
 * used; with an order, its own id, status and lease number are reused. The form is then filled
 * from the order, or from the current user and today's date. The date picker, the organization
 * dialog and the equipment list are opened with request codes 5, 7 and 6, and their results come
 * back through onActivityResult to update the form. The save and submit menu items both post the
 * whole form to the save endpoint first; on success, submit either starts payment (request 4,
 * which submits afterwards) or submits at once.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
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
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.LeaseMainList;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class LeaseOrderUpdateFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the order; it is prefixed with the class's simple
     * name so it cannot clash with other extras.
     */
    public static final String EXTRA_DETAIL = LeaseOrderUpdateFragment.class.getSimpleName() + ".EXTRA_DETAIL";

    @BindView(R.id.sl_leaseOrganizationColon)
    SingleLineView slLeaseOrganizationColon;
    @BindView(R.id.tv_leasePersonColon)
    EditText tvLeasePersonColon;
    @BindView(R.id.tv_customerAccountColon)
    EditText tvCustomerAccountColon;
    @BindView(R.id.tv_identityCardColon)
    EditText tvIdentityCardColon;
    @BindView(R.id.tv_contacts)
    EditText tvContacts;
    @BindView(R.id.tv_contactPhone)
    EditText tvContactPhone;
    @BindView(R.id.tv_leaseIntroductionColon)
    EditText tvLeaseIntroductionColon;
    @BindView(R.id.tv_leaseEquipmentDetail)
    TextView tvLeaseEquipmentDetail;
    @BindView(R.id.tv_totalDepositColon)
    EditText tvTotalDepositColon;
    @BindView(R.id.tv_totalLeaseColon)
    EditText tvTotalLeaseColon;
    @BindView(R.id.tv_customerAccountNo)
    EditText tvCustomerAccountNo;
    @BindView(R.id.tv_leaseDate)
    TextView tvLeaseDate;
    /**
     * Host activity, cast once in onCreate; its volleyPost sends every request, and its setResult
     * and finish report the outcome to whatever started it.
     */
    private BaseVolleyActivity activity;

    private FragmentManager fragmentManager;
    private CurrentUser currentUser;
    private LeaseMainList detail;
    /**
     * Code of the chosen lease organization. It comes from an existing order in fillViews or from
     * the organization dialog (request 7), and the equipment list cannot be opened while it is
     * empty.
     */
    private String leaseOrgCode;
    /**
     * Identifies the order in every request: it is sent as "id" on save and as "ids" on submit,
     * passed to the equipment list, and used as the payment's main id.
     */
    private String orderId;
    private String dataStatus;
    /**
     * For a new order, a serial number from MyDateUtil.generateSerialNo; for an existing one, its
     * lease number. It is sent on save and becomes the booking order number for payment.
     */
    private String leaseNo;

    /**
     * Passing null gives the add screen, because onCreate treats a missing order as new.
     */
    public static Fragment newInstance(LeaseMainList leaseMainList) {
        Fragment fragment = new LeaseOrderUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DETAIL, leaseMainList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, so the save and submit items would never appear.
        setHasOptionsMenu(true);
        // getArguments is dereferenced directly, so this fragment has to be created through
        // newInstance, which always sets a bundle.
        detail = (LeaseMainList) getArguments().getSerializable(EXTRA_DETAIL);
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(activity);
        fragmentManager = activity.getSupportFragmentManager();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title and the order identity are chosen together here. Keeping the existing id
            // and lease number means later saves send the same identifiers back.
            if (detail == null) {
                actionBar.setTitle(R.string.addOrder);
                orderId = UUID.randomUUID().toString();
                dataStatus = "new";
                leaseNo = MyDateUtil.generateSerialNo();
            } else {
                actionBar.setTitle(R.string.modifyOrder);
                orderId = detail.getId();
                dataStatus = detail.getDataStatus();
                leaseNo = detail.getLeaseNo();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease_order_update, container, false);
        // Binding must happen before fillViews and the listener setup below, because both use the
        // bound view fields.
        ButterKnife.bind(this, view);

        fillViews(detail);
        slLeaseOrganizationColon.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new SysOrgDialogFragment();
                // Request code 7 makes the picked organization come back through onActivityResult,
                // which sets both the shown name and leaseOrgCode.
                dialogFragment.setTargetFragment(LeaseOrderUpdateFragment.this, 7);
                dialogFragment.show(fragmentManager, "");
            }
        });
        return view;
    }

    /**
     * For a new order, only the account number, the staff name and the date (today) are filled in;
     * the other fields stay empty for the user. For an existing order, every field is copied, the
     * date goes through parseDate and formatDate so it matches the picker's format, and the totals
     * are written with String.valueOf.
     */
    private void fillViews(LeaseMainList detail) {
        if (detail == null) {
            tvCustomerAccountNo.setText(currentUser.getName());
            tvLeasePersonColon.setText(currentUser.getRealName());
            tvLeaseDate.setText(MyDateUtil.formatDate(new Date()));
        } else {
            slLeaseOrganizationColon.setTextContent(detail.getLeaseOrgName());
            leaseOrgCode = detail.getLeaseOrgCode();
            tvLeasePersonColon.setText(detail.getLeaseStaffName());
            tvCustomerAccountColon.setText(detail.getCustomerAccount());
            tvCustomerAccountNo.setText(detail.getCustomerAccountNo());
            tvLeaseDate.setText(MyDateUtil.formatDate(MyDateUtil.parseDate(detail.getLeaseDate())));
            tvIdentityCardColon.setText(detail.getIdCard());
            tvContacts.setText(detail.getLinkman());
            tvContactPhone.setText(detail.getLinkmanPhone());
            tvLeaseIntroductionColon.setText(detail.getLeaseText());
            tvTotalDepositColon.setText(String.valueOf(detail.getTotalPayDeposit()));
            tvTotalLeaseColon.setText(String.valueOf(detail.getTotalPayLeaseMoney()));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_order_save_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, save calls saveOrder(2), and submit calls saveOrder(3); any
        // other item is left to super.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                saveOrder(2);
                break;
            case R.id.menu_item_submit:
                saveOrder(3);
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * Reads all eleven form values, trimmed, and sends nothing unless every one is non-empty;
     * otherwise a toast asks for a complete form. The action code only matters after a successful
     * save: 2 closes the screen, and 3 continues to payment or submission.
     */
    private void saveOrder(final int action) {
        if (!TextUtils.isEmpty(orderId)) {
            String leaseOrgName = slLeaseOrganizationColon.getTextContent();
            String leaseStaffName = tvLeasePersonColon.getText().toString().trim();
            String customerAccount = tvCustomerAccountColon.getText().toString().trim();
            String customerAccountNo = tvCustomerAccountNo.getText().toString().trim();
            String leaseDate = tvLeaseDate.getText().toString().trim();
            String identityCard = tvIdentityCardColon.getText().toString().trim();
            String linkman = tvContacts.getText().toString().trim();
            String linkmanPhone = tvContactPhone.getText().toString().trim();
            String leaseText = tvLeaseIntroductionColon.getText().toString().trim();
            String totalPayDeposit = tvTotalDepositColon.getText().toString().trim();
            String totalPayLeaseMoney = tvTotalLeaseColon.getText().toString().trim();

            boolean isValuesOk = !TextUtils.isEmpty(leaseOrgName) && !TextUtils.isEmpty(leaseStaffName) && !TextUtils.isEmpty(customerAccount) && !TextUtils.isEmpty(customerAccountNo) &&
                    !TextUtils.isEmpty(identityCard) && !TextUtils.isEmpty(linkman) && !TextUtils.isEmpty(linkmanPhone) && !TextUtils.isEmpty(leaseText) &&
                    !TextUtils.isEmpty(totalPayDeposit) && !TextUtils.isEmpty(leaseDate) && !TextUtils.isEmpty(totalPayLeaseMoney);
            if (!isValuesOk) {
                ToastUtil.show("请填写完整!");
            } else {
                String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseMainList/appSave.ht");
                ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
                paramsNotEmpty.put("id", orderId);
                paramsNotEmpty.put("leaseNo", leaseNo);
                paramsNotEmpty.put("leaseOrgName", leaseOrgName);
                paramsNotEmpty.put("leaseOrgCode", leaseOrgCode);
                paramsNotEmpty.put("leaseStaffName", leaseStaffName);
                paramsNotEmpty.put("dataStatus", "new");
                // The shown date text is parsed with the pattern yyyy-MM-dd and reformatted by
                // formatDateForServer before it is sent.
                paramsNotEmpty.put("leaseDate", MyDateUtil.formatDateForServer(MyDateUtil.parseDate(leaseDate, "yyyy-MM-dd")));
                paramsNotEmpty.put("linkman", linkman);
                paramsNotEmpty.put("linkmanPhone", linkmanPhone);
                paramsNotEmpty.put("idCard", identityCard);
                paramsNotEmpty.put("leaseText", leaseText);
                paramsNotEmpty.put("totalPayDeposit", totalPayDeposit);
                paramsNotEmpty.put("totalPayLeaseMoney", totalPayLeaseMoney);
                paramsNotEmpty.put("customerAccount", customerAccount);
                paramsNotEmpty.put("customerAccountNo", customerAccountNo);

                MyUtils.showDialog(activity);
                activity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
                    @Override
                    public void onVolleyError(VolleyError volleyError) {
                        ToastUtil.show("保存失败!");
                    }

                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        Base base = new Gson().fromJson(response, Base.class);
                        // The save counts as successful only when the response parses to a Base
                        // with result 1; a null parse or any other result shows the failure toast.
                        // RESULT_OK is set before the action branch, so the caller is told of the
                        // saved change even if payment or submission does not follow.
                        if (base != null && base.getResult() == 1) {
                            ToastUtil.show("保存成功");
                            activity.setResult(Activity.RESULT_OK);
                            if (action == 2) {//点击保存按钮
                                activity.finish();
                            }
                            if (action == 3) {//点击提交按钮
                                // The totals are read again from the fields at response time and
                                // parsed with 0.0 as the fallback. Example: deposit "200" and rent
                                // "" give 200.0 + 0.0 > 0, so payment starts; "0" and "0" give 0,
                                // so the order is submitted at once.
                                String totalPayDeposit = tvTotalDepositColon.getText().toString().trim();
                                String totalPayLeaseMoney = tvTotalLeaseColon.getText().toString().trim();
                                double deposit = MyUtils.parseDouble(totalPayDeposit, 0.0);
                                double lease = MyUtils.parseDouble(totalPayLeaseMoney, 0.0);
                                if (deposit + lease > 0) {//金额大于0
                                    startPayment(deposit, lease);
                                } else {//没有费用，直接提交订单
                                    submit();
                                }
                            }
                        } else {
                            ToastUtil.show("保存失败!");
                        }
                    }
                });
            }
        }

    }

    /**
     * Posts the order id as "ids", the current user's member code, and status "submit". Success
     * sets RESULT_OK and closes the screen; failure shows a toast and keeps the screen open. It is
     * reached either straight after a zero-amount save or after payment returns RESULT_OK for
     * request 4.
     */
    private void submit() {
        if (!TextUtils.isEmpty(orderId)) {
            String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseMainList/submit.ht");
            HashMap<String, String> map = new HashMap<>();
            map.put("ids", orderId);
            map.put("memberCode", CurrentUser.newInstance(activity).getMemberCode());
            map.put("dataStatus", "submit");
            MyUtils.showDialog(activity, R.string.submit);
            activity.volleyPost(url, map, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError volleyError) {
                    ToastUtil.show("提交失败");
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Base base = new Gson().fromJson(response, Base.class);
                    if (base != null && base.getResult() == 1) {
                        ToastUtil.show("提交订单成功");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        ToastUtil.show("提交订单失败");
                    }
                }
            });
        }
    }

    /**
     * Bound through the view binding to the date and equipment detail views; the switch on the
     * view id picks the action.
     */
    @OnClick({R.id.tv_leaseDate, R.id.tv_leaseEquipmentDetail})
    public void onClick(View view) {
        if (view == null) return;
        switch (view.getId()) {
            case R.id.tv_leaseDate:
                // The currently shown date is passed in as the picker's starting value, and
                // request code 5 routes the picked date back.
                BaseYMDTimeDialogFragment fragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(tvLeaseDate.getText().toString().trim()));
                fragment.setTargetFragment(this, 5);
                fragment.show(fragmentManager, "");
                break;
            case R.id.tv_leaseEquipmentDetail:
                // The equipment list needs an organization. Its code is stored in shared
                // preferences under "KEY_LEASE_ORGCODE" before the list is started with the order
                // id, the status and request code 6.
                if (TextUtils.isEmpty(leaseOrgCode)) {
                    ToastUtil.show(R.string.hintSelectLeaseOrg);
                } else {
                    SharedPreferencesUtil.saveString(activity, "KEY_LEASE_ORGCODE", leaseOrgCode);
                    LeaseEquipmentListActivity.start(this, activity, orderId, dataStatus, 6, true);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled, so a cancelled picker, list or payment leaves the
        // form as it was.
        if (resultCode == Activity.RESULT_OK) {
            // 4: 付款完成后提交订单
            if (requestCode == 4) {
                submit();
            }
            if (requestCode == 5 && intent != null) {
                // The picker returns a Date under this extra key; it is reformatted into the same
                // text form that saveOrder parses.
                Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                tvLeaseDate.setText(MyDateUtil.formatDate(date));
            }
            // The equipment list returns new totals as strings, which replace both amount fields;
            // they are read again on the next save or submit.
            if (requestCode == 6 && intent != null) {
                String deposit = intent.getStringExtra(LeaseEquipmentListFragment.EXTRA_DEPOSIT);
                String lease = intent.getStringExtra(LeaseEquipmentListFragment.EXTRA_LEASE_MONEY);
                tvTotalDepositColon.setText(deposit);
                tvTotalLeaseColon.setText(lease);
            }
            if (requestCode == 7 && intent != null) {
                // The dialog returns a CustomerDialog: its name is shown in the form and its id
                // becomes leaseOrgCode.
                CustomerDialog customerDialog = (CustomerDialog) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                slLeaseOrganizationColon.setTextContent(customerDialog.getName());
                leaseOrgCode = customerDialog.getId();
            }
        }
    }

    /**
     * Builds parallel lists joined by the R.string.comma separator, one entry per positive amount,
     * each with its own UUID: type "2" for the deposit and "5" for the rent. Example: deposit
     * 100.0 and rent 50.0 give two UUIDs, payMuch "100.0<sep>50.0" and moneyType "2<sep>5";
     * deposit 0 and rent 50.0 give one UUID, "50.0" and "5".
     */
    private void startPayment(double deposit, double lease) {
        if (deposit + lease > 0) {
            String id = "";
            String payMuch = "";
            String moneyType = "";
            if (deposit > 0) {
                id += UUID.randomUUID().toString();
                payMuch += String.valueOf(deposit);
                moneyType += "2";
            }
            if (lease > 0) {
                id += (deposit > 0 ? getString(R.string.comma) : "") + UUID.randomUUID().toString();
                payMuch += (deposit > 0 ? getString(R.string.comma) : "") + String.valueOf(lease);
                moneyType += (deposit > 0 ? getString(R.string.comma) : "") + "5";
            }
            // The amounts are passed as not editable and tied to this order through its id and
            // lease number. Request code 4 makes a completed payment trigger submit in
            // onActivityResult.
            PayAndBackParams params = new PayAndBackParams();
            params.setId(id);
            params.setMainId(orderId);
            params.setPayMuch(payMuch);
            params.setEditable(false);
            params.setMoneyType(moneyType);
            params.setBookOrderNo(leaseNo);
            params.setOrderType("lease");
            PayAndBackActivity.newInstance(this, PayAndBackActivity.class, params, 4);
        }
    }
}
