/*
 * Loads a certificate's loan and payee details from the server, lets the user enter a travel
 * expense, and then either saves it or saves it and starts its approval process. loadInitInfo
 * fetches the record and fills the inherited views. The save and submit menu items check the
 * amounts, and submit first asks for confirmation in a dialog whose answer arrives in
 * onActivityResult. When an attachment path is set, uploadFile runs first and its handler calls
 * saveInfo with the same flag: 5 for save, 6 for submit. saveInfo with flag 6 then calls
 * startProcess, and the recordId made in onCreate ties the upload, the saved record and the
 * process start together.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CertificateNoContent.CertificateKindBean;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//差旅费报销新增费用明细
public class AddTravelReimburseDetailFragment extends TravelReimburselFragment {
    protected static final String TAG = AddTravelReimburseDetailFragment.class.getSimpleName();
    /**
     * Certificate code from the arguments; it is sent to the init, save and process-start
     * requests.
     */
    private String certificateCode;
    /**
     * Set from the first element of the init response; saveInfo reads it, so the init response
     * must have arrived before any save runs.
     */
    private CertificateNoContent certificateContent;//此对象用来接收信息
    private StringBuilder detailBuffer = new StringBuilder();
    private Double sumAmount = 0.0d;
    /**
     * Kinds offered by the kind picker; replaced by the server's list, which may be null.
     */
    private ArrayList<CertificateKindBean> certificateKinds;
    /**
     * Sent as categoryName and categoryCode: the first server kind, an empty bean if the list is
     * null or empty, or the kind picked in the dialog.
     */
    private CertificateKindBean selectedCertificateKind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //根据电子号查询票据信息
        certificateCode = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CODE");

        // One id per fragment instance, used by the attachment upload, the saved record and the
        // process start, so all three refer to the same record.
        recordId = UUID.randomUUID().toString();
        certificateKinds = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        setTitleCustom(R.string.travelReimburse);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save_submit, menu);
        // The second item of menu_save_submit is given the save-and-submit title.
        MenuItem item = menu.getItem(1);
        item.setTitle(R.string.saveAndSubmit);
    }

    @Override
    protected void loadInitInfo() {
        // Asks for the certificate's content for the current user's job number and the four-digit
        // current year.
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("certificateCode", certificateCode);
        params.put("userJobNo", mCurrentUser.getJobNumber());
        params.put("year", MyDateUtil.format(new Date(), "yyyy"));
        LogUtil.debug("params==" + params);
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) throws JSONException {
                MyUtils.dismissDialogLoading();
                Gson gson = new Gson();
                // The response is an array, and only its first element is used.
                CertificateNoContent[] certificate = gson.fromJson(result, CertificateNoContent[].class);
                certificateContent = certificate[0];
                certificateNoView.setTextContent(certificateContent.getCertificateNo());//因借票号
                sumBorrowView.setTextContent(certificateContent.getSumBorrow());//因借款金额
                payeeBankView.setTextContent(certificateContent.getPayeeBank());//收款银行
                payeeAccnameView.setTextContent(certificateContent.getPayeeAccname());//银行所属姓名
                payeeAccountView.setTextContent(certificateContent.getPayeeAccount());//银行账号

                certificateKinds = certificateContent.getCertificateKind();
                // With kinds [A, B] the default is A; with a null or empty list an empty bean is
                // used, so its name and code are sent as whatever an empty bean holds.
                selectedCertificateKind = certificateKinds != null && certificateKinds.size() != 0
                        ? certificateKinds.get(0) : new CertificateKindBean();
                certificateKindView.setTextContent(selectedCertificateKind.getName());
                usedDeptView.setText(usedDeptName);
                fownerkindView.setTextContent(fownerkindName);
                appobjectView.setTextContent(appobjectName);
                receiverNameView.setTextContent(mCurrentUser.getRealName());
                applicantNameView.setTextContent(mCurrentUser.getRealName());
                applyTimeView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialogLoading();
                ToastUtil.show(R.string.failure_operation);
            }
        });
        // The picker reports its choice to onActivityResult under request code 7.
        certificateKindView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(CertificateKindDialogFragment.newInstance(certificateKinds), 7);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item is passed to super.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                // Save checks run in this order: certificate number, repaid loan, incurred amount
                // and reimbursed amount present, then all four amounts numeric, then reimbursement
                // use; the first failing check shows its toast and stops the save.
                if (TextUtils.isEmpty(certificateNoView.getTextContent())) {
                    ToastUtil.show(R.string.noCertificateNo);
                } else if (TextUtils.isEmpty(offBorrowView.getTextContent())) {
                    //已还借款
                    ToastUtil.show(R.string.noTure);
                }else if(TextUtils.isEmpty(toutAmountView.getTextContent())){
                    ToastUtil.show(R.string.noTure);
                }else if(TextUtils.isEmpty(poutAmountView.getTextContent())){
                    ToastUtil.show(R.string.noTure);
                }else if(!isNumber(sumBorrowView, offBorrowView, toutAmountView, poutAmountView)){
                    ToastUtil.show(R.string.noTure);
                }else if (TextUtils.isEmpty(appobjectView.getTextContent())) {//报销用途
                    ToastUtil.show(R.string.noAppobjectName);
                }else{
                    Double  sumBorrow, offBorrow, poutAmount;
                    Double result1 = 0.0;
                    // Each amount was checked above to be a number that parseDouble reads.
                    sumBorrow = Double.parseDouble(sumBorrowView.getTextContent());
                    offBorrow = Double.parseDouble(offBorrowView.getTextContent());

                    // Worked example: sumBorrow 1000 and offBorrow 200 give a result of 800; a
                    // negative result, such as 200 borrowed and 300 repaid, shows nobig.
                    Double result = sumBorrow - offBorrow;//借款金额减去已还借款
                    LogUtil.debug("" + offBorrow);
                    Double toutAmount = Double.parseDouble(toutAmountView.getTextContent());//发生费用
                    poutAmount = Double.parseDouble(poutAmountView.getTextContent());//实际报销费用
                    // When the flag matches, the repaid amount counts together with the
                    // reimbursement. BigDecimal.valueOf adds the decimal forms, so 0.1 + 0.2 gives
                    // 0.3 and not 0.30000000000000004.
                    if (offBorrowFlag.equals(ifOffBorrow)) {
                        result1 = BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(offBorrow)).doubleValue();
                    } else {
                        result1 = poutAmount;
                    }
                    if (result < 0) {
                        ToastUtil.show(R.string.nobig);
                    } else if (result >= 0 && toutAmount >= result1) {
                        if (TextUtils.isEmpty(selectedFilePath)) {

                            // Flag 5 means save only; with an attachment, the upload handler calls
                            // saveInfo(5) once the file is stored.
                            saveInfo(5);
                        } else {
                            MyUtils.showDialogLoading(getActivity());
                            uploadFile(5);
                        }
                    } else {
                        ToastUtil.show(R.string.moneyFalse);

                    }
                }

                break;
            case R.id.menu_item_submit:
                // Submit runs the same checks as save except the reimbursement-use check.
                if (TextUtils.isEmpty(certificateNoView.getTextContent())) {
                    ToastUtil.show(R.string.noCertificateNo);
                } else if (TextUtils.isEmpty(offBorrowView.getTextContent())) {
                    //已还借款
                    ToastUtil.show(R.string.noTure);
                }else if(TextUtils.isEmpty(toutAmountView.getTextContent())){
                    ToastUtil.show(R.string.noTure);
                }else if(TextUtils.isEmpty(poutAmountView.getTextContent())){
                    ToastUtil.show(R.string.noTure);
                }else if(!isNumber(sumBorrowView, offBorrowView, toutAmountView, poutAmountView)){
                    ToastUtil.show(R.string.noTure);
                }else{
                    Double  sumBorrow, offBorrow, poutAmount;
                    Double result1 = 0.0;
                    sumBorrow = Double.parseDouble(sumBorrowView.getTextContent());
                    offBorrow = Double.parseDouble(offBorrowView.getTextContent());
                    Double result = sumBorrow - offBorrow;//借款金额减去已还借款
                    LogUtil.debug("" + offBorrow);
                    Double toutAmount = Double.parseDouble(toutAmountView.getTextContent());//发生费用
                    poutAmount = Double.parseDouble(poutAmountView.getTextContent());//实际报销费用
                    // Same rule as save: the repaid loan is added to the reimbursement only when
                    // the flag matches.
                    if (offBorrowFlag.equals(ifOffBorrow)) {

                        result1 = BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(offBorrow)).doubleValue();
                        LogUtil.debug("result1-----result1 = poutAmount+offBorrow;");
                    } else {
                        result1 = poutAmount;
                        LogUtil.debug("result1-----result1 = poutAmount");
                    }
                    if (result < 0) {
                        ToastUtil.show(R.string.nobig);
                    } else if (result >= 0 && toutAmount >= result1) {
                        // The user confirms first; onActivityResult then uploads the attachment,
                        // if any, and saves.
                        showCannotEditDialog(6);
                    } else {
                        ToastUtil.show(R.string.moneyFalse);
                    }
                }

                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * Whether every view holds text that Double.parseDouble reads as a number; empty text is none.
     */
    private boolean isNumber(SingleLineViewNew... views) {
        // The first view that fails to parse ends the loop and returns false.
        try {
            for (SingleLineViewNew view : views) {
                Double.parseDouble(view.getTextContent());
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void uploadFile(int requestCode) {
        // The file is sent with the table name and recordId, which links it to the record saveInfo
        // writes; the handler passes requestCode on to saveInfo.
        FileNetWorkUtil upload = new FileNetWorkUtil(getActivity());
        String url = "/Util/FileDownUploadController/fileUpload.ht";
        upload.upload(selectedFilePath, url, "r_expense_inexp_main",
                recordId, new myUpLoadHandler(requestCode), false);
    }

    private void showCannotEditDialog(int requestCode) {
        // The confirm dialog reports back to this fragment's onActivityResult with requestCode,
        // which is 6 for submit.
        DialogFragment fragment = BaseConfirmDialogFragment
                .newInstance(R.string.cannotEdit, R.string.hintMessage);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fragment.setTargetFragment(AddTravelReimburseDetailFragment.this, requestCode);
        fragment.show(fm, "");
    }

    /**
     * Finishes the upload step: on a result of "1" it stores the server's path in filePath and
     * goes on to saveInfo with the flag it was created with.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        private int requestCode;

        public myUpLoadHandler(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // onStart shows the loading dialog, and both callers also show it before they start
            // the upload.
            MyUtils.showDialogLoading(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyUtils.dismissDialogLoading();
            ToastUtil.show(R.string.fileUploadFailure);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MyUtils.dismissDialogLoading();
            LogUtil.debug("responseBody==" + new String(responseBody));
            try {
                String json = new String(responseBody);
                Gson gson = new Gson();
                SuccessMessage obj = gson.fromJson(json, SuccessMessage.class);
                if (obj == null) {
                    MyUtils.dismissDialogLoading();
                    ToastUtil.show(R.string.wrong_data);
                }
                if (obj != null && obj.getResult() != null
                        && obj.getResult().equals("1")) {
                    filePath = obj.getMessage();
                    // Backslashes become forward slashes, so a\b.jpg is stored as a/b.jpg.
                    filePath = filePath.replace("\\", "/");
                    LogUtil.debug("selcurFile==" + filePath);
                    saveInfo(requestCode);
                } else {
                    MyUtils.dismissDialogLoading();
                    ToastUtil.show(R.string.fileUploadFailure);
                }
            } catch (JsonSyntaxException | Resources.NotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.fileUploadFailure);
            }
        }

    }

    /**
     * Record fields are collected in a ParamsNotEmpty map that is sent as one JSON string under
     * json, with user and certificate fields beside it; flag 5 closes the screen on success and
     * flag 6 goes on to startProcess.
     */
    private void saveInfo(final int flag) {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<>();

        com.velvenor.managesystem.utils.ParamsNotEmpty par = new ParamsNotEmpty();
        par.put("id", recordId);
        par.put("certificateNo", certificateContent.getCertificateNo());//票据编号
        par.put("categoryName", selectedCertificateKind.getName());//票据类型名称
        par.put("categoryCode", selectedCertificateKind.getCustomAttrs());//票据类型code
        par.put("expenseDesc", expenseDescView.getText().toString());//费用说明
        par.put("toutAmount",toutAmountView.getTextContent());//发生费用金额
        par.put("sumBorrow", sumBorrowView.getTextContent());//总借款金额
        par.put("offBorrow", offBorrowView.getTextContent());//已还借款
        par.put("poutAmount", poutAmountView.getTextContent());//实际报销费用
        par.put("receiverName", receiverNameView.getTextContent());//报销审核人名称
        par.put("receiverId",mCurrentUser.getJobNumber());//报销审核人id
        par.put("applicantName", applicantNameView.getTextContent());//出单人名称
        par.put("applicantId", mCurrentUser.getJobNumber());//出单人id
        // These two go into the outer request params, not into the JSON record.
        params.put("regStaffName",applicantNameView.getTextContent());//登记人名称
        params.put("regStaffId", mCurrentUser.getJobNumber());//登记人id
        par.put("applyTime", applyTimeView.getTextContent());//申请日期
        par.put("ifOffBorrow", ifOffBorrow);//是否还了借款
        // Fixed values for a new record: status new, no loan return and zero for the unused
        // amounts.
        par.put("dataStatus", "new");
        par.put("ifReturnLoan", "F");
        par.put("inAmount", "0");
        par.put("sumPrebill", certificateContent.getSumPrebill());//前置票据总额
        par.put("replenishAmount", "0");
        par.put("billAmount", billAmountView.getText().toString());//票据金额
        par.put("billNo", "");//票据号
        par.put("nobillAmount", "0");
        par.put("deductionAmount", "0");
        par.put("usedDeptCode", usedDeptCode);
        par.put("usedDeptName", usedDeptName);

        // Empty payee fields are sent as empty strings.
        if (!TextUtils.isEmpty(payeeBankView.getTextContent())) {
            par.put("payeeBank", payeeBankView.getTextContent());//收款银行
        } else {
            par.put("payeeBank", "");
        }
        if (!TextUtils.isEmpty(payeeAccnameView.getTextContent())) {
            par.put("payeeAccname", payeeAccnameView.getTextContent());//银行所属姓名
        } else {
            par.put("payeeAccname", "");
        }
        if (!TextUtils.isEmpty(payeeAccountView.getTextContent())) {
            par.put("payeeAccount", payeeAccountView.getTextContent());//银行账号
        } else {
            par.put("payeeAccount", "");
        }

        par.put("fownerkindName", fownerkindName);

        par.put("fownerkindCode", fownerkindCode);
        par.put("appobjectName", appobjectName);//报销用途
        par.put("appobjectId", appobjectId);


        //关联合同
        if (!TextUtils.isEmpty(contractView.getTextContent())) {
            par.put("contractId", contractId);
            par.put("contractName", contractName);
            par.put("contractKind", contractKind);
            par.put("contractCode", contractCode);
            par.put("orderId", orderId);
            par.put("orderName", orderName);
            par.put("orderType", orderType);
            par.put("contractProjectId", contractProjectId);
            par.put("contractProjectName", contractProjectName);
            // An amount that is null, empty or the text null is sent as 0.
            if (contractAmount == null || TextUtils.isEmpty(contractAmount) || "null".equals(contractAmount)) {
                par.put("contractAmount", "0");
            } else {
                par.put("contractAmount", contractAmount);
            }

        }
        //附件
        par.put("filePath", filePath);
        par.put("fileOriginalName", fileOriginalName);
        if (!TextUtils.isEmpty(filePath)) {
            par.put("id", recordId);

        }
        // The JSON record is built from the map that par collected.
        String json = new JSONObject(par.getParams()).toString();
        params.put("json", json);
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("certificateCode", certificateCode);
        params.put("regJobNo", mCurrentUser.getJobNumber());
        params.put("type", "mobile");

        LogUtil.debug("添加合同参数===" + params.toString());

        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) throws JSONException {
                MyUtils.dismissDialogLoading();
                Gson gson = new Gson();
                // The save response is an array, and its first element's result decides the
                // outcome: 0 is a failure, 1 is a success, and any other value shows nothing.
                SuccessMessage[] alone = gson.fromJson(result,
                        SuccessMessage[].class);
                SuccessMessage obj = alone[0];
                if (obj != null && obj.getResult() != null) {
                    String str = obj.getResult();
                    if (str.equals("0")) {
                        //保存失败
                        ToastUtil.show(R.string.failure_operation);
                    } else if (str.equals("1")) {
                        //保存成功
                        if (5 == flag) {
                            ToastUtil.show(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else if (6 == flag) {
                            startProcess();
                        }
                    }
                } else {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialogLoading();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Runs only after saveInfo has succeeded with flag 6; unlike the save response, this response
     * is parsed as a single object and not as an array.
     */
    private void startProcess() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> params = new HashMap<>();

        params.put("isList", "1");
        params.put("id", recordId);
        params.put("certificateCode", certificateCode);

        MyUtils.showDialogLoading(getActivity());

        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) throws JSONException {

                MyUtils.dismissDialogLoading();
                Gson gson = new Gson();
                SuccessMessage obj = gson.fromJson(result, SuccessMessage.class);

                // Only a result of 1 closes the screen with RESULT_OK; 0 shows failstartup and
                // leaves the screen open.
                if (obj != null && obj.getResult() != null) {
                    String str = obj.getResult();
                    if (str.equals("0")) {
                        MyUtils.dismissDialogLoading();
                        ToastUtil.show(R.string.failstartup);
                    } else if (str.equals("1")) {

                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.show(R.string.failure_operation);
                    if (obj != null) {
                        // The server's message is logged when a body was parsed but has no result.
                        LogUtil.error(obj.getMessage());
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialogLoading();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and others do not reach super; code 6 is the submit
        // confirmation and code 7 is the kind picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6) {
                if (TextUtils.isEmpty(selectedFilePath)) {
                    saveInfo(6);
                } else {
                    MyUtils.showDialogLoading(getActivity());
                    uploadFile(6);
                }
            }
            // This check is separate from the code 6 branch, so a code 6 result also reaches
            // super.onActivityResult after its save or upload starts.
            if (requestCode == 7) {
                // The picked kind replaces selectedCertificateKind, so the next save sends its
                // name and code.
                selectedCertificateKind = (CertificateKindBean) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
                certificateKindView.setTextContent(selectedCertificateKind.getName());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static AddTravelReimburseDetailFragment newInstance(String certificateCode) {
        Bundle args = new Bundle();
        // Stored under the same key that onCreate reads.
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_CODE", certificateCode);
        AddTravelReimburseDetailFragment fragment = new AddTravelReimburseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
