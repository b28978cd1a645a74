/*
 * Builds and sends a new employee loan application for the certificate code passed in the fragment
 * arguments. Once the view is inflated, an init request fills the form and picks a default
 * certificate kind. The save and submit menu items run the same checks. Save goes straight to
 * saveInfo, or first uploads the attachment and then saves. Submit first shows a confirmation
 * dialog; on OK it takes the same path and then posts a second request to run.ht. fileTitle (one
 * random UUID), fileUrl and selectedKind are shared by these steps, and the action code 3 or 4 is
 * carried through the upload handler into saveInfo.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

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
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEmpoyeeLoanDetailFragment extends EmpoyeeLoanFragment {

    protected static final String TAG = AddEmpoyeeLoanDetailFragment.class.getSimpleName();
    /**
     * Read from the arguments in onCreate and sent with the init, save and run requests.
     */
    private String certificateCode;
    /**
     * First element of the init response; saveInfo reads the certificate number from it. Both menu
     * checks require certificateNoView to be non-empty, and that view is filled only from this
     * same response, so saveInfo cannot run before this is set.
     */
    private CertificateNoContent certificateNoContent;
    /**
     * Starts empty, so opening the kind dialog before the init response arrives passes an empty
     * list; the response then replaces it with its own list.
     */
    private ArrayList<CertificateKindBean> certificateKinds;
    /**
     * After the init response this is always a bean, never null, because an empty or missing list
     * falls back to a new bean; its name and customAttrs become categoryName and categoryCode.
     */
    private CertificateKindBean selectedKind;

    @Override
    protected void setActionBarTitle() {
        setTitleCustom(R.string.employeeLoan_add);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        certificateCode = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CODE");
        // One id per form instance, used as the upload title, the saved record id and the id in
        // the run request, so a retried save reuses the same id.
        fileTitle = UUID.randomUUID().toString();
        certificateKinds= new ArrayList<CertificateKindBean>();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.menu_save_submit, menu);
        // Index 1 counts across the whole menu, so it depends on how many items super added; with
        // none from super it is the second item of menu_save_submit.
        MenuItem submit=menu.getItem(1);
        submit.setTitle(R.string.saveAndSubmit);
    }
    
    @Override
    protected void onViewInflated() {
        //获取报销单初始化信息
        String requestUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("certificateCode", certificateCode);
        params.put("userJobNo", mCurrentUser.getJobNumber());
         
        MyUtils.showProgressDialog(getActivity());
        // Fills the form from the certificate's init data; bank fields come from the server, while
        // the person and applicant names come from the current user.
        mActivity.volleyPost(requestUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                // The response is a JSON array and only its first element is used; an empty array
                // would throw here.
                certificateNoContent = new Gson().fromJson(response,CertificateNoContent[].class)[0];
                certificateNoView.setTextContent(certificateNoContent.getCertificateNo());
                sumBorrowView.setTextContent(certificateNoContent.getSumBorrow()); 
                loanPersonView.setTextContent(mCurrentUser.getRealName());
                loanProposerView.setTextContent(mCurrentUser.getRealName());
                // The loan date is the device's current time, for example 2000-01-02 03:04:05, not
                // a server time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                loanDateView.setTextContent(sdf.format(new Date()));
                departmentView.setText(deptName);
                payeeBankView.setTextContent(certificateNoContent.getPayeeBank());
                payeeAccnameView.setTextContent(certificateNoContent.getPayeeAccname());
                payeeAccountView.setTextContent(certificateNoContent.getPayeeAccount());
                certificateKinds=certificateNoContent.getCertificateKind();
                // For example, a response with kinds [A, B] preselects A; a null or empty list
                // gives a fresh bean whose name is then shown.
                selectedKind=certificateKinds==null||certificateKinds.size()==0?new CertificateKindBean():certificateKinds.get(0);
                certificateKindView.setTextContent(selectedKind.getName());
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
        certificateKindView.setOnClickContentListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 5: request code for choosing the certificate kind
                showDialog(CertificateKindDialogFragment.newInstance(certificateKinds), 5);
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                //保存
                if(TextUtils.isEmpty(poutAmountView.getTextContent())) {
                    ToastUtil.show(R.string.loanNotNull);
                    break;
                }
                
                if(applyPayDateView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(applyPayDateView.getText().toString())) {
                    ToastUtil.show(R.string.applyDateNotNull);
                    break;
                }
                if(TextUtils.isEmpty(certificateNoView.getTextContent())) {
                    ToastUtil.show(R.string.noCertificateNo);
                    break;
                }
                // 3: save only
                if(TextUtils.isEmpty(docPath)){
                    saveInfo(3);
                }else{
                    uploadFile(3);
                }
                break;
            case R.id.menu_item_submit:
                //保存并提交
                if(TextUtils.isEmpty(poutAmountView.getTextContent())) {
                    Toast.makeText(getActivity(), R.string.loanNotNull, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(applyPayDateView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(applyPayDateView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.applyDateNotNull, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(certificateNoView.getTextContent())) {
                    Toast.makeText(getActivity(), R.string.noCertificateNo, Toast.LENGTH_SHORT).show();
                    break;
                }
                // 4: save and submit, asked first with or without an attachment
                showCannotEditDialog(4);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void showCannotEditDialog(int requestCode) {
        // The fragment becomes the dialog's target with the request code, so a confirmation
        // arrives in onActivityResult as that code.
        DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.cannotEdit, R.string.hintMessage);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialog.setTargetFragment(this,requestCode);
        dialog.show(fm, "");
    }
    
    private void uploadFile(int requestCode) {
        // Uploads docPath with the table name and fileTitle; the handler keeps the request code so
        // the save that follows knows whether to finish or to start the run request.
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        String url="/Util/FileDownUploadController/fileUpload.ht";
        String tableName = "r_expense_inexp_main";
        fileNetWorkUtil.upload(docPath, url, tableName,fileTitle,new myUpLoadHandler(requestCode),false);
    }
    
    /**
     * Opens the progress dialog on start and dismisses it on every failure branch; on success it
     * leaves it open and goes on to saveInfo.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        private int requestCode;
        public myUpLoadHandler(int requestCode){
            this.requestCode=requestCode;
        }
        @Override
        public void onStart() {
            MyUtils.showProgressDialog(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyUtils.dismissProgressDialog();
            Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded with the platform default charset.
            LogUtil.log("responseBody=="+new String(responseBody));
            try {
                SuccessMessage success = new Gson().fromJson(new String(responseBody),
                        SuccessMessage.class);
                if(success==null){
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Result "1" means the upload succeeded and the message holds the stored path,
                // with backslashes turned into slashes (a\b.pdf becomes a/b.pdf). Any other result
                // shows the server message.
                if (success != null && success.getResult()!=null&&success.getResult().equals("1")) {
                    fileUrl=success.getMessage();
                    fileUrl=fileUrl.replace("\\", "/");
                    LogUtil.log("selcurFile==" + fileUrl);
                    saveInfo(requestCode);
                }else{
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), success.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Resources.NotFoundException | JsonSyntaxException e) {
                e.printStackTrace();
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.fileUploadFailure,
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Sends two layers: the form fields, gathered in a ParamsNotEmpty and serialized to a JSON
     * string under "json", plus flat request parameters. regStaffName and regStaffId go into the
     * flat params even though the lines around them fill the JSON.
     */
    private void saveInfo(int action) {
        //借款申请：保存借款申请信息到业务平台
        String requestUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        ParamsNotEmpty jsson=new ParamsNotEmpty();
        jsson.put("id",fileTitle);
        jsson.put("certificateNo", certificateNoContent.getCertificateNo());
        jsson.put("categoryName", selectedKind.getName());
        jsson.put("categoryCode", selectedKind.getCustomAttrs());
        jsson.put("expenseDesc", expenseDescView.getText().toString());
        jsson.put("poutAmount", poutAmountView.getTextContent());
        jsson.put("sumBorrow", sumBorrowView.getTextContent());
        jsson.put("receiverName", loanPersonView.getTextContent());
        jsson.put("receiverId", mCurrentUser.getJobNumber());
        jsson.put("applicantName", loanProposerView.getTextContent());
        jsson.put("applicantId", mCurrentUser.getJobNumber());
        params.put("regStaffName", loanProposerView.getTextContent());
        params.put("regStaffId", mCurrentUser.getJobNumber());
        jsson.put("applyTime", loanDateView.getTextContent());
        // Fixed values for a freshly created loan: status new, every other amount zero, both
        // yes/no flags "F", and an empty bill number.
        jsson.put("dataStatus", "new");
        jsson.put("ifReturnLoan", "F");
        jsson.put("inAmount", "0");
        jsson.put("billAmount", "0");
        jsson.put("nobillAmount", "0");
        jsson.put("toutAmount", "0");
        jsson.put("ifOffBorrow", "F");
        jsson.put("offBorrow", "0");
        jsson.put("sumPrebill", "0");
        jsson.put("replenishAmount", "0");
        jsson.put("billNo", "");
        jsson.put("applyPayDate", applyPayDateView.getText().toString());
        
        jsson.put("usedDeptCode", deptCode);
        jsson.put("usedDeptName", deptName);
        // Owner kind name and code are fixed for every loan saved from this form.
        jsson.put("fownerkindName", "公司费用");
        jsson.put("fownerkindCode", "01");
        jsson.put("appobjectName", mCurrentUser.getMemberName());
        jsson.put("appobjectId", mCurrentUser.getMemberCode());
        // Each payee field is sent as its view text, or as an empty string when the view is empty.
        if(!TextUtils.isEmpty(payeeBankView.getTextContent())){
            jsson.put("payeeBank", payeeBankView.getTextContent());
        }else{
            jsson.put("payeeBank", "");
        }
        if(!TextUtils.isEmpty(payeeAccnameView.getTextContent())){
            jsson.put("payeeAccname", payeeAccnameView.getTextContent());
        }else{
            jsson.put("payeeAccname", "");
        }
        if(!TextUtils.isEmpty(payeeAccountView.getTextContent())){
            jsson.put("payeeAccount", payeeAccountView.getTextContent());
        }else{
            jsson.put("payeeAccount", "");
        }
        // fileUrl is empty or unset when nothing was uploaded; after an upload it holds the path
        // from the upload handler.
        jsson.put("filePath", fileUrl);
        jsson.put("fileOriginalName", displayFileName);
        
        if(!TextUtils.isEmpty(fileUrl)){
            jsson.put("id", fileTitle);
        }
        // Turns the collected map into one JSON object whose string form becomes the "json"
        // parameter.
        JSONObject jsonObject = new JSONObject(jsson.getParams());
        String json = jsonObject.toString();
        params.put("json",json);
        LogUtil.log(json);
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("certificateCode", certificateCode);
        params.put("regJobNo", mCurrentUser.getJobNumber());
        params.put("type", "mobile");
        MyUtils.showProgressDialog(getActivity(), R.string.loadingSave);
        mActivity.volleyPost(requestUrl, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                LogUtil.log("response=="+response);
                // The save response is an array and only its first element is read.
                SuccessMessage success = new Gson().fromJson(response, SuccessMessage[].class)[0];
                // "0" and a missing result both show a failure toast; "1" either finishes with
                // RESULT_OK (action 3) or goes on to the run request (action 4); any other value
                // does nothing.
                if (success != null &&success.getResult() != null) {
                    String mSuccess=success.getResult();
                    if (mSuccess.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (mSuccess.equals("1")) {
                        if(3==action){
                            Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else if(4==action){
                            chooseDepartment();
                        }
                    }
                }else{
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error)
            {
            }
        });
    }


    
    /**
     * Posts isList=1, the same fileTitle id used for the saved record, and the certificate code.
     * Unlike the save response, this response is parsed as a single object. Result "1" finishes
     * the activity with RESULT_OK; "0" shows a startup failure toast.
     */
    private void chooseDepartment() {
        String requestUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("isList", "1");
        params.put("id", fileTitle);
        params.put("certificateCode", certificateCode);

        LogUtil.log("启动流程params==="+params.toString());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(requestUrl, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                LogUtil.log("启动流程=="+response);
                // The progress dialog is dismissed before parsing, so it closes whatever the
                // result is.
                MyUtils.dismissProgressDialog();
                SuccessMessage success = new Gson().fromJson(response, SuccessMessage.class);
                if (success != null&&success.getResult()!=null) {
                    String mSuccess=success.getResult();
                    if (mSuccess.equals("0")) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT).show();
                    } else if (mSuccess.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }else{
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error)
            {
            }
        });

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Confirmed submit: the same upload-or-save choice as the save item, but with action 4, so
        // a successful save leads on to chooseDepartment.
        if (requestCode == 4) {
            if(TextUtils.isEmpty(docPath)){
                saveInfo(4);
            }else{
                uploadFile(4);
            }

        } else if (requestCode == 5) {
            //从凭证类别对话框返回
            selectedKind= (CertificateKindBean) data
                    .getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
            // The kind picked in the dialog replaces the default, and its name and customAttrs go
            // into the next save.
            certificateKindView.setTextContent(selectedKind.getName());
        } else {
            // Request codes other than 4 and 5 are left to the base fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Stores the code under the key that onCreate reads with getString; a String put with
     * putSerializable is read back the same way.
     */
    public static AddEmpoyeeLoanDetailFragment newInstance(String code) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_CODE", code); 
        AddEmpoyeeLoanDetailFragment fragment = new AddEmpoyeeLoanDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
 
}
