/*
 * Edits one loan record passed in the arguments. onCreate copies the record's fields and
 * attachment state, onViewInflated fills the form, and a record whose status is "new" also asks
 * the server for the current borrow total. Confirm validates the form, then either saves at once
 * or uploads a newly picked file first and saves from the upload's success callback.
 * saveLoanDetail writes every field back into the same record object, posts it as JSON and closes
 * the activity with RESULT_OK when the server answers "1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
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

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 报销单主表添加编辑Fragment
 * 
 */
public class EmpoyeeLoanDetailEditFragment extends EmpoyeeLoanFragment
{
    /**
     * Tag used when logging the save response.
     */
    protected static final String LOG_TAG = EmpoyeeLoanDetailEditFragment.class
        .getName();
    /**
     * A snapshot of the record taken at creation and used once to fill the form; saving reads the
     * views, not these strings.
     */
    private String certificateNo; // 借单流水号
    private String expenseDesc; // 事由说明
    private String poutAmount;
    private String sumBorrow;
    private String regStaffName; // 借款人姓名
    private String applicantName; // 申请人
    private String applyTime; // 申请时间
    private String certificateName;
    private String memberCode;
    /**
     * The record being edited. saveLoanDetail updates this same object in place with the form
     * values and sends it.
     */
    private EmployeeLoanContent loanContent;
    private String originalFileName = "";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        memberCode = mCurrentUser.getMemberCode();
        Bundle args = getArguments();
        loanContent = (EmployeeLoanContent) args
            .getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (loanContent != null)
        {
        	certificateNo = loanContent.getCertificateNo();
        	expenseDesc = loanContent.getExpenseDesc();
            poutAmount = loanContent.getPoutAmount();
        	sumBorrow = loanContent.getSumBorrow();
            regStaffName = loanContent.getRegStaffName();
            applicantName = loanContent.getApplicantName();
        	applyTime = loanContent.getApplyTime();
        	certificateName = loanContent.getCertificateName();
            // The department code and name come from the record and replace the current user's
            // department set by the base onCreate.
            this.deptCode = loanContent.getUsedDeptCode();
            this.deptName = loanContent.getUsedDeptName();
        }
        
