/*
 * Builds the header form for a new sales outbound order and sends it to the server. onCreate fixes
 * the bill-kind code, the salesperson id and a random order id; initOrderData then fills the
 * registered person and date and requests a bill number. The save and submit menu items check the
 * form and open a confirmation dialog. On RESULT_OK, onActivityResult calls saveOrder with the
 * matching action. A plain save locks the form and hands the order to the host through CallBack,
 * while save-and-submit chains into startProcess, which closes the activity on success. Every
 * response is parsed as SuccessMessage, where result "1" means success and "0" means failure.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseOrderSaleDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderSaleFragment extends BaseOrderSaleDetailFragment {
    /**
     * Replaced by a random UUID in onCreate. The same id is sent as the record id by saveOrder and
     * startProcess and copied into orderContent, so the started process refers to the record just
     * saved.
     */
    private String orderId = "";
    private CurrentUser currentUser;
    /**
     * Member code plus a fixed suffix, e.g. member code "M01" gives "M01-DJLB-OUT-XSDDCK". It is
     * sent as certificateCode when requesting the bill number and as moutkindCode when saving.
     */
    private String billKindCode = "";
    private CallBack callBack;
    /**
     * Static, so it is shared by every instance in the process; onCreate resets it to false. Once
     * true, both menu items only show the is_save toast.
     */
    public static boolean saved = false;
    /**
     * Formats today's date as year-month-day, e.g. "yyyy-MM-dd" gives four-digit year, two-digit
     * month and day joined by dashes; used for moutappDate and the registered-time field.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Filled only after a successful plain save, then passed to the host activity.
     */
    private OderSaleContent orderContent = new OderSaleContent();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, or this cast throws ClassCastException.
        callBack =(CallBack)getActivity();
    }
    public interface CallBack{
        void onOrderSaved(OderSaleContent orderContent);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        callBack =null;
    }
    @Override
    protected void setTitle() {
        setTitleCustom(R.string.order_detail);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());
        // The same code is reused for both the bill-number request and the save request.
        billKindCode = currentUser.getMemberCode() + "-DJLB-OUT-XSDDCK";
        // Defaults the salesperson id to the current user's job number, matching the salesperson
        // name shown in initOrderData.
        salePersonId = currentUser.getJobNumber();
        orderId = UUID.randomUUID().toString();
        saved = false;
        super.onCreate(savedInstanceState);
    }
    /**
     * Requests the next bill number for this member and bill kind. On result "1", the message
     * field carries the number, which is written to tvOutNotes. The save and submit checks need
     * that text to be non-empty, so if this request fails, the order cannot be saved.
     */
    private void loadOrderNo() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getMoutbillNoForAndroid.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("ruleFlag", "outReceiptsRecordCode");
        params.put("certificateCode", billKindCode);
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.log("response=" + response);
                    // Dismissed before parsing, so the dialog closes even when parsing throws.
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    SuccessMessage postSuccess = gson.fromJson(response, SuccessMessage.class);
                    // Gson returns null for an empty response body, which is treated like a
                    // missing result.
                    if (postSuccess == null || postSuccess.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String result = postSuccess.getResult();
                        // A result other than "0" or "1" leaves the screen unchanged, with no
                        // toast.
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(),
                                    R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                            tvOutNotes.setText(postSuccess.getMessage());
                        }
                    }

                } catch (JsonSyntaxException e) {
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initOrderData() {
        // The registering user also becomes the default salesperson, and the registration time is
        // today's date.
        tvRegisteredErson.setText(currentUser.getRealName());
        tvRegisteredTime.setText(dateFormat.format(new Date()));
        tvSalePerson.setText(currentUser.getRealName());
        llGone.setVisibility(View.GONE);
        loadOrderNo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_submit, menu);
        // Relies on the submit item being second in menu_save_submit; a change to the resource
        // order would retitle the wrong item.
        MenuItem submit = menu.getItem(1);
        submit.setTitle(R.string.saveAndSubmit);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items run the same checks, bill number first and then warehouse, and differ only in
        // the dialog request code. That code comes back in onActivityResult to pick the save
        // action.
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                if(!saved) {
                    if (TextUtils.isEmpty(tvOutNotes.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.noCertificateNo, Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(tvWarehouse.getText().toString())) {
                            ToastUtil.show(R.string.first_storage);
                        } else {
                            showDialog(SAVE_ORDER);
                        }
                    }
                }else {
                    ToastUtil.show(R.string.is_save);
                }
                break;
            case R.id.menu_item_submit:
                if(!saved){
                    if (TextUtils.isEmpty(tvOutNotes.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.noCertificateNo, Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(tvWarehouse.getText().toString())) {
                            ToastUtil.show(R.string.first_storage);
                        } else {
                            showDialog(SAVE_START);
                        }
                    }
                }else {
                    ToastUtil.show(R.string.is_save);
                }

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts the header as a one-element JSON array string under the key "inserted". For example, a
     * params map {id, memberCode, ...} becomes inserted = "[{\"id\":...,\"memberCode\":...}]". The
     * total price is fixed at "0", isOutAll at "F" and the status at "new".
     */
    private void saveOrder(final int action) {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("memberCode", currentUser.getMemberCode());
        params.put("moutappDate", dateFormat.format(new Date()));
        params.put("moutkindCode", billKindCode);
        params.put("sumPrice", "0");
        params.put("sumPriceString","\u96f6");
        params.put("isOutAll", "F");
        params.put("mcustomerName", tvCustomerCompany.getText().toString());
        // customerId, materialKindCode, materialKindName and warehouseId are fields of the base
        // fragment, set outside this class.
        params.put("mcustomerId", customerId);
        params.put("mcustomerDeptName", etCustomerApartment.getText().toString());
        params.put("moutCom", etMainProduct.getText().toString());
        params.put("materialKindCode", materialKindCode);
        params.put("materialKindName", materialKindName);
        params.put("storageName", tvWarehouse.getText().toString());
        params.put("storageId",warehouseId);
        params.put("moutappmanName", tvSalePerson.getText().toString());
        params.put("moutappmanId", salePersonId);
        params.put("moutbillNo", tvOutNotes.getText().toString());
        params.put("regStaffName", tvRegisteredErson.getText().toString());
        params.put("regStaffId", currentUser.getJobNumber());
        params.put("regDate", tvRegisteredTime.getText().toString());
        params.put("moutbillStatus", "new");
        params.put("remark", etNotes.getText().toString());
        HashMap<String, String> mparams = new HashMap<>();
        // JSONObject quotes the map's keys and values, so the bracket wrapping is the only manual
        // formatting.
        JSONObject jsonObject = new JSONObject(params);
        mparams.put("inserted", "[" + jsonObject.toString() + "]");
        LogUtil.log("添加参数mparams====" + mparams.toString());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, mparams, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.log("response=" + response);
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    SuccessMessage postSuccess = gson.fromJson(response, SuccessMessage.class);
                    if (postSuccess == null || postSuccess.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String result = postSuccess.getResult();
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(),R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                            // For a plain save, the host activity gets the filled order first, and
                            // then the pickers are hidden and the text fields disabled. The header
                            // the materiel tab receives therefore cannot be edited afterwards. The
                            // saved flag blocks a second save.
                            if (SAVE == action) {
                                Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                saved = true;
                                fillOrderContent();
                                callBack.onOrderSaved(orderContent);
                                ibCustomerCompany.setVisibility(View.GONE);
                                ibSalePerson.setVisibility(View.GONE);
                                ibWarehouse.setVisibility(View.GONE);
                                etCustomerApartment.setEnabled(false);
                                etMainProduct.setEnabled(false);
                                etNotes.setEnabled(false);
                            } else if (SAVE_START == action) {
                                startProcess();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            // Reads the current field values, so it must run before anything clears them. The
            // material kind name comes from the tvMaterialKind text here, while saveOrder sends
            // the materialKindName field.
            private void fillOrderContent() {
                orderContent.setId(orderId);
                orderContent.setMcustomerName(tvCustomerCompany.getText().toString());
                orderContent.setMcustomerId(customerId);
                orderContent.setMaterialKindCode(materialKindCode);
                orderContent.setMaterialKindName(tvMaterialKind.getText().toString());
                orderContent.setMcustomerDeptName(etCustomerApartment.getText().toString());
                orderContent.setMoutCom(etMainProduct.getText().toString());
                orderContent.setStorageName(tvWarehouse.getText().toString());
                orderContent.setStorageId(warehouseId);
                orderContent.setMoutappmanName(tvSalePerson.getText().toString());
                orderContent.setMoutappmanId(salePersonId);
                orderContent.setRemark(etNotes.getText().toString());
                orderContent.setMoutbillStatus("new");
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to start the workflow for the saved record. ifSaleOrder is always "true"
     * from this screen.
     */
    private void startProcess() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("ifSaleOrder", "true");
        params.put("id", orderId);
        LogUtil.log("启动流程===" + params.toString());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, createProcessResponse());
    }

    /**
     * On result "1", the activity returns RESULT_OK and finishes, which closes both tabs. Any
     * other outcome leaves the user on the form.
     */
    public VolleyResponse createProcessResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.log("response=" + response);
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    SuccessMessage postSuccess = gson.fromJson(response, SuccessMessage.class);
                    if (postSuccess == null || postSuccess.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String result = postSuccess.getResult();
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(),R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.wrong_data);
                }
            }

                @Override
                public void onVolleyError (VolleyError error){
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            };
        }
    /**
     * Request codes are the ones passed to showDialog. SAVE_ORDER maps to a plain save, and
     * SAVE_START maps to save followed by startProcess. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SAVE_ORDER:
                    saveOrder(SAVE);
                    break;
                case SAVE_START:
                    saveOrder(SAVE_START);
                    break;
            }
            // super is reached only in the RESULT_OK branch, so the base class sees no other
            // results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
