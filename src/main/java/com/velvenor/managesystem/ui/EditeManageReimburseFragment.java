/*
 * Edits an existing expense reimbursement record passed in through the fragment arguments, reusing
 * the form views and fields inherited from the parent reimbursement screen. onCreate reads the
 * record, onViewInflated copies it into those views and fields, and for records whose status is
 * "new" the borrowed sum is refreshed from the server. The confirm menu item validates the
 * amounts; if a new local file was picked (docPath), it is uploaded first and the upload handler
 * calls saveInfo, otherwise saveInfo runs directly. saveInfo writes the views back into the same
 * record object and posts it as JSON, finishing the activity with RESULT_OK on success.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Declares none of the form views or the contract, order, department and attachment fields it
 * uses; they come from the superclass, and this subclass only fills them from a record and
 * replaces the submit flow.
 */
public class EditeManageReimburseFragment extends ManagelReimburseFragment {
    /**
     * The record being edited; it is read in onCreate, shown in onViewInflated, then mutated in
     * saveInfo and serialized as the request body.
     */
    private EmployeeLoanContent employeeLoanContent;
    private String certificateCode;
    /**
     * Attachment name already stored on the record; it seeds docName so an unchanged attachment is
     * saved back under the same name.
     */
    private String fileOriginalName = "";

    private Double borrowAmount = 0.0;