        // Attachment state starts from the stored file: displayFileName holds its name and fileUrl
        // its server path. docPath stays empty until a new local file is picked, which lets the
        // confirm handler tell the cases apart.
        originalFileName=loanContent.getFileOriginalName();
        displayFileName=originalFileName;
        fileUrl=loanContent.getFilePath();
    }

    @Override
    public void onViewInflated()
    {
        // A new record first shows its stored total, which is then replaced by the server's figure
        // once chooseDepartment answers; other records keep the stored total.
        if(loanContent.getDataStatus().equals("new"))
        {
            sumBorrowView.setTextContent(sumBorrow);
            chooseDepartment();
            
        }
        else
        {
            sumBorrowView.setTextContent(sumBorrow);
        }
        
     
        certificateNoView.setTextContent(certificateNo);
        certificateKindView.setTextContent(loanContent.getCategoryName());
        // The category row is read-only: its icon is hidden and input is disabled.
        certificateKindView.getIvLogo().setVisibility(View.INVISIBLE);
        certificateKindView.setInputEnabled(false);
        
        expenseDescView.setText(expenseDesc);
        poutAmountView.setTextContent(poutAmount);
        loanPersonView.setTextContent(regStaffName);
        loanProposerView.setTextContent(applicantName);
        loanDateView.setTextContent(applyTime);
        
        applyPayDateView.setText(loanContent.getApplyPayDate());
        // Shows the record's department, which matches the deptCode and deptName seeded in
        // onCreate.
        departmentView.setText(loanContent.getUsedDeptName());

        payeeBankView.setTextContent(loanContent.getPayeeBank());
        payeeAccnameView.setTextContent(loanContent.getPayeeAccname());
        payeeAccountView.setTextContent(loanContent.getPayeeAccount());
        
        // The name becomes clickable only when a stored file name exists. A click previews the
        // newly picked local file when docPath is set, and otherwise downloads the stored file
        // from fileUrl.
        if (!TextUtils.isEmpty(loanContent.getFileOriginalName()))
        {

            extraView.setText(loanContent.getFileOriginalName());
            extraView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DialogFragment dialog;
                    if (TextUtils.isEmpty(docPath))
                    {
                        dialog = ExtraDownLoadDialogFragment.newInstance("",
                            fileUrl);
                    }
                    else
                    {
                        dialog = ExtraDownLoadDialogFragment.newInstance(
                            docPath, "");

                    }
                    dialog.show(getActivity()
                        .getSupportFragmentManager(), "");
                }
            });
        }
}
    
    
    //修改借款额度
    public void chooseDepartment()
    {
        // Posts the record's certificate code and the user's job number. The reply is a JSON
        // array, and the borrow total of its first element is shown. The loading indicator is
        // hidden in both callbacks.
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("certificateCode", loanContent.getCertificateCode());
        params.put("userJobNo", mCurrentUser.getJobNumber());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse()
        {

            @Override
            public void onVolleyError(VolleyError volleyError)
            {
                MyUtils.hideLoading();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                MyUtils.hideLoading();
                CertificateNoContent certificateNoContents = new Gson().fromJson(response, CertificateNoContent[].class)[0];
                sumBorrowView.setTextContent(certificateNoContents.getSumBorrow());
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds the confirm item that drives validation and saving.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up navigation happens only when a parent activity is declared for the host.
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
            {
                // Checks run in order, and the first failure shows its message and stops: the
                // amount, then the pay date but only while its view is visible, then the
                // certificate number.
                if(TextUtils.isEmpty(poutAmountView.getTextContent()))
                {
                    ToastUtil.show(R.string.loanNotNull);
                    break;
                }
                else if(applyPayDateView.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(applyPayDateView.getText().toString()))
                {
                    ToastUtil.show(R.string.applyDateNotNull);
                    break;
                }
                else if(TextUtils.isEmpty(certificateNoView.getTextContent()))
                {
                    ToastUtil.show(R.string.noCertificateNo);
                    break;
                }

                else
                {
                	// No stored name and no local path clears both stored fields and saves. A
                	// stored name with no new local path saves the existing fileUrl unchanged. Any
                	// non-empty docPath uploads first, and the save then happens in the upload
                	// callback. For example, a record with a stored file and no new pick takes the
                	// middle branch.
                	if(TextUtils.isEmpty(displayFileName) && TextUtils.isEmpty(docPath))
                	{
                		Log.i("借款附件===", "附件上传为空");
                		this.fileUrl ="";
                		displayFileName="";
                		saveLoanDetail();
                	}
                	else if(!TextUtils.isEmpty(displayFileName) && TextUtils.isEmpty(docPath))
                	{
                		Log.i("借款附件===", "附件没修改");
                		saveLoanDetail();
                		
                	}else
                	{
                		Log.i("借款附件===", "上传新附件");
                		uploadFile();
                		
                		
                	}
                
                break;
                }
            }

            default:
                break;
        }
        // Every item, handled or not, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Uploads the local file tagged with the main table name and this record's id; myUpLoadHandler
     * receives the outcome.
     */
    private void uploadFile()
    {
    	FileNetWorkUtil mFileNetWorkUtil = new FileNetWorkUtil(getActivity());
    	mFileNetWorkUtil.upload(docPath, "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main", loanContent.getId(), new myUpLoadHandler(),false);
    	
    }
    
    /**
     * Shows loading on start and hides it on failure and on each success branch that does not go
     * on to save; on the save branch saveLoanDetail keeps the indicator up.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler
    {
        @Override
        public void onStart()
        {
            MyUtils.showLoading(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error)
        {
            MyUtils.hideLoading();
            ToastUtil.show(R.string.fileUploadFailure);

        }

        /**
         * When result is "1", the message holds the stored path. Backslashes become forward
         * slashes, so "a\b\c.pdf" becomes "a/b/c.pdf" before saving. Any other outcome shows the
         * rename dialog under request code 2. Once the user has left the form, nothing is saved.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
        {
            LogUtil.log("responseBody==" + (new String(responseBody)));
            if (getActivity() == null)
            {
                return;
            }
            try
            {
                Gson gson = new Gson();
                SuccessMessage obji = gson.fromJson(new String(responseBody),
                    SuccessMessage.class);

                if (obji == null)
                {
                    MyUtils.hideLoading();
                    Toast.makeText(getActivity(),
                        R.string.wrong_data, Toast.LENGTH_SHORT)
                        .show();
                }
                if (obji != null && obji.getResult() != null
                    && obji.getResult().equals("1"))
                {
                	fileUrl = obji.getMessage();
                	fileUrl=fileUrl.replace("\\", "/");
                	LogUtil.log("selcurFile==" + fileUrl);
                	
                	saveLoanDetail();
                
                }
                else
                {
                    MyUtils.hideLoading();

                    FragmentManager fm = getActivity()
                        .getSupportFragmentManager();
                    // The rename dialog is targeted at this fragment under code 2, which
                    // onActivityResult consumes without action.
                    DialogFragment dialog = BaseSingleButtonDialogFragment
                        .newInstance(R.string.rename_file,
                            R.string.restart_title);

                    dialog.setTargetFragment(
                        EmpoyeeLoanDetailEditFragment.this,
                        2);
                    dialog.show(fm, "");
                }
            }
            catch (JsonSyntaxException | Resources.NotFoundException e)
            {
                // Malformed JSON or a missing resource ends as a plain upload-failure toast.
                e.printStackTrace();
                MyUtils.hideLoading();
                Toast.makeText(getActivity(), R.string.fileUploadFailure,
                    Toast.LENGTH_SHORT).show();
            }
        }

    }

    
    
    /**
     * Copies every form value back into loanContent, including the picker's department and the
     * attachment name and path chosen by the confirm handler. It then posts the whole object as
     * JSON with the member code, certificate code, job number and type "mobile".
     */
    private void saveLoanDetail()
    {
    	String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        
        loanContent.setCertificateNo(certificateNoView.getTextContent());
        loanContent.setExpenseDesc(expenseDescView.getText().toString());
        loanContent.setPoutAmount(poutAmountView.getTextContent());
        loanContent.setSumBorrow(sumBorrowView.getTextContent());
        loanContent.setRegStaffName(loanPersonView.getTextContent());
        loanContent.setApplicantName(loanProposerView.getTextContent());
        loanContent.setApplyTime(loanDateView.getTextContent());
        loanContent.setApplyPayDate(applyPayDateView.getText().toString());
        loanContent.setUsedDeptCode(deptCode);
        loanContent.setUsedDeptName(deptName);
        loanContent.setPayeeBank(payeeBankView.getTextContent());
    	loanContent.setPayeeAccname(payeeAccnameView.getTextContent());
    	loanContent.setPayeeAccount(payeeAccountView.getTextContent());
    	loanContent.setFileOriginalName(displayFileName);
    	loanContent.setFilePath(fileUrl);

        params.put("json", new Gson().toJson(loanContent));
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("certificateCode", loanContent.getCertificateCode());
        params.put("regJobNo", mCurrentUser.getJobNumber());
        params.put("type", "mobile");
        
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError volleyError)
            {
                MyUtils.hideLoading();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                try
                {
                    LogUtil.log(LOG_TAG, "response="+response);
                    MyUtils.hideLoading();
                    // Only the first message of the reply array counts. Result "1" shows its
                    // message, sets RESULT_OK and closes the activity, result "0" shows its
                    // message and keeps the form open, and any other result shows nothing.
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage[].class)[0];
                    if (message != null && message.getResult()!=null)
                    {
                        String result=message.getResult();
                        if(result.equals("0"))
                        {
                            Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else if(result.equals("1"))
                        {
                            Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            return;
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JsonSyntaxException e)
                {
                    // A malformed reply is only logged; the loading indicator was already hidden
                    // above.
                    e.printStackTrace();
                }
            }
        });
        
    }
    

    /**
     * Uses the host's support action bar, so the host must be a BaseVolleyActivity.
     */
    @Override
    protected void setActionBarTitle()
    {
        ((BaseVolleyActivity) getActivity())
            .getSupportActionBar().setTitle(R.string.costDetailEdit);
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only OK results are handled: code 2 is consumed here and every other code goes to the
        // superclass.
        if(resultCode==Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 2:
                    // result of the upload failure dialog needs no handling
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
    
    
    /**
     * Stores the record in the arguments under the key onCreate reads, so it survives fragment
     * recreation.
     */
    public static Fragment newInstance(EmployeeLoanContent mainContent)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", mainContent);
        EmpoyeeLoanDetailEditFragment fragment = new EmpoyeeLoanDetailEditFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
