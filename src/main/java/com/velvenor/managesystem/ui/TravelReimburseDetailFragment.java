/*
 * Shows one saved travel reimbursement as a read-only form and runs its approval workflow from the
 * options menu. newInstance stores the record in the arguments, onCreate reads it back into
 * content, and fillData copies it into the inherited form views and locks them. Each menu action
 * checks the record's dataStatus and runId, then either shows a refusal toast or opens a confirm
 * dialog whose request code equals its type. onActivityResult maps that code to a POST (delete,
 * start, restart, terminate) or to the edit screen's outcome. Each POST shows a progress dialog,
 * and a result of "1" sets RESULT_OK and finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.velvenor.managesystem.base.BaseRestartDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class TravelReimburseDetailFragment extends TravelReimburselFragment {

    /**
     * Record being shown, read by every menu check and every request. It is filled only in
     * onCreate from the arguments written by newInstance, so the fragment must be created through
     * that factory.
     */
    private EmployeeLoanContent content ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance writes and the one the edit Intent carries.
        content=(EmployeeLoanContent)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_employee_loan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation happens only when the manifest declares a parent activity; otherwise
            // nothing happens here and the item goes on to super.
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            // Deletion is allowed only for drafts ("new") and aborted records; any other status
            // only gets a toast.
            case R.id.menu_item_delete:
                if ("new".equals(content.getDataStatus())||"abort".equals(content.getDataStatus())) {
                    showActionDialog(0);//showActionDialog参数和requestCode一样,通过requestCode设置标题和内容
                } else {
                    ToastUtil.show(R.string.draftOrAbort);
                }
                break;
            // Editing follows the same status rule as deletion. The edit activity is started with
            // request code 1 and EXTRA_TYPE 1. When it returns RESULT_OK, onActivityResult passes
            // RESULT_OK on and finishes this screen as well.
            case R.id.menu_item_alter:
                if ("new".equals(content.getDataStatus())||"abort".equals(content.getDataStatus())){
                    Intent intent = new Intent(getActivity(), TravelReimburseDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", content);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                    startActivityForResult(intent, 1);
                }else {
                    ToastUtil.show(R.string.draftOrAbort);
                }
                break;
            // A runId of "0" is treated as "no process run yet", so the first-start dialog (3) is
            // offered. An aborted record that has a run gets the restart dialog (2), which deletes
            // the old run before starting a new one. Any other case only shows a toast.
            case R.id.menu_item_startup:
                if("0".equals(content.getRunId())){
                    showActionDialog(3);
                }else if("abort".equals(content.getDataStatus())){
                    showActionDialog(2);
                }else{
                    ToastUtil.show(R.string.ifstartup);
                }
                break;
            // Termination is refused for drafts and for the "abort" and "checkPass" family of
            // statuses; every other status opens dialog 4.
            case R.id.menu_item_stop:
                if("new".equals(content.getDataStatus())){
                    Toast.makeText(getActivity(),R.string.no_start,Toast.LENGTH_SHORT).show();
                }else if ("abort".equals(content.getDataStatus())||"checkPass".equals(content.getDataStatus())
                        ||"checkPass01".equals(content.getDataStatus())||"checkPass02".equals(content.getDataStatus())) {
                    ToastUtil.show(R.string.no_restart);
                }else{
                    showActionDialog(4);
                }
                break;
        }
        // Every case falls through to super, which decides the returned boolean.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the running process for content's runId. The progress dialog is dismissed first thing
     * in the response, so it closes even when parsing fails. Result "0" shows the server's message
     * and "1" reports success and finishes with RESULT_OK. A missing message or result shows a
     * generic failure, and malformed JSON shows the wrong-data toast.
     */
    private void terminateProcess() {
        String url=ApiConst.getRequestUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String,String> params=new HashMap<>();
        params.put("runId",content.getRunId());
        LogUtil.info("终止流程params===="+params);
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.info("终止流程===="+response);
                try{
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response,SuccessMessage.class);
                    // A result other than "0" or "1" only closes the progress dialog and shows
                    // nothing.
                    if (message!=null&&message.getResult()!=null) {
                        String result=message.getResult();
                        if (result.equals("0")) {
                            ToastUtil.show(message.getMessage());
                        } else if (result.equals("1")) {
                            ToastUtil.show(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                }catch (JsonSyntaxException e){
                    ToastUtil.show(R.string.wrong_data);
                    return;
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Opens the confirmation dialog for an action and registers this fragment as its target with
     * request code equal to type. That way the dialog's answer reaches onActivityResult under the
     * same number that chose the action. Type 0 uses the plain confirm dialog; 2, 3 and 4 use the
     * restart dialog with different messages and a shared title. The callers in this class pass
     * only 0, 2, 3 or 4.
     */
    public void showActionDialog(int type) {
        DialogFragment newFragment = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type) {
            case 0:
                newFragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 2:
                newFragment = BaseRestartDialogFragment.newInstance(R.string.restart_message, R.string.restart_title);
                break;
            case 3:
                newFragment = BaseRestartDialogFragment.newInstance(R.string.start_up_hint, R.string.restart_title);
                break;
            case 4:
                newFragment = BaseRestartDialogFragment.newInstance(R.string.stop_hint, R.string.restart_title);
                break;
        }
        newFragment.setTargetFragment(this, type);
        newFragment.show(fm, "");
    }
    /**
     * First step of a restart: deletes the existing process run for runId. On result "1" it chains
     * straight into runProcess without dismissing the progress dialog, and runProcess's own
     * handlers dismiss it. On "0", a missing result or a network error, it dismisses the dialog
     * and shows the start-failure toast.
     */
    private void deleteProcessRun() {
        String url=ApiConst.getRequestUrl("/platform/bpm/processRun/deleteByRunId.ht");
        HashMap<String,String> params=new HashMap<>();
        params.put("runId",content.getRunId());
        LogUtil.info(content.getRunId());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                if (message!=null&&message.getResult()!=null) {
                    String result=message.getResult();
                    if (result.equals("0")) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT).show();//删除失败
                    } else if (result.equals("1")) {
                        runProcess();
                    }
                }else{
                    if (message!=null) {
                        LogUtil.info(message.getMessage());
                    }
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(R.string.failstartup);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failstartup);
            }
        });
    }
    /**
     * Results from the confirm dialogs (codes 0, 2, 3, 4) and from the edit activity (code 1) all
     * arrive here, and any non-OK result is ignored. Codes outside these go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode==0){
            deleteRecord();
        } else if (requestCode==3){//启动流程
            runProcess();
        }else if (requestCode==2){//重新启动流程
            // A restart is two requests in order: delete the old run, then runProcess from that
            // request's success handler.
            deleteProcessRun();
        }else if (requestCode==1){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }else if (requestCode==4) {
            terminateProcess();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Deletes the record by id, with "type" fixed to "mobile". runId is sent only when it is not
     * "0", that is, when the record has a process run. Unlike the other requests, the response is
     * parsed as a JSON array and only its first element is read; "1" finishes with RESULT_OK.
     */
    private void deleteRecord() {
        String url= ApiConst.getRequestUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
        HashMap<String,String> params=new HashMap<>();
        params.put("id",content.getId());
        if (!content.getRunId().equals("0")) {
            params.put("runId",content.getRunId());
        }
        params.put("type","mobile");
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage message[] = new Gson().fromJson(response, SuccessMessage[].class);
                if (message[0]!=null&&message[0].getResult()!=null) {
                    String result=message[0].getResult();
                    if (result.equals("0")) {
                        ToastUtil.show(R.string.failure_operation);
                        LogUtil.info(message[0].getMessage());
                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }else{
                    ToastUtil.show(R.string.failure_operation);
                    LogUtil.error(message[0].getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }


    /**
     * Starts the approval process for the record. It sends the record's id, its flowFlag as
     * recFlowKey, its certificateCode and isList "1". It is reached directly from dialog 3, or
     * after deleteProcessRun succeeds. Result "0" shows the server message as a long toast; "1"
     * finishes with RESULT_OK.
     */
    private void runProcess() {
        String url=ApiConst.getRequestUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String,String> params=new HashMap<>();
        params.put("isList","1");
        params.put("id",content.getId());
        params.put("recFlowKey",content.getFlowFlag());
        params.put("certificateCode",content.getCertificateCode());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage message=new Gson().fromJson(response,SuccessMessage.class);
                if (message!=null&&message.getResult()!=null) {
                    String result=message.getResult();
                    if (result.equals("0")) {
                        ToastUtil.showLong(message.getMessage());
                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }else{
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Overrides the inherited hook with no work; view contents come from fillData.
     */
    @Override
    protected void initViews() {

    }
    /**
     * Copies content into the inherited form views and disables editing of each one. Applicant and
     * registrant both show the signed-in user's real name, not a field of the record.
     */
    @Override
    protected void fillData() {
        certificateNoView.setTextContent(content.getCertificateNo());
        categoryView.setTextContent(content.getCategoryName());
        categoryView.getIvLogo().setVisibility(View.INVISIBLE);
        categoryView.setInputEnabled(false);
        sumBorrowView.setTextContent(content.getSumBorrow());
        applicantView.setTextContent(mCurrentUser.getRealName());
        registrantView.setTextContent(mCurrentUser.getRealName());
        applyTimeView.setTextContent(content.getApplyTime());
        // 项目、订单、合同名称依次覆盖，后者优先
        if (!TextUtils.isEmpty(content.getContractProjectName())){
            relatedProjectView.setTextContent(content.getContractProjectName());
        }
        if (!TextUtils.isEmpty(content.getOrderName())) {
            relatedProjectView.setTextContent(content.getOrderName());
        }
        if (!TextUtils.isEmpty(content.getContractName())) {
            relatedProjectView.setTextContent(content.getContractName());
        }
        relatedProjectView.setInputEnabled(false);
        expenseDescView.setText(content.getExpenseDesc());
        totalAmountView.setTextContent(content.getToutAmount());
        offBorrowView.setTextContent(content.getOffBorrow());
        payAmountView.setTextContent(content.getPoutAmount());
        expenseDescView.setEnabled(false);
        totalAmountView.setInputEnabled(false);
        offBorrowView.setInputEnabled(false);
        payAmountView.setInputEnabled(false);
        // "T" checks the yes button; any other value, null included, checks the no button. In both
        // cases only the checked button stays enabled, so the stored choice cannot be flipped.
        ifOffBorrow = content.getIfOffBorrow();
        if("T".equals(ifOffBorrow)){
            offBorrowYesButton.setChecked(true);
            offBorrowNoButton.setChecked(false);
            offBorrowNoButton.setEnabled(false);
        }else{
            offBorrowYesButton.setChecked(false);
            offBorrowNoButton.setChecked(true);
            offBorrowYesButton.setEnabled(false);
        }
        billAmountView.setText(content.getBillAmount());
        usedDeptView.setText(content.getUsedDeptName());
        usedDeptView.setEnabled(false);
        payeeBankView.setTextContent(content.getPayeeBank());
        payeeAccountNameView.setTextContent(content.getPayeeAccname());
        payeeAccountView.setTextContent(content.getPayeeAccount());
        ownerKindView.setTextContent(content.getFownerkindName());
        appObjectView.setTextContent(content.getAppobjectName());
        ownerKindView.setInputEnabled(false);
        appObjectView.setInputEnabled(false);
        payeeBankView.setInputEnabled(false);
        payeeAccountNameView.setInputEnabled(false);
        payeeAccountView.setInputEnabled(false);
        // When a file name is present, the name is shown and tapping it opens the download dialog
        // for filePath. Without a name, both attachment views are hidden. The upload control is
        // hidden in both cases.
        if (content.getFileOriginalName()!=null&&!TextUtils.isEmpty(content.getFileOriginalName())){
            attachmentView.setText(content.getFileOriginalName());
            uploadAttachmentView.setVisibility(View.GONE);
            attachmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragment newFragment = ExtraDownLoadDialogFragment.newInstance("", content.getFilePath());
                    newFragment.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }else{
            attachmentView.setVisibility(View.GONE);
            uploadAttachmentView.setVisibility(View.GONE);
        }
    }
    /**
     * Factory that puts the record into the arguments under the key onCreate reads back.
     */
    public static TravelReimburseDetailFragment newInstance(EmployeeLoanContent content) {
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", content);
        TravelReimburseDetailFragment fragment = new TravelReimburseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
