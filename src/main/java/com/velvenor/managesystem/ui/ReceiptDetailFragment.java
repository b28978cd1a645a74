/*
 * Edits one receipt line: goods name, model, unit, unit price, amount and tax rate, with the
 * totals recomputed as the three numeric fields change. The line lives in the shared
 * ReceiptDetailLab: a given id loads it from there, a null id builds a new one under the receipt
 * id kept in shared preferences. Saving only updates the lab and flags it unsaved before finishing
 * with RESULT_OK, while delete posts the id to the server and drops the line from the lab once the
 * server confirms. The data status decides whether the fields are editable and whether the save
 * and delete menu appears.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class ReceiptDetailFragment extends BaseFragment {

    @BindView(R.id.tv_goodsName_receiptDetail)
    SingleLineViewNew mGoodsNameEt;
    @BindView(R.id.tv_modelType_receiptDetail)
    SingleLineViewNew mModelTypeEt;
    @BindView(R.id.tv_unit_receiptDetail)
    SingleLineViewNew mUnitEt;
    @BindView(R.id.et_unitPrice_receiptDetail)
    SingleLineViewNew mUnitPriceEt;
    @BindView(R.id.et_amount_receiptDetail)
    SingleLineViewNew mAmountEt;
    @BindView(R.id.et_taxRate_receiptDetail)
    SingleLineViewNew mTaxRateEt;
    @BindView(R.id.tv_amountOfMoney_receiptDetail)
    SingleLineViewNew mMoneyTv;
    @BindView(R.id.tv_salesTax_receiptDetail)
    SingleLineViewNew mSalesTaxTv;
    @BindView(R.id.tv_salesMoney_receiptDetail)
    SingleLineViewNew mSalesMoneyTv;

    public static final String EXTRA_RECEIPT_DETAIL_ID = "com.velvenor.managesystem.ui" +
            ".ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID";
    public static final String EXTRA_DATA_STATUS = "com.velvenor.managesystem.ui.ReceiptDetailFragment" +
            ".EXTRA_DATA_STATUS";

    /**
     * The line being edited; the watchers and save write into it, and save adds it to the lab only
     * when the lab has no entry with its id.
     */
    private RProInvoiceRecdSub recdSub;
    /**
     * Status passed in through EXTRA_DATA_STATUS; read in initViews and onCreateOptionsMenu.
     */
    private String dataStatus = "";

    /**
     * Packs the detail id and status into the arguments read by initViews; pass a null id to
     * create a new line.
     */
    public static ReceiptDetailFragment newInstance(String receiptDetailId, String status) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RECEIPT_DETAIL_ID, receiptDetailId);
        bundle.putString(EXTRA_DATA_STATUS, status);
        ReceiptDetailFragment fragment = new ReceiptDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.receiptDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receipt_detail, container, false);
        // Views must be bound before initViews, which fills and wires them.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        dataStatus = getArguments().getString(EXTRA_DATA_STATUS);
        String receiptDetailId = getArguments().getString(EXTRA_RECEIPT_DETAIL_ID);
        // A new line gets a random UUID as its id, so save and delete can address it like a loaded
        // one.
        if (receiptDetailId == null) {
            recdSub = new RProInvoiceRecdSub();
            String uuid = UUID.randomUUID().toString();
            recdSub.setId(uuid);
            // The parent receipt id is read from shared preferences under RECEIPT_ID, defaulting
            // to an empty string when unset.
            String receiptId = SharedPreferencesUtil.getString(getActivity(), "RECEIPT_ID", "");
            recdSub.setMainId(receiptId);
            recdSub.setMemberCode(CurrentUser.newInstance(getActivity()).getMemberCode());
        } else {
            // Existing values are shown before any watcher is attached below, so filling the views
            // here does not trigger recalculate.
            recdSub = ReceiptDetailLab.get(getActivity()).getItem(receiptDetailId);
            mGoodsNameEt.setTextContent(recdSub.getMaterialName());
            mModelTypeEt.setTextContent(recdSub.getMtype());
            mUnitEt.setTextContent(recdSub.getMunit());
            mUnitPriceEt.setTextContent(MyUtils.formatDouble(recdSub.getMprice()));
            mAmountEt.setTextContent(MyUtils.formatDouble(recdSub.getMnumber()));
            mTaxRateEt.setTextContent(MyUtils.formatDouble(recdSub.getMtaxRate()));
            mMoneyTv.setTextContent(MyUtils.formatDouble(recdSub.getMsumPrice()));
            mSalesTaxTv.setTextContent(MyUtils.formatDouble(recdSub.getOutputTax()));
            mSalesMoneyTv.setTextContent(MyUtils.formatDouble(recdSub.getMtsumPrice()));
        }
        mMoneyTv.getTvTitle().setTextColor(getResources().getColor(R.color.primary));
        mSalesTaxTv.getTvTitle().setTextColor(getResources().getColor(R.color.primary));
        mSalesMoneyTv.getTvTitle().setTextColor(getResources().getColor(R.color.primary));
        // Each of the three watchers parses its field on every change, stores the number in
        // recdSub and recomputes the totals.
        mUnitPriceEt.getTvContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Text that is not a number, such as an empty field or a lone minus sign,
                    // throws here; the catch leaves the previous value in recdSub and the totals
                    // unchanged.
                    double d = Double.parseDouble(s.toString());
                    recdSub.setMprice(d);
                    recalculate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAmountEt.getTvContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double d = Double.parseDouble(s.toString());
                    recdSub.setMnumber(d);
                    recalculate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTaxRateEt.getTvContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double d = Double.parseDouble(s.toString());
                    recdSub.setMtaxRate(d);
                    recalculate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Lines with status waitCheck or checkPass are read-only: all six input fields are
        // disabled.
        if (dataStatus.equals("waitCheck") || dataStatus.equals("checkPass")) {
            mGoodsNameEt.setInputEnabled(false);
            mModelTypeEt.setInputEnabled(false);
            mUnitEt.setInputEnabled(false);
            mUnitPriceEt.setInputEnabled(false);
            mAmountEt.setInputEnabled(false);
            mTaxRateEt.setInputEnabled(false);
        }
    }

    /**
     * Recomputes the totals from the price, amount and tax rate in recdSub. For price 10, amount 3
     * and rate 13: the untaxed sum is 30, the tax is 13 / 100.0 * 30 = 3.9 and the taxed sum is
     * 33.9. The taxed sum goes to msumPrice and the untaxed sum to mtsumPrice, and the views read
     * them back the same way initViews does. A null field throws on unboxing, which the calling
     * watcher's catch swallows.
     */
    private void recalculate() {
        Double unitPrice = recdSub.getMprice();
        Double amount = recdSub.getMnumber();
        Double taxRate = recdSub.getMtaxRate();
        Double amountOfMoney = amount * unitPrice;
        Double salseTax = taxRate / 100.0 * amountOfMoney;
        Double salseMoney = amountOfMoney + salseTax;
        recdSub.setMsumPrice(salseMoney);
        recdSub.setMtsumPrice(amountOfMoney);//不含税金额
        recdSub.setOutputTax(salseTax);
        mMoneyTv.setTextContent(MyUtils.formatDouble(recdSub.getMsumPrice()));
        mSalesTaxTv.setTextContent(MyUtils.formatDouble(recdSub.getOutputTax()));
        mSalesMoneyTv.setTextContent(MyUtils.formatDouble(recdSub.getMtsumPrice()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only lines with status new or abort get the save and delete menu; other statuses keep
        // the default menu.
        if (dataStatus.equals("new") || dataStatus.equals("abort")) {
            inflater.inflate(R.menu.menu_save_delete, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when the manifest declares a parent activity for the
                // host.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                String goodsName = mGoodsNameEt.getTextContent().trim();
                String modelType = mModelTypeEt.getTextContent().trim();
                String unit = mUnitEt.getTextContent().trim();
                String uniPrice = mUnitPriceEt.getTextContent().trim();
                String amount = mAmountEt.getTextContent().trim();
                String taxRate = mTaxRateEt.getTextContent().trim();
                // Save needs all six inputs non-blank after trimming; the three numbers reach
                // recdSub through the watchers, so only the three text fields are copied here.
                if (!TextUtils.isEmpty(goodsName) && !TextUtils.isEmpty(modelType) && !TextUtils.isEmpty(unit) &&
                        !TextUtils.isEmpty(uniPrice) && !TextUtils.isEmpty(amount) && !TextUtils.isEmpty(taxRate)) {
                    recdSub.setMaterialName(goodsName);
                    recdSub.setMtype(modelType);
                    recdSub.setMunit(unit);
                    // A line the lab does not yet hold is appended; one it already holds is left
                    // in place.
                    RProInvoiceRecdSub receiptDetail = ReceiptDetailLab.get(getActivity()).getItem(recdSub.getId());
                    if (receiptDetail == null) {
                        //说明是新增的
                        ReceiptDetailLab.get(getActivity()).getList().add(recdSub);
                    }
                    // Saving here never contacts the server; the change stays in the lab, flagged
                    // unsaved, and the caller receives RESULT_OK.
                    ReceiptDetailLab.get(getActivity()).setUnsaved(true);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    ToastUtil.show(R.string.notComplete);
                    // Returning true consumes the click and keeps the screen open so the missing
                    // fields can be filled.
                    return true;
                }
                break;
            case R.id.menu_item_delete:
                deleteReceipt();
                break;
            default:
                break;
        }
        // Every other path, including a finished save or a started delete, still passes the item
        // to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void deleteReceipt() {
        // Sends only the line id to the server's delete endpoint behind a loading dialog that both
        // callbacks dismiss first.
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/delById.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", recdSub.getId());
        MyUtils.showDialogLoading(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                try {
                    SuccessMessage success = new Gson().fromJson(response, SuccessMessage.class);
                    // A result of "1" counts as success; anything else, or a response Gson cannot
                    // map, shows deleteFail and leaves the line in the lab.
                    if (success.getResult().equals("1")) {
                        ToastUtil.show(R.string.deleteSuccess);
                        ReceiptDetailLab.get(getActivity()).remove(recdSub.getId());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.deleteFail);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.deleteFail);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.deleteFail);
            }
        });
    }
}