    @Override
    protected void setupSubclass() {
        setTitleCustom(R.string.manageReimburse);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The key must match the one written in newInstance, or the cast yields null.
        employeeLoanContent= (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        if(employeeLoanContent != null){
            certificateCode = employeeLoanContent.getCertificateCode();
        }
        fileOriginalName = employeeLoanContent.getFileOriginalName();
        // docName and pendingText start as the stored attachment's name and server path, so saving
        // without picking a new file keeps the existing attachment.
        docName = fileOriginalName;
        pendingText = employeeLoanContent.getFilePath();

        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the confirm item that onOptionsItemSelected handles as menu_item_confirm.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onViewInflated() {
        // Both branches show the stored sum first; only "new" records then ask the server for the
        // current value, which overwrites it when the response arrives.
        if(employeeLoanContent.getDataStatus().equals("new")){
            sumBorrowView.setTextContent(employeeLoanContent.getSumBorrow());
            loadSumBorrow();
        }else{
            sumBorrowView.setTextContent(employeeLoanContent.getSumBorrow());
        }

        certificateNoView.setTextContent(employeeLoanContent.getCertificateNo());
        certificateKindView.setTextContent(employeeLoanContent.getCategoryName());

        certificateKindView.getIvLogo().setVisibility(View.INVISIBLE);
        certificateKindView.setInputEnabled(false);
        regStaffNameView.setTextContent(mCurrentUser.getRealName());
        applicantNameView.setTextContent(mCurrentUser.getRealName());
        applyTimeView.setTextContent(employeeLoanContent.getApplyTime());

        // The three checks run in order and each later one overwrites the view, so the contract
        // name wins over the order name, which wins over the project name.
        if(!TextUtils.isEmpty(employeeLoanContent.getContractProjectName())){
            contractIdView.setTextContent(employeeLoanContent.getContractProjectName());
        }
        if(!TextUtils.isEmpty(employeeLoanContent.getOrderName())){
            contractIdView.setTextContent(employeeLoanContent.getOrderName());
        }
        if(!TextUtils.isEmpty(employeeLoanContent.getContractName())){
            contractIdView.setTextContent(employeeLoanContent.getContractName());
        }

        expenseDescEdit.setText(employeeLoanContent.getExpenseDesc());
        toutAmountView.setTextContent(employeeLoanContent.getToutAmount());
        offBorrowView.setTextContent(employeeLoanContent.getOffBorrow());
        poutAmountView.setTextContent(employeeLoanContent.getPoutAmount());
        // Only the exact value "T" checks the offset button; any other value, including null,
        // checks the no-offset button.
        offsetFlag = employeeLoanContent.getIfOffBorrow();
        if("T".equals(offsetFlag)){
            trueOffsetButton.setChecked(true);
            falseOffsetButton.setChecked(false);
        }else{
            falseOffsetButton.setChecked(true);
            trueOffsetButton.setChecked(false);
        }

        // These inherited fields are what saveInfo writes back to the record, so they must hold
        // the loaded values even if the user never touches the pickers.
        deptName = employeeLoanContent.getUsedDeptName();
        deptCode = employeeLoanContent.getUsedDeptCode();
        departmentView.setText(deptName);

        payeeBankView.setTextContent(employeeLoanContent.getPayeeBank());
        payeeAccnameView.setTextContent(employeeLoanContent.getPayeeAccname());
        payeeAccountView.setTextContent(employeeLoanContent.getPayeeAccount());
        fownerKindName = employeeLoanContent.getFownerkindName();
        appObjectType = employeeLoanContent.getFownerkindCode();
        appObjectName = employeeLoanContent.getAppobjectName();
        appObjectCode = employeeLoanContent.getAppobjectId();
        fownerKindView.setTextContent(employeeLoanContent.getFownerkindName());
        appObjectView.setTextContent(employeeLoanContent.getAppobjectName());

        contractId = employeeLoanContent.getContractId();
        contractName = employeeLoanContent.getContractName();
        contractJobNo = employeeLoanContent.getContractKind();
        contractMemberCode = employeeLoanContent.getContractCode();
        orderId = employeeLoanContent.getOrderId();
        orderName = employeeLoanContent.getOrderName();
        orderKind = employeeLoanContent.getOrderType();
        projectId = employeeLoanContent.getContractProjectId();
        projectName = employeeLoanContent.getContractProjectName();
        // contractDept holds the contract amount; saveInfo replaces an empty or "null" value with
        // "0".
        contractDept = employeeLoanContent.getContractAmount();
        // The attachment link is only wired up when the record already has a file name.
        if(!TextUtils.isEmpty(employeeLoanContent.getFileOriginalName())){
            extraTextView.setText(employeeLoanContent.getFileOriginalName());
            extraTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A newly picked local file (docPath) takes precedence; otherwise the dialog
                    // gets the server path held in pendingText.
                    ExtraDownLoadDialogFragment dialogFragment = TextUtils.isEmpty(docPath)
                            ? ExtraDownLoadDialogFragment.newInstance("", pendingText)
                            : ExtraDownLoadDialogFragment.newInstance(docPath, "");
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }
    }

    /**
     * Posts the certificate code and the user's job number, and takes the sum from the first
     * element of the JSON array returned.
     */
    public void loadSumBorrow(){
        String url= ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String,String> params = new HashMap<>();
        params.put("certificateCode",employeeLoanContent.getCertificateCode());
        params.put("userJobNo",mCurrentUser.getJobNumber());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                CertificateNoContent certificateNoContent = new Gson().fromJson(response,CertificateNoContent[].class)[0];
                sumBorrowView.setTextContent(certificateNoContent.getSumBorrow());

            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the item as handled; only the default branch asks the superclass.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:

                // Checks run in order and stop at the first failure: certificate number, then the
                // four amounts, then the application object, each with its own toast.
                if(TextUtils.isEmpty(certificateNoView.getTextContent())){
                    Toast.makeText(getActivity(),R.string.noCertificateNo,Toast.LENGTH_SHORT).show();

                }else if(TextUtils.isEmpty(sumBorrowView.getTextContent()) || TextUtils.isEmpty(offBorrowView.getTextContent()) || TextUtils.isEmpty(toutAmountView.getTextContent()) || TextUtils.isEmpty(poutAmountView.getTextContent())){
                    Toast.makeText(getActivity(),R.string.noTure,Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(appObjectView.getTextContent())){
                    Toast.makeText(getActivity(),R.string.noAppobjectName,Toast.LENGTH_SHORT).show();
                }else{
                    Double borrowAmount = Double.parseDouble(sumBorrowView.getTextContent());
                    Double offBorrow = Double.parseDouble(offBorrowView.getTextContent());
                    // A negative value means more is offset than was borrowed, e.g. borrowed 300
                    // and offset 500 gives -200 and the nobig toast.
                    double remaining = borrowAmount - offBorrow;
                    LogUtil.info(""+offBorrow);
                    Double toutAmount = Double.parseDouble(toutAmountView.getTextContent());
                    Double poutAmount = Double.parseDouble(poutAmountView.getTextContent());

                    double result1;
                    // trueFlag.equals is used so a null offsetFlag simply falls to the no-offset
                    // branch.
                    if(trueFlag.equals(offsetFlag)){
                        // BigDecimal.valueOf adds the decimal string forms, so 0.1 plus 0.2 gives
                        // 0.3 rather than 0.30000000000000004, which keeps the exact comparison
                        // below from failing on rounding.
                        result1 = BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(offBorrow)).doubleValue();
                        LogUtil.info("result1-----result1 = poutAmount+offBorrow;");
                    }else{
                        result1 = poutAmount;
                        LogUtil.info("result1-----result1 = poutAmount");
                    }
                    if(remaining<0){

                        Toast.makeText(getActivity(),R.string.nobig,Toast.LENGTH_SHORT).show();
                    }else if(remaining >= 0 && toutAmount == result1){

                        // Without a new file the record is saved at once with the existing path;
                        // with one, saving waits until the upload handler succeeds.
                        if(TextUtils.isEmpty(docPath)){
                            saveInfo();
                        }else {
                            pendingPath = UUID.randomUUID().toString();
                            MyUtils.showDialogLoading(getActivity());
                            uploadFile();
                        }
                    }else{
                        Toast.makeText(getActivity(), R.string.moneyFalse, Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                // Items other than home and confirm are left to the superclass.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Uploads the picked local file tagged with a table name and this record's id; the response
     * goes to myUpLoadHandler.
     */
    private void uploadFile() {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.upload(docPath, "/Util/FileDownUploadController/fileUpload.ht",
                "r_expense_inexp_main",employeeLoanContent.getId(), new myUpLoadHandler(), false);
    }

    /**
     * Bridges the upload to saving: failure or a result other than "1" stops with a toast or
     * dialog, while success stores the returned server path and calls saveInfo.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            MyUtils.showDialogLoading(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyUtils.dismissDialog();
            Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            LogUtil.info("responseBody==" + new String(responseBody));
            try {
                SuccessMessage successMessage = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
                // Gson returns null for an empty body, which is reported as wrong data before the
                // check below.
                if (successMessage == null) {
                    MyUtils.dismissDialog();
                    Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                }
                // Any result other than "1" shows a dialog aimed back at this fragment with
                // request code 2, which onActivityResult does not forward.
                if (successMessage == null || successMessage.getResult() == null || !successMessage.getResult().equals("1")) {
                    MyUtils.dismissDialog();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogFragment dialog = BaseSingleButtonDialogFragment.newInstance(R.string.rename_file, R.string.restart_title);
                    dialog.setTargetFragment(EditeManageReimburseFragment.this, 2);
                    dialog.show(fm, "");
                } else {
                    // The message carries the stored file's server path; backslashes become
                    // forward slashes, so "a\b.pdf" is saved as "a/b.pdf".
                    pendingText = successMessage.getMessage();
                    pendingText = pendingText.replace("\\", "/");
                    LogUtil.info("selcurFile==" + pendingText);
                    saveInfo();
                }
            } catch (JsonSyntaxException | Resources.NotFoundException e) {
                e.printStackTrace();
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies every view and inherited field back into the record, then posts it; it is reached
     * both directly from confirm and from the upload handler.
     */
    private void saveInfo() {
        String url= ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        employeeLoanContent.setCertificateNo(certificateNoView.getTextContent());
        employeeLoanContent.setSumBorrow(sumBorrowView.getTextContent());
        employeeLoanContent.setApplyTime(applyTimeView.getTextContent());
        employeeLoanContent.setExpenseDesc(expenseDescEdit.getText().toString());
        employeeLoanContent.setPoutAmount(poutAmountView.getTextContent());
        employeeLoanContent.setOffBorrow(offBorrowView.getTextContent());
        employeeLoanContent.setToutAmount(toutAmountView.getTextContent());
        employeeLoanContent.setIfOffBorrow(offsetFlag);
        employeeLoanContent.setPayeeBank(payeeBankView.getTextContent());
        employeeLoanContent.setPayeeAccname(payeeAccnameView.getTextContent());
        employeeLoanContent.setPayeeAccount(payeeAccountView.getTextContent());

        // Contract, order and project fields are written only when the contract view shows text;
        // otherwise the record keeps the values it was loaded with.
        if(!TextUtils.isEmpty(contractIdView.getTextContent())){
            employeeLoanContent.setContractId(contractId);
            employeeLoanContent.setContractName(contractName);
            employeeLoanContent.setContractKind(contractJobNo);
            employeeLoanContent.setContractCode(contractMemberCode);
            employeeLoanContent.setOrderId(orderId);
            employeeLoanContent.setOrderName(orderName);
            employeeLoanContent.setOrderType(orderKind);
            employeeLoanContent.setContractProjectId(projectId);
            employeeLoanContent.setContractProjectName(projectName);
            // An empty value or the literal text "null" is saved as "0".
            if (contractDept != null&&!TextUtils.isEmpty(contractDept)&&!"null".equals(contractDept)) {
                employeeLoanContent.setContractAmount(contractDept);
            }else{
                employeeLoanContent.setContractAmount("0");
            }
        }
        // docName and pendingText hold either the original attachment or, after a successful
        // upload, the new server path.
        employeeLoanContent.setFileOriginalName(docName);
        employeeLoanContent.setFilePath(pendingText);
        employeeLoanContent.setUsedDeptCode(deptCode);
        employeeLoanContent.setUsedDeptName(deptName);
        employeeLoanContent.setFownerkindName(fownerKindName);
        employeeLoanContent.setFownerkindCode(appObjectType);
        employeeLoanContent.setAppobjectName(appObjectName);
        employeeLoanContent.setAppobjectId(appObjectCode);

        // The whole record goes as one JSON string; the other parameters identify the user and the
        // certificate.
        params.put("json",new Gson().toJson(employeeLoanContent));
        params.put("memberCode",mCurrentUser.getMemberCode());
        params.put("certificateCode",employeeLoanContent.getCertificateCode());
        params.put("regJobNo",mCurrentUser.getJobNumber());
        //添加移动端标识参数
        params.put("type", "mobile");
        LogUtil.info("修改合同参数==="+params.toString());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                // The response is a JSON array and only its first element is read.
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage[].class)[0];
                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    // "0" shows a failure toast, "1" reports RESULT_OK and closes the screen, and
                    // any other result only dismisses the loading dialog.
                    if( result.equals("0")){
                        Toast.makeText(getActivity(),R.string.failure_operation,Toast.LENGTH_SHORT).show();
                    }else if( result.equals("1")){
                        Toast.makeText(getActivity(),R.string.success_operation,Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                    }
                } else {
                    Toast.makeText(getActivity(),R.string.failure_operation,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(),R.string.failure_operation,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results from the rename-file dialog (request code 2) are ignored
        if(resultCode == Activity.RESULT_OK && requestCode != 2){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Builds the fragment with the record stored under the key onCreate reads back.
     */
    public static EditeManageReimburseFragment newInstance(EmployeeLoanContent employeeLoanContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", employeeLoanContent);
        EditeManageReimburseFragment fragment = new EditeManageReimburseFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
