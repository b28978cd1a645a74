/*
 * Edits an existing travel reimbursement record. The record arrives serialized in the fragment
 * arguments, its values are copied into the inherited form and state fields, and the confirm menu
 * item validates the amounts before saving. Saving writes the current view values back into the
 * same loanContent object, serializes it with Gson and posts it; a success result sets RESULT_OK
 * and finishes the activity. When the user has picked a new local file, the upload runs first, and
 * its handler calls saveForm only after the server returns the stored path. Each request shows the
 * loading dialog and its callbacks dismiss it.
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
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

public class EditeTravelReimburseFragment extends TravelReimburselFragment {

    /**
     * The record being edited: read once in onCreate, then changed in place by saveForm just
     * before it is serialized and posted.
     */
    private EmployeeLoanContent loanContent;
    private StringBuilder expenseBuilder = new StringBuilder();
    private String certificateCode;
    private String   fileOriginalName = "";    //原文件名
    private Double filePath = 0.0;
    @Override
    protected void setupTitle() {
        setTitleCustom(R.string.travelReimburse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key read here must match the one written by newInstance, or the cast yields no
        // record.
        Bundle bundle = getArguments();
         loanContent = (EmployeeLoanContent) bundle.getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        if (loanContent != null) {
            certificateCode = loanContent.getCertificateCode();
        }
        //附件名,路径
        fileOriginalName = loanContent.getFileOriginalName();
        attachmentName=fileOriginalName;
        attachmentPath=loanContent.getFilePath();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the confirm item that onOptionsItemSelected handles with validation and saving.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void fillForm() {
        // For records with status "new" the stored total is shown first and then replaced by the
        // server value once loadSumBorrow returns; any other status keeps the stored value only.
        if (loanContent.getDataStatus().equals("new")) {
            sumBorrowView.setTextContent(loanContent.getSumBorrow());
            loadSumBorrow();
        } else {///编辑就不加载数据
            sumBorrowView.setTextContent(loanContent.getSumBorrow());
        }
        certificateNoView.setTextContent(loanContent.getCertificateNo());
        categoryView.setTextContent(loanContent.getCategoryName());
        categoryView.getIvLogo().setVisibility(View.INVISIBLE);
        categoryView.setInputEnabled(false);
        applicantNameView.setTextContent(mCurrentUser.getRealName());
        regNameView.setTextContent(mCurrentUser.getRealName());
        applyTimeView.setTextContent(loanContent.getApplyTime());
        // The three checks run in order and each non-empty value overwrites the last, so the
        // contract name wins over the order name, which wins over the project name.
        if (!TextUtils.isEmpty(loanContent.getContractProjectName())) {
            contractView.setTextContent(loanContent.getContractProjectName());
        }
        if (!TextUtils.isEmpty(loanContent.getOrderName())) {
            contractView.setTextContent(loanContent.getOrderName());
        }
        if (!TextUtils.isEmpty(loanContent.getContractName())) {
            contractView.setTextContent(loanContent.getContractName());
        }
        expenseDescView.setText(loanContent.getExpenseDesc());
        toutAmountView.setTextContent(loanContent.getToutAmount());
        offBorrowView.setTextContent(loanContent.getOffBorrow());
        poutAmountView.setTextContent(loanContent.getPoutAmount());
        // ifOffBorrow is inherited state read by the confirm check and by saveForm; only "T"
        // checks the yes button, and any other value, including null, checks no.
        ifOffBorrow = loanContent.getIfOffBorrow();
        if ("T".equals(ifOffBorrow)) { ///T表示是,F表示否
            offBorrowYesButton.setChecked(true);
            offBorrowNoButton.setChecked(false);
        } else {
            offBorrowNoButton.setChecked(true);
            offBorrowYesButton.setChecked(false);
        }
        billAmountView.setText(loanContent.getBillAmount());
        payeeBankView.setTextContent(loanContent.getPayeeBank());
        payeeAccnameView.setTextContent(loanContent.getPayeeAccname());
        payeeAccountView.setTextContent(loanContent.getPayeeAccount());

        // saveForm copies these inherited fields back, not the views, so they must be set here for
        // an unedited save to keep the record's department, category and owning object.
        usedDeptName = loanContent.getUsedDeptName();
        usedDeptCode = loanContent.getUsedDeptCode();
        usedDeptView.setText(usedDeptName);
        fownerkindName = loanContent.getFownerkindName();
        fownerkindCode = loanContent.getFownerkindCode();
        appobjectName = loanContent.getAppobjectName();
        appobjectId = loanContent.getAppobjectId();
        fownerkindView.setTextContent(loanContent.getFownerkindName());
        appobjectView.setTextContent(loanContent.getAppobjectName());

        // Contract, order and project values are kept in fields for saveForm, which writes them
        // back only when the contract view shows text.
        contractId = loanContent.getContractId();
        contractName = loanContent.getContractName();
        contractKind = loanContent.getContractKind();
        contractCode = loanContent.getContractCode();
        orderId = loanContent.getOrderId();
        orderName = loanContent.getOrderName();
        orderType = loanContent.getOrderType();
        contractProjectId = loanContent.getContractProjectId();
        contractProjectName = loanContent.getContractProjectName();
        contractAmount = loanContent.getContractAmount();
        // The attachment view is made clickable only when the record already has an attachment
        // name.
        if (!TextUtils.isEmpty(loanContent.getFileOriginalName())) {
            attachmentView.setText(loanContent.getFileOriginalName());
            attachmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExtraDownLoadDialogFragment fragment;
                    // A newly picked local file takes precedence; otherwise the download dialog
                    // gets the server path recorded for the record.
                    if (!TextUtils.isEmpty(selectedFilePath)) {
                        fragment = ExtraDownLoadDialogFragment.newInstance(selectedFilePath, "");
                    } else {
                        fragment =ExtraDownLoadDialogFragment.newInstance("", attachmentPath);
                    }
                    fragment.show(getActivity().getSupportFragmentManager(),"");
                }
            });

        }
    }

    /**
     * Fetches the current total from the server for this certificate code and job number; the
     * response is parsed as a JSON array and only its first element's sumBorrow is shown.
     */
    public void loadSumBorrow() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("certificateCode", loanContent.getCertificateCode());
        p.put("userJobNo", mCurrentUser.getJobNumber());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, p, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Dismissed before parsing, so the loading dialog closes whatever the parse does.
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                CertificateNoContent[] certificateNoContents =
                        gson.fromJson(response, CertificateNoContent[].class);
                CertificateNoContent tmpCertificateNoContent = certificateNoContents[0];
                sumBorrowView.setTextContent(tmpCertificateNoContent.getSumBorrow());
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On error the view keeps the stored total that fillForm already set.
                MyUtils.dismissDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the activity without saving and without setting a result.
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // Checks run in this order and only the first failure is shown: certificate
                // number, then the four amounts, then the owning object.
                if (TextUtils.isEmpty(certificateNoView.getTextContent())) {
                    ToastUtil.show(R.string.noCertificateNo);
                } else if (TextUtils.isEmpty(sumBorrowView.getTextContent())
                        || TextUtils.isEmpty(offBorrowView.getTextContent())
                        || TextUtils.isEmpty(toutAmountView.getTextContent())
                        || TextUtils.isEmpty(poutAmountView.getTextContent())) {
                    ToastUtil.show(R.string.noTure);
                } else if (TextUtils.isEmpty(appobjectView.getTextContent())) {
                    ToastUtil.show(R.string.noAppobjectName);
                } else {
                    // The four amounts are parsed as doubles; all four were checked non-empty
                    // above.
                    Double sumBorrow = Double.parseDouble(sumBorrowView.getTextContent());
                    Double offBorrow = Double.parseDouble(offBorrowView.getTextContent());
                    // balance is the total less the write-off amount, e.g. sumBorrow 1000 and
                    // offBorrow 300 give 700.
                    double balance = sumBorrow - offBorrow;
                    LogUtil.log("" + offBorrow);
                    Double toutAmount = Double.parseDouble(toutAmountView.getTextContent());
                    Double poutAmount = Double.parseDouble(poutAmountView.getTextContent());
                    double result1;
                    // With write-off selected, the required amount is poutAmount plus offBorrow,
                    // summed through BigDecimal.valueOf so decimal inputs add exactly (0.1 and 0.2
                    // give 0.3). Continuing the example, poutAmount 200 gives result1 500; without
                    // write-off, result1 is just 200.
                    if (ifOffBorrowYes.equals(ifOffBorrow)) {///T表示是,F表示否
                        result1 = BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(offBorrow)).doubleValue();
                        LogUtil.log("result1-----result1 = poutAmount+offBorrow;");
                    } else {
                        result1 = poutAmount;
                        LogUtil.log("result1-----result1 = poutAmount");
                    }
                    // A negative balance is reported first; otherwise toutAmount must be at least
                    // result1, so 600 against 500 proceeds while 450 shows the moneyFalse toast.
                    if (balance < 0) {
                        ToastUtil.show(R.string.nobig);
                    } else if (balance >= 0 && toutAmount >= result1) {
                        // Without a newly picked file the form saves directly with the existing
                        // attachment fields; with one, a fresh random fileUuid is stored and the
                        // upload runs, and its handler then calls saveForm.
                        if (TextUtils.isEmpty(selectedFilePath)) {
                            saveForm();
                        } else {
                            fileUuid = UUID.randomUUID().toString();
                            MyUtils.showDialogLoading(getActivity());
                            uploadAttachment();
                        }
                    } else {
                        ToastUtil.show(R.string.moneyFalse);
                    }
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Sends the picked file to the upload endpoint together with a table name and the record id;
     * the outcome arrives in myUpLoadHandler.
     */
    private void uploadAttachment() {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.upload(selectedFilePath, "/Util/FileDownUploadController/fileUpload.ht",
                "r_expense_inexp_main", loanContent.getId(), new myUpLoadHandler(), false);
    }

    /**
     * Receives the upload result and either continues to saveForm with the stored path or stops
     * with a toast or dialog.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            MyUtils.showDialogLoading(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable throwable) {
            // A failed upload ends the flow here and the record is not saved.
            MyUtils.dismissDialog();
            ToastUtil.show(R.string.fileUploadFailure);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            LogUtil.log("responseBody==" + new String(responseBody));
            try {
                String str = new String(responseBody);
                Gson gson = new Gson();
                SuccessMessage result = gson.fromJson(str, SuccessMessage.class);
                // A null parse result shows this toast and then also takes the else branch below,
                // so the rename dialog appears as well.
                if (result == null) {
                    MyUtils.dismissDialog();
                    ToastUtil.show(R.string.wrong_data);
                }
                // Result "1" means the message holds the stored path. Backslashes become slashes,
                // e.g. "a\b.pdf" becomes "a/b.pdf", before saveForm writes the path into the
                // record.
                if (result != null && result.getResult() != null && result.getResult().equals("1")) {
                    attachmentPath = result.getMessage();
                    attachmentPath = attachmentPath.replace("\\", "/");
                    LogUtil.log("selcurFile==" + attachmentPath);
                    saveForm();
                } else {
                    // Any other result stops the save and shows a single-button dialog targeted at
                    // this fragment with request code 2, which onActivityResult does not pass on.
                    MyUtils.dismissDialog();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    DialogFragment dialog = BaseSingleButtonDialogFragment
                            .newInstance(R.string.rename_file, R.string.restart_title);
                    dialog.setTargetFragment(EditeTravelReimburseFragment.this, 2);
                    dialog.show(fragmentManager, "");
                }
            } catch (JsonSyntaxException | Resources.NotFoundException e) {
                e.printStackTrace();
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.fileUploadFailure);
            }
        }
    }

    /**
     * Copies every form value and inherited state field into loanContent, then posts the whole
     * object as JSON along with the member code, certificate code, job number and a fixed type of
     * "mobile".
     */
    private void saveForm() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo" +
                ".ht");
        HashMap<String, String> p = new HashMap<>();
        loanContent.setCertificateNo(certificateNoView.getTextContent());
        loanContent.setSumBorrow(sumBorrowView.getTextContent());
        loanContent.setApplyTime(applyTimeView.getTextContent());
        loanContent.setExpenseDesc(expenseDescView.getText().toString());
        loanContent.setPoutAmount(poutAmountView.getTextContent());
        loanContent.setOffBorrow(offBorrowView.getTextContent());
        loanContent.setToutAmount(toutAmountView.getTextContent());
        loanContent.setIfOffBorrow(ifOffBorrow);
        loanContent.setBillAmount(billAmountView.getText().toString());
        loanContent.setPayeeBank(payeeBankView.getTextContent());
        loanContent.setPayeeAccname(payeeAccnameView.getTextContent());
        loanContent.setPayeeAccount(payeeAccountView.getTextContent());
        // Contract fields are written back only when the contract view shows text; otherwise the
        // record keeps the values it arrived with.
        if (!TextUtils.isEmpty(contractView.getTextContent())) {
            loanContent.setContractId(contractId);
            loanContent.setContractName(contractName);
            loanContent.setContractKind(contractKind);
            loanContent.setContractCode(contractCode);
            loanContent.setOrderId(orderId);
            loanContent.setOrderName(orderName);
            loanContent.setOrderType(orderType);
            loanContent.setContractProjectId(contractProjectId);
            loanContent.setContractProjectName(contractProjectName);
            // A missing, empty or literal "null" amount is saved as "0".
            if (contractAmount != null && !TextUtils.isEmpty(contractAmount) && !"null".equals(contractAmount)) {
                loanContent.setContractAmount(contractAmount);
            } else {
                loanContent.setContractAmount("0");
            }
        }
        // These hold either the values seeded in onCreate or, after an upload, the new server
        // path.
        loanContent.setFileOriginalName(attachmentName);
        loanContent.setFilePath(attachmentPath);
        loanContent.setUsedDeptName(usedDeptName);//承担单位名称
        loanContent.setUsedDeptCode(usedDeptCode);//承担单位代码
        loanContent.setFownerkindName(fownerkindName);//归口类别
        loanContent.setFownerkindCode(fownerkindCode);
        loanContent.setAppobjectName(appobjectName);//归属对象
        loanContent.setAppobjectId(appobjectId);

        Gson gson = new Gson();
        String json = gson.toJson(loanContent);
        p.put("json", json);
        p.put("memberCode", mCurrentUser.getMemberCode());
        p.put("certificateCode", loanContent.getCertificateCode());
        p.put("regJobNo", mCurrentUser.getJobNumber());
        p.put("type", "mobile");
        LogUtil.log("修改合同参数===" + p.toString());

        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, p, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                // The response is a JSON array and only its first element is checked: "0" shows
                // failure, "1" shows success, sets RESULT_OK and finishes, and any other result
                // shows nothing.
                SuccessMessage[] successMessages = gson.fromJson(response, SuccessMessage[].class);
                SuccessMessage successMessage = successMessages[0];
                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        ToastUtil.show(R.string.failure_operation);
                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results reach the superclass, and request code 2, used by the rename dialog in
        // myUpLoadHandler, is never passed on.
        if (resultCode == Activity.RESULT_OK && requestCode != 2) {
            super.onActivityResult(requestCode, resultCode,data);
        }
    }

    /**
     * Stores the record under the key onCreate reads back, so the fragment must be created through
     * this factory.
     */
    public static EditeTravelReimburseFragment newInstance(EmployeeLoanContent content) {
        Bundle args = new Bundle();
        args.putSerializable(
                "com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",
                content);
        EditeTravelReimburseFragment fragment = new EditeTravelReimburseFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
