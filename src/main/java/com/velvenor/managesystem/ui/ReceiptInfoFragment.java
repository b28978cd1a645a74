/*
 * Edits one outgoing invoice record (RProInvoiceRecd). It fills a form from the record passed in
 * its arguments, or builds a new record with a random id, and locks the form once the record is
 * waiting for check or has passed. receiptState is derived from the record's data status and
 * decides which options menu appears and whether fields can be edited. Saving first posts the
 * invoice number for a uniqueness check and only then posts the whole record. Submitting also
 * checks the required fields and, after a successful save, shows a confirmation dialog whose OK
 * result starts the process. Pickers, dialogs and the detail list report back through
 * onActivityResult, keyed by request codes, and their values are written both into receipt and
 * into the form.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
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
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompleteMessage;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * The fragment is also the click listener for the picker fields and the goods-detail link; onClick
 * routes each click by the view's Integer tag.
 */
public class ReceiptInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_unitName_receiptInfo) SingleLineViewNew mUnitNameTv;//单位名称
    @BindView(R.id.et_taxpayerNo_receiptInfo) SingleLineViewNew mTaxpayerNoEt;//纳税人识别号
    @BindView(R.id.et_openingBank_receiptInfo) SingleLineViewNew mOpeningBankEt;//开户银行
    @BindView(R.id.et_address_receiptInfo) SingleLineViewNew mAddressEt;//地址
    @BindView(R.id.et_phone_receiptInfo) SingleLineViewNew mPhoneEt;//电话
    @BindView(R.id.et_account_receiptInfo) SingleLineViewNew mAccountEt;//账号
    @BindView(R.id.tv_contractBill_receiptInfo) SingleLineViewNew mContractBillEt;//合同大单
    @BindView(R.id.et_contractAccount_receiptInfo) SingleLineViewNew mContractAccountEt;//合同金额
    @BindView(R.id.et_affairContent_receiptInfo) SingleLineViewNew mAffairContentEt;//事务内容
    @BindView(R.id.et_customerReponsible_receiptInfo) SingleLineViewNew mCustomerReponsibleEt;
    @BindView(R.id.et_receiptType_receiptInfo) SingleLineViewNew mReceiptTypeTv;
    @BindView(R.id.et_remarks_receiptInfo) SingleLineViewNew mRemarksEt;
    /**
     * Shows the amount in capital form; it is rewritten from the amount whenever mTaxTotalEt's
     * text changes, rather than typed.
     */
    @BindView(R.id.et_taxTotalCap_receiptInfo) EditText mTaxTotalCapEt;
    /**
     * Invoice amount. Edits here update receipt's maked invoice amount through onTextChanged. It
     * is enabled only when a single contract bill is chosen and the record is not locked.
     */
    @BindView(R.id.et_taxTotal_receiptInfo) EditText mTaxTotalEt;
    @BindView(R.id.et_receiptNumber_receiptInfo) SingleLineViewNew mReceiptNumberEt;
    @BindView(R.id.et_receiptTime_receiptInfo) SingleLineViewNew mReceiptTimeEt;
    @BindView(R.id.et_receiptPerson_receiptInfo) SingleLineViewNew mReceiptPersonEt;
    @BindView(R.id.et_registerPerson_receiptInfo) SingleLineViewNew mRegisterPersonEt;
    @BindView(R.id.et_registerTime_receiptInfo) SingleLineViewNew mRegisterTimeEt;
    @BindView(R.id.et_dataStatus_receiptInfo) SingleLineViewNew mDataStatusEt;
    @BindView(R.id.tv_goodsDetail_receiptInfo) TextView tvGoodsDetailReceiptInfo;
    @BindView(R.id.et_salesTax_receiptInfo) SingleLineViewNew mSalesTaxEt;//销售税额
    @BindView(R.id.et_salesMoney_receiptInfo) SingleLineViewNew mSalesMoneyEt;//无税金额
    @BindView(R.id.et_outReceiptUnit_receiptInfo) SingleLineViewNew mOutReceiptUnitEt;//开票单位
    @BindView(R.id.et_receiptDeadline_receiptInfo) SingleLineViewNew etReceiptDeadlineReceiptInfo;//截止日期
    @BindView(R.id.et_receivePerson_receiptInfo) SingleLineViewNew etReceivePersonReceiptInfo;//取票人
    @BindView(R.id.et_receiptDeliveryDate_receiptInfo) SingleLineViewNew etReceiptDeliveryDateReceiptInfo;//领票日期
    @BindView(R.id.etPayWayDescribe_receiptInfo) SingleLineViewNew etPayWayDescribeReceiptInfo;//付款方式说明
    /**
     * The record being edited; after initView it is not null, because a missing argument is
     * replaced with a fresh record. Form values are copied into it in saveReceipt, while pickers
     * write into it directly in onActivityResult.
     */
    protected RProInvoiceRecd receipt;
    /**
     * Stays 0 when the data status matches none of the known values; then no menu is inflated and
     * no field is locked.
     */
    protected int receiptState;
    /**
     * Released in onDestroyView to drop the ButterKnife view bindings made in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * Passes the record as a Serializable argument under the same key that initView reads; a null
     * record makes the fragment create a new receipt.
     */
    public static ReceiptInfoFragment newInstance(RProInvoiceRecd recd) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_RECEIPT", recd);
        ReceiptInfoFragment fragment = new ReceiptInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enables the back arrow and sets the title before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.enterprise_receipt_register);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Unbinds after super, once the view hierarchy is being torn down, so the bound view fields
     * are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads the record, derives receiptState, fills or initialises the form, wires click
     * listeners, and finally locks every input for states 3 and 4.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The key must match the one used by newInstance; the value is null when a new receipt is
        // opened.
        receipt = (RProInvoiceRecd) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_RECEIPT");
        // Marks three fields as required through their hint text; validateInput checks exactly
        // these three before a submit.
        mAffairContentEt.getTvContent().setHint(R.string.completeMust);
        mCustomerReponsibleEt.getTvContent().setHint(R.string.completeMust);
        mReceiptTypeTv.getTvContent().setHint(R.string.chooseMust);
        // 1: new, 2: editable, 3: waiting for check, 4: check passed
        if (receipt == null) {
            receiptState = 1;//new
        } else {
            // Each status is tested in its own if: "waitCheck" gives 3, "checkPass" gives 4, and
            // "abort" or "new" gives 2.
            String dataStatus = receipt.getDataStatus();
            if (dataStatus.equals("waitCheck")) {
                receiptState = 3;
            }
            if (dataStatus.equals("checkPass")) {
                receiptState = 4;
            }
            if (dataStatus.equals("abort") || dataStatus.equals("new")) {
                receiptState = 2;
            }
        }
        // For an existing record, its ids go to shared preferences under fixed keys and every
        // field is filled from it. Amounts are formatted with NumberUtil, but the contract amount
        // is shown through string concatenation, so 1500.0 appears as "1500.0".
        if (receiptState != 1) {
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_ID", receipt.getId());
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_ID", receipt.getContractBillId());
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_TYPE", receipt.getOrderType());
            mUnitNameTv.setTextContent(receipt.getCustomerName());
            mTaxpayerNoEt.setTextContent(receipt.getTaxAccount());
            mOpeningBankEt.setTextContent(receipt.getBank());
            mAddressEt.setTextContent(receipt.getAddress());
            mPhoneEt.setTextContent(receipt.getPhone());
            mAccountEt.setTextContent(receipt.getBankAccount());
            mContractBillEt.setTextContent(receipt.getContractBillName());
            mAffairContentEt.setTextContent(receipt.getContent());
            mCustomerReponsibleEt.setTextContent(receipt.getCustomerHandleName());
            mReceiptTypeTv.setTextContent(receipt.getInvoiceName());
            mRemarksEt.setTextContent(receipt.getRemark());
            mContractAccountEt.setTextContent(receipt.getContractAmount() + "");
            mTaxTotalEt.setText(NumberUtil.format(receipt.getMakedInvoiceAmount()));
            mTaxTotalCapEt.setText(NumberUtil.toCapital(receipt.getMakedInvoiceAmount()));
            mReceiptNumberEt.setTextContent(receipt.getInvoiceNumber());
            mReceiptTimeEt.setTextContent(receipt.getOccurDate());
            mReceiptPersonEt.setTextContent(receipt.getInvoiceMaker());
            mRegisterPersonEt.setTextContent(receipt.getRegStaffName());
            mRegisterTimeEt.setTextContent(receipt.getRegDate());
            mDataStatusEt.setTextContent(DataStatus.getDataStatusName(receipt.getDataStatus()));
            mSalesTaxEt.setTextContent(NumberUtil.format(receipt.getOutputTax()));
            mSalesMoneyEt.setTextContent(NumberUtil.format(receipt.getMtsumPrice()));
            mOutReceiptUnitEt.setTextContent(receipt.getInvoiceDeptName());
            etReceiptDeadlineReceiptInfo.setTextContent(receipt.getInvoiceDeadline());
            etReceiptDeliveryDateReceiptInfo.setTextContent(receipt.getInvoiceReciveDate());
            etReceivePersonReceiptInfo.setTextContent(receipt.getInvoiceReciverName());
            etPayWayDescribeReceiptInfo.setTextContent(receipt.getInvoiceReciveDesc());
        } else {
            // A new record gets a random UUID at once, so the uniqueness check and the detail list
            // have an id before the first save. Status, register person and date, member code,
            // kind "out" and issuing unit are then taken from the current user and the clock.
            receipt = new RProInvoiceRecd();
            String uuid = java.util.UUID.randomUUID().toString();
            receipt.setId(uuid);
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_ID", receipt.getId());
            // Overwrites the stored contract id with an empty string, replacing any value kept
            // from a receipt opened earlier.
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_ID", "");
            mDataStatusEt.setTextContent(DataStatus.getDataStatusName("new"));
            receipt.setDataStatus("new");
            mRegisterPersonEt.setTextContent(mCurrentUser.getRealName());
            receipt.setRegDate(MyDateUtil.format(new Date()));
            mRegisterTimeEt.setTextContent(MyDateUtil.format(new Date()));
            receipt.setMemberCode(mCurrentUser.getMemberCode());
            receipt.setInvoiceKind("out");
            receipt.setInvoiceDeptName(mCurrentUser.getMemberName());
            mOutReceiptUnitEt.setTextContent(receipt.getInvoiceDeptName());
        }
        // Runs after the fields are filled because it reads the contract bill name; a new record
        // has no bill name yet, so its amount starts disabled.
        updateTaxEditable();
        // onClick dispatches on an Integer tag, so the goods-detail link gets its own id as its
        // tag to reach the tv_goodsDetail case.
        tvGoodsDetailReceiptInfo.setTag(tvGoodsDetailReceiptInfo.getId());
        tvGoodsDetailReceiptInfo.setOnClickListener(this);
        mUnitNameTv.setOnClickContentListener(this);
        mContractBillEt.setOnClickContentListener(this);
        mReceiptTypeTv.setOnClickContentListener(this);
        mReceiptTimeEt.setOnClickContentListener(this);
        etReceiptDeadlineReceiptInfo.setOnClickContentListener(this);
        etReceiptDeliveryDateReceiptInfo.setOnClickContentListener(this);
        mReceiptPersonEt.setOnClickContentListener(this);
        etReceivePersonReceiptInfo.setOnClickContentListener(this);
        // Runs after updateTaxEditable. For records waiting for check or passed, the amount field
        // is therefore disabled even when a single contract bill would allow editing.
        if (receiptState == 4 || receiptState == 3) {
            mUnitNameTv.setInputEnabled(false);
            mTaxpayerNoEt.setInputEnabled(false);
            mOpeningBankEt.setInputEnabled(false);
            mAddressEt.setInputEnabled(false);
            mPhoneEt.setInputEnabled(false);
            mAccountEt.setInputEnabled(false);
            mContractBillEt.setInputEnabled(false);
            mContractAccountEt.setInputEnabled(false);
            mAffairContentEt.setInputEnabled(false);
            mCustomerReponsibleEt.setInputEnabled(false);
            mReceiptTypeTv.setInputEnabled(false);
            mRemarksEt.setInputEnabled(false);
            mTaxTotalEt.setEnabled(false);
            mTaxTotalCapEt.setEnabled(false);
            mReceiptNumberEt.setInputEnabled(false);
            mReceiptTimeEt.setInputEnabled(false);
            mReceiptPersonEt.setInputEnabled(false);
            mRegisterPersonEt.setInputEnabled(false);
            mRegisterTimeEt.setInputEnabled(false);
            mDataStatusEt.setInputEnabled(false);
            etReceiptDeadlineReceiptInfo.setInputEnabled(false);
            etReceiptDeliveryDateReceiptInfo.setInputEnabled(false);
            etReceivePersonReceiptInfo.setInputEnabled(false);
            etPayWayDescribeReceiptInfo.setInputEnabled(false);
        }
    }

    /**
     * Picks the menu from receiptState. New and editable records get
     * menu_save_submit_delete_goodsdetail, with the item at index 3 hidden for a new record.
     * Records in check or passed get menu_stop_goodsdetail, with the item at index 1 hidden once
     * passed.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        switch (receiptState) {
            case 1:
                inflater.inflate(R.menu.menu_save_submit_delete_goodsdetail, menu);
                menu.getItem(3).setVisible(false);
                break;
            case 2:
                inflater.inflate(R.menu.menu_save_submit_delete_goodsdetail, menu);
                break;
            case 4:
                inflater.inflate(R.menu.menu_stop_goodsdetail, menu);
                menu.getItem(1).setVisible(false);
                break;
            case 3:
                inflater.inflate(R.menu.menu_stop_goodsdetail, menu);
                break;
            default:
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Home returns true directly; every other item falls through to super after its action runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With unsaved detail rows, the user picks between saving them, which keeps the
                // screen open, and leaving without saving, which finishes the activity. Otherwise
                // navigation goes up only if the activity declares a parent.
                if (ReceiptDetailLab.get(getActivity()).isUnsaved()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.hintMessage)
                            .setMessage(R.string.isSaveChildForm)
                            .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveDetailList();
                                }
                            })
                            .setNegativeButton(R.string.notSave, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                            .create()
                            .show();
                } else if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_save:
                // Save skips validateInput, so only submit requires the three marked fields. The
                // value 0 means no submit follows the save.
                validateInvoiceCode(0);
                break;
            case R.id.menu_item_submit:
                if (validateInput()) {
                    // The value 1 makes saveReceipt open the submit confirmation after a
                    // successful save.
                    validateInvoiceCode(1);
                }
                break;
            case R.id.menu_item_delete:
                // Its OK result arrives in onActivityResult as request code 2 and triggers
                // deleteReceipt.
                showDialog(2);
                break;
            case R.id.menu_item_add:
                openDetailList();
                break;
            case R.id.menu_item_stop:
                interruptProcess();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 8 brings back new totals from the detail list, which go to updateTotals.
     */
    private void openDetailList() {
        Intent intent = new Intent(getActivity(), ReceiptDetailListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_RECEIPT", receipt);
        startActivityForResult(intent, 8);
    }

    /**
     * Posts every row held by ReceiptDetailLab as one JSON array. On result "1" it clears the
     * unsaved flag and recomputes the totals locally, which also saves the header through
     * updateTotals.
     */
    private void saveDetailList() {
        MyUtils.showProgressDialog(getActivity(), R.string.loadingSave);
        String saveUrl = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/saveBatchForAndroid.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("json", new Gson().toJson(ReceiptDetailLab.get(getActivity()).getList()));
        mActivity.volleyPost(saveUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    // A response that fails to parse, or whose result is not "1", counts as a
                    // failure, and the unsaved flag stays set.
                    if (message.getResult().equals("1")) {
                        ReceiptDetailLab.get(getActivity()).setUnsaved(false);
                        ToastUtil.show(R.string.save_success);
                        sumDetailList();
                    } else {
                        ToastUtil.show(R.string.save_failure);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.save_failure);
                }
            }

            private void sumDetailList() {
                // Sums output tax, tax-included price and amount over all details. For example, taxes 13.0
                // and 26.0 give taxTotal 39.0.
                Double taxTotal = 0.0;
                Double priceTaxTotal = 0.0;
                Double priceTotal = 0.0;
                for (RProInvoiceRecdSub detail : ReceiptDetailLab.get(getActivity()).getList()) {
                    taxTotal += detail.getOutputTax();
                    priceTaxTotal += detail.getMtsumPrice();
                    priceTotal += detail.getMsumPrice();
                }
                // updateTotals writes these sums into the form and receipt, then revalidates the
                // invoice number and saves the header.
                updateTotals(taxTotal, priceTaxTotal, priceTotal);
            }


            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.save_failure);
            }
        });
    }

    /**
     * Starts the workflow for the saved record by posting its id, data status and kind "out". On
     * success it returns RESULT_OK and closes the activity. In this file it is reached only from
     * the confirmation dialog with request code 6.
     */
    private void submitReceipt() {
        MyUtils.showProgressDialog(getActivity(), R.string.loadingStart);
        String saveUrl = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", receipt.getId());
        params.put("dataStatus", receipt.getDataStatus());
        params.put("invoiceKind", "out");
        mActivity.volleyPost(saveUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    if (message.getResult().equals("1")) {
                        ToastUtil.show(R.string.submit_success);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.submit_failure);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.submit_failure);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.submit_failure);
            }
        });
    }

    /**
     * Posts the record id as validId with the member code and the typed invoice number. The save
     * runs only when the integer result is 1; otherwise the server's message is shown. A network
     * error shows a fixed message and nothing is saved.
     */
    private void validateInvoiceCode(final int extraValue) {
        MyUtils.showProgressDialog(getActivity(), R.string.loadingInvoice);
        String saveUrl = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/validInvoiceCode.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("validId", receipt.getId());
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("invoiceNumber", mReceiptNumberEt.getTextContent());
        mActivity.volleyPost(saveUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgressDialog();
                CompleteMessage message = new Gson().fromJson(s, CompleteMessage.class);
                if (message.getResult() == 1) {
                    saveReceipt(extraValue);
                } else {
                    ToastUtil.show(message.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show("无法验证发票唯一性,保存失败");
            }
        });
    }

    /**
     * Copies the editable form fields into receipt, then posts the whole record as JSON. Values
     * set by pickers, such as customer id, contract ids, invoice type and the maker and receiver
     * codes, are already in receipt and are not read back from the form.
     */
    private void saveReceipt(final int extraValue) {
        MyUtils.showProgressDialog(getActivity(), R.string.loadingSave);
        String saveUrl = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/save.ht");
        HashMap<String, String> params = new HashMap<>();
        receipt.setCustomerName(mUnitNameTv.getTextContent());
        receipt.setTaxAccount(mTaxpayerNoEt.getTextContent());
        receipt.setBank(mOpeningBankEt.getTextContent());
        receipt.setAddress(mAddressEt.getTextContent());
        receipt.setPhone(mPhoneEt.getTextContent());
        receipt.setBankAccount(mAccountEt.getTextContent());
        receipt.setContractBillName(mContractBillEt.getTextContent());
        Double contractBillAccount;
        Double taxTotal;
        // Unparsable numbers fall back to 0.0: an empty field or "1,200" stores 0.0, while "1200"
        // stores 1200.0.
        try {
            contractBillAccount = Double.parseDouble(mContractAccountEt.getTextContent());
        } catch (NumberFormatException e) {
            contractBillAccount = 0.0;
            e.printStackTrace();
        }
        try {
            taxTotal = Double.parseDouble(mTaxTotalEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            taxTotal = 0.0;
            e.printStackTrace();
        }
        receipt.setContractAmount(contractBillAccount);
        receipt.setMakedInvoiceAmount(taxTotal);
        receipt.setContent(mAffairContentEt.getTextContent());
        receipt.setCustomerHandleName(mCustomerReponsibleEt.getTextContent());
        receipt.setRemark(mRemarksEt.getTextContent());
        receipt.setInvoiceNumber(mReceiptNumberEt.getTextContent());
        receipt.setOccurDate(mReceiptTimeEt.getTextContent());
        receipt.setRegStaffName(mRegisterPersonEt.getTextContent());
        receipt.setRegDate(mRegisterTimeEt.getTextContent());
        receipt.setInvoiceDeadline(etReceiptDeadlineReceiptInfo.getTextContent());
        receipt.setInvoiceReciveDate(etReceiptDeliveryDateReceiptInfo.getTextContent());
        receipt.setInvoiceReciveDesc(etPayWayDescribeReceiptInfo.getTextContent());
        params.put("json", new Gson().toJson(receipt));
        mActivity.volleyPost(saveUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    // Success sets RESULT_OK but keeps the screen open. Only a call made for a
                    // submit (extraValue 1) goes on to the confirmation dialog with request code
                    // 6.
                    if (message.getResult().equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.show(R.string.save_success);
                        if (extraValue == 1) {
                            showDialog(6);
                        }
                    } else {
                        ToastUtil.show(R.string.save_failure);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.save_failure);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.save_failure);
            }
        });
    }

    /**
     * Checks the required fields in order and stops at the first empty one, so only one message is
     * shown at a time.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mAffairContentEt.getTextContent())) {
            ToastUtil.showRequired(R.string.affairContent);
            return false;
        }
        if (TextUtils.isEmpty(mCustomerReponsibleEt.getTextContent())) {
            ToastUtil.showRequired(R.string.customerContact);
            return false;
        }
        if (TextUtils.isEmpty(mReceiptTypeTv.getTextContent())) {
            ToastUtil.showRequired(R.string.receiptType);
            return false;
        }
        return true;
    }

    /**
     * Keeps receipt's invoice amount and the capital text in step with the amount field. It fires
     * on every text change, including setText calls from initView, onActivityResult and
     * updateTotals, so it relies on receipt being set first. For example, "12.5" stores 12.5 and
     * shows its capital form, while "" or "abc" store 0.0 and clear the capital field.
     */
    @OnTextChanged(R.id.et_taxTotal_receiptInfo)
    public void onTextChanged(CharSequence s) {
        String capTaxTotal = s.toString();
        if (TextUtils.isEmpty(capTaxTotal)) {
            receipt.setMakedInvoiceAmount(0.0);
            mTaxTotalCapEt.setText("");
        } else {
            try {
                Double taxTotal = Double.parseDouble(capTaxTotal);
                receipt.setMakedInvoiceAmount(taxTotal);
                mTaxTotalCapEt.setText(NumberUtil.toCapital(taxTotal));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                receipt.setMakedInvoiceAmount(0.0);
                mTaxTotalCapEt.setText("");
            }
        }
    }

    /**
     * Only views with an Integer tag are handled, and the tag is compared with view ids; any other
     * click is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            switch ((int) v.getTag()) {
                case R.id.tv_unitName_receiptInfo:
                    // The chosen enterprise comes back as request code 3.
                    EnterpriseSearchListActivity.newInstance(this, EnterpriseSearchListActivity.class, new CustomerMultiSearchParams().setMode(1).setFrom(1), 3);
                    break;
                case R.id.tv_contractBill_receiptInfo:
                    // The contract picker needs a customer first; without a customer id it shows a
                    // hint and opens nothing.
                    if (TextUtils.isEmpty(receipt.getCustomerId())) {
                        ToastUtil.show(R.string.noCustomerOrSupplier);
                        break;
                    }
                    Intent intent = new Intent(getActivity(), ContractPagerActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID", receipt.getCustomerId());
                    // Request code 5 brings back the picked contract or bill.
                    startActivityForResult(intent, 5);
                    break;
                case R.id.et_receiptType_receiptInfo:
                    showDialog(4);
                    break;
                case R.id.et_receiptDeadline_receiptInfo:
                    showDialog(9);
                    break;
                case R.id.et_receiptTime_receiptInfo:
                    showDialog(7);
                    break;
                case R.id.et_receiptDeliveryDate_receiptInfo:
                    showDialog(10);
                    break;
                case R.id.et_receiptPerson_receiptInfo:
                    // Both person pickers use the same search screen; request code 12 fills the
                    // invoice maker and 11 fills the receiver.
                    Intent intentReceiptPerson = new Intent(getActivity(), SearchPersonActivity.class)
                            .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                                    "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    startActivityForResult(intentReceiptPerson, 12);
                    break;
                case R.id.et_receivePerson_receiptInfo:
                    Intent intentReceivePerson = new Intent(getActivity(), SearchPersonActivity.class)
                            .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                                    "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    startActivityForResult(intentReceivePerson, 11);
                    break;
                case R.id.tv_goodsDetail_receiptInfo:
                    openDetailList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ends the running process for the record, identified by its run id. On success it returns
     * RESULT_OK and closes the activity.
     */
    private void interruptProcess() {
        MyUtils.showProgressDialog(getActivity());
        String interruptUrl = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        // The run id is turned into text by concatenation with an empty string.
        params.put("runId", "" + receipt.getRunId());
        mActivity.volleyPost(interruptUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    if (message.getResult().equals("1")) {
                        ToastUtil.show(R.string.interruptSuccess);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.interruptFail);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.interruptFail);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Deletes the record by id and closes the activity on success. In this file it is reached only
     * after the delete confirmation returns OK as request code 2.
     */
    private void deleteReceipt() {
        String deleteUrl = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/delById.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", receipt.getId());
        MyUtils.showProgressDialog(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(deleteUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    if (message.getResult().equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.show(R.string.success_operation);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Targets the dialog at this fragment with the type as its request code, and onActivityResult
     * branches on the same numbers. Types 1 and 6 share the start-up confirmation. An unknown type
     * returns without showing anything.
     */
    private void showDialog(int type) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment dialog;
        switch (type) {
            case 1:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.start_up_hint);
                break;
            case 2:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 6:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.start_up_hint);
                break;
            case 7:
                // Each date picker starts from the date already in its field, parsed by
                // MyDateUtil.
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(mReceiptTimeEt.getTextContent()));
                break;
            case 4:
                dialog = ReceiptDictDialogFragment.newInstance("InvocieType");
                break;
            case 9:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(etReceiptDeadlineReceiptInfo.getTextContent()));
                break;
            case 10:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(etReceiptDeliveryDateReceiptInfo.getTextContent()));
                break;
            default:
                return;
        }
        dialog.setTargetFragment(this, type);
        dialog.show(fragmentManager, "");
    }

    /**
     * Handles results only when resultCode is RESULT_OK, so a cancelled picker or dialog changes
     * nothing; super is called only in that case. Each request code is tested in its own if.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                // Totals from the detail list default to 0.0 when an extra is missing.
                double taxTotal = data.getDoubleExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_TAX", 0.0);
                double priceTaxTotal = data.getDoubleExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_MONEY", 0.0);
                double priceTotal = data.getDoubleExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SUM_MONEY", 0.0);
                updateTotals(taxTotal, priceTaxTotal, priceTotal);
            }
            if (requestCode == 2) {
                deleteReceipt();
            }
            if (requestCode == 6) {
                submitReceipt();
            }
            if (requestCode == 7) {
                // Picked dates are stored as text in the yyyy-MM-dd pattern; the three date
                // branches differ only in their target field.
                String mDate = DateUtil.formatWithPattern((java.util.Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                mReceiptTimeEt.setTextContent(mDate);
            }
            if (requestCode == 9) {
                String mDate = DateUtil.formatWithPattern((java.util.Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                etReceiptDeadlineReceiptInfo.setTextContent(mDate);
            }
            if (requestCode == 10) {
                String mDate = DateUtil.formatWithPattern((java.util.Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                etReceiptDeliveryDateReceiptInfo.setTextContent(mDate);
            }
            if (requestCode == 4) {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // The type's id goes into receipt and its name into the form.
                receipt.setInvoiceType(dialog.getId());
                mReceiptTypeTv.setTextContent(dialog.getName());
            }
            if (requestCode == 3) {
                EnterpriseList enterprise = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                // A missing enterprise leaves everything unchanged and also skips
                // super.onActivityResult.
                if (enterprise == null) {
                    return;
                }
                receipt.setCustomerId(enterprise.getId());
                receipt.setCustomerName(enterprise.getEnterpriseName());
                receipt.setCustomerType(enterprise.getCustomerType());
                mUnitNameTv.setTextContent(enterprise.getEnterpriseName());
                // accBankInfo is a comma-separated list: item 0 is the bank, 2 the account, 3 the
                // taxpayer number, 4 the address and 5 the phone, while item 1 is not read. A null
                // or empty value clears all five in both form and record.
                String accBankInfo = enterprise.getAccBankInfo();
                if (accBankInfo == null || accBankInfo.equals("")) {
                    mOpeningBankEt.setTextContent("");
                    receipt.setBank("");
                    mAccountEt.setTextContent("");
                    receipt.setBankAccount("");
                    mTaxpayerNoEt.setTextContent("");
                    receipt.setTaxAccount("");
                    mAddressEt.setTextContent("");
                    receipt.setAddress("");
                    mPhoneEt.setTextContent("");
                    receipt.setPhone("");
                } else {
                    try {
                        // With fewer than six items, fields are filled up to the first missing
                        // index and the exception is swallowed. For example, "B,x,A" sets bank B
                        // and account A, then stops and leaves the taxpayer number, address and
                        // phone as they were. String.split also drops trailing empty items, so
                        // "B,x,A,T,Ad," stops before the phone.
                        String[] strs = accBankInfo.split(",");
                        mOpeningBankEt.setTextContent(strs[0]);
                        receipt.setBank(strs[0]);
                        mAccountEt.setTextContent(strs[2]);
                        receipt.setBankAccount(strs[2]);
                        mTaxpayerNoEt.setTextContent(strs[3]);
                        receipt.setTaxAccount(strs[3]);
                        mAddressEt.setTextContent(strs[4]);
                        receipt.setAddress(strs[4]);
                        mPhoneEt.setTextContent(strs[5]);
                        receipt.setPhone(strs[5]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (requestCode == 5) {
                RProInvoiceRecd contract = (RProInvoiceRecd) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_UPDATE_CONTRACT");
                // Copies contract, order and project fields from the picked item into receipt,
                // including its contract amount and invoice amount.
                receipt.setOrderType(contract.getOrderType());
                receipt.setContractId(contract.getContractId());
                receipt.setContractName(contract.getContractName());
                receipt.setContractCode(contract.getContractCode());
                receipt.setContractAmount(contract.getContractAmount());
                receipt.setMakedInvoiceAmount(contract.getMakedInvoiceAmount());
                receipt.setOrderId(contract.getOrderId());
                receipt.setOrderName(contract.getOrderName());
                receipt.setProjectId(contract.getProjectId());
                receipt.setProjectName(contract.getProjectName());
                // 合同单据: the numbers of the picked contracts, or of the picked bills (orderType out)
                boolean contracts = "contract".equals(contract.getOrderType());
                receipt.setContractBillName(contracts ? contract.getContractCode() : contract.getOrderName());
                receipt.setContractBillId(contracts ? contract.getContractId() : contract.getOrderId());
                mContractBillEt.setTextContent(receipt.getContractBillName());
                mContractAccountEt.setTextContent(receipt.getContractAmount() + "");
                // This setText also fires onTextChanged, which writes the same amount back into
                // receipt and refreshes the capital text.
                mTaxTotalEt.setText(NumberUtil.format(receipt.getMakedInvoiceAmount()));
                mTaxTotalCapEt.setText(NumberUtil.toCapital(receipt.getMakedInvoiceAmount()));
                // Re-evaluated because the new bill name may list several codes, which disables
                // the amount.
                updateTaxEditable();
                // Replaces the values written by initView, so the stored contract id and type
                // follow the newly picked contract.
                SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_ID",
                        receipt.getContractBillId());
                SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_TYPE",
                        receipt.getOrderType());
            }
            if (requestCode == 12) {
                // The picked person's name is shown and stored, and the job number goes into the
                // maker code.
                CustomerDialog list = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                mReceiptPersonEt.setTextContent(list.getName());
                receipt.setInvoiceMaker(list.getName());
                receipt.setInvoiceMakerCode(list.getJobNo());
            }
            if (requestCode == 11) {
                CustomerDialog list = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                etReceivePersonReceiptInfo.setTextContent(list.getName());
                receipt.setInvoiceReciverName(list.getName());
                receipt.setInvoiceReciverCode(list.getJobNo());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The tax total can only be edited when a single contract bill is chosen. */
    private void updateTaxEditable() {
        // A null bill name also disables the field. For example, "C1" enables editing and "C1,C2"
        // disables it.
        if (receipt == null || receipt.getContractBillName() == null || receipt.getContractBillName().contains(",")) {
            mTaxTotalEt.setEnabled(false);
        } else
            mTaxTotalEt.setEnabled(true);
    }

    /**
     * Writes output tax, tax-included total and invoice amount into both receipt and the form,
     * then starts a save through validateInvoiceCode(0). The detail list result and saveDetailList
     * both come here, so every totals update also saves the header once the invoice number passes
     * the check.
     */
    public void updateTotals(Double taxTotal, Double priceTaxTotal, Double priceTotal) {
        mSalesTaxEt.setTextContent(NumberUtil.format(taxTotal));
        receipt.setOutputTax(taxTotal);
        receipt.setMtsumPrice(priceTaxTotal);
        mSalesMoneyEt.setTextContent(NumberUtil.format(priceTaxTotal));
        // The invoice amount comes from the third argument, not the tax-included sum. The setText
        // below fires onTextChanged, which stores the parsed value again and refreshes the capital
        // text.
        receipt.setMakedInvoiceAmount(priceTotal);
        mTaxTotalEt.setText(NumberUtil.format(priceTotal));
        validateInvoiceCode(0);
    }
}
