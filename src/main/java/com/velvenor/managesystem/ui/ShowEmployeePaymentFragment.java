/*
 * Shows one employee repayment record read-only and turns its menu actions into confirmed server
 * requests. onCreate takes the record from the arguments set by newInstance, and fillViews copies
 * it into the inherited form with editing disabled. onOptionsItemSelected checks dataStatus and
 * runId before it opens a confirm dialog. Each dialog targets this fragment with its flag as the
 * request code, so on confirmation onActivityResult dispatches to deleteBorrow, runProcess,
 * deleteRun or showDeptPicker. Every successful request, and a saved edit, sets RESULT_OK on the
 * activity and finishes it.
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

public class ShowEmployeePaymentFragment extends EmployeePaymentFragment {
    /**
     * Tag passed to LogUtil when the delete response is logged.
     */
    protected static final String logTag = EmpoyeeLoanDetailFragment.class.getName();
    /**
     * Record shown on screen. Its id, runId, dataStatus and other fields feed every request below,
     * so it must be non-null after onCreate.
     */
    private EmployeeLoanContent content;
    private String borrowId;
    /**
     * Sent as the type parameter of the delete request.
     */
    private String type = "mobile";
    /**
     * Workflow status that decides which menu actions are allowed: "new" and "abort" allow edit
     * and delete, and several statuses block stopping.
     */
    private String dataStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws if the fragment was not created through newInstance, because getArguments
        // would then be null.
        content = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent");
        borrowId = content.getId();
        dataStatus = content.getDataStatus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu supplies the item ids handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_employee_loan,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void setTitleBar() {
        setTitleCustom(R.string.employeeRepaymentApply);
    }

    @Override
    protected void fillViews(){
        certificateNoView.setTextContent(content.getCertificateNo());
        certificateKindView.setTextContent(content.getCategoryName());
        // The category is shown but cannot be changed, so its picker icon is hidden and its input
        // disabled.
        certificateKindView.getIvLogo().setVisibility(View.INVISIBLE);
        certificateKindView.setInputEnabled(false);
        expenseDescInput.setText(content.getExpenseDesc());
        sumBorrowView.setTextContent(content.getSumBorrow());
        poutAmountView.setTextContent(content.getInAmount());
        loanPersonView.setTextContent(content.getDraweeName());
        loanProposerView.setTextContent(content.getRegStaffName());
        loanDateView.setTextContent(content.getApplyTime());
        repayDateView.setTextContent(content.getOccurDate());
        repayTypeView.setTextContent(content.getPayModeName());
        departmentView.setText(content.getUsedDeptName());
        // Every input is disabled here; changes go through the edit screen opened from the alter
        // menu item.
        expenseDescInput.setEnabled(false);
        poutAmountView.setInputEnabled(false);
        repayDateView.setInputEnabled(false);
        repayTypeView.setInputEnabled(false);
        departmentView.setEnabled(false);

        payeeBankView.setTextContent(content.getPayeeBank());
        payeeAccnameView.setTextContent(content.getPayeeAccname());
        payeeAccountView.setTextContent(content.getPayeeAccount());
        payeeBankView.setInputEnabled(false);
        payeeAccnameView.setInputEnabled(false);
        payeeAccountView.setInputEnabled(false);
        // With no attachment name, the attachment row is hidden. Otherwise the name becomes a link
        // that opens a download dialog for the stored file path. The icon stays hidden in both
        // cases.
        if(content.getFileOriginalName() == null || TextUtils.isEmpty(content.getFileOriginalName())){
            attachmentTextView.setVisibility(View.GONE);
            attachmentIcon.setVisibility(View.GONE);
        }else{
            attachmentTextView.setText(content.getFileOriginalName());
            attachmentIcon.setVisibility(View.GONE);
            attachmentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExtraDownLoadDialogFragment.newInstance("", content.getFilePath()).show(getActivity().getSupportFragmentManager(), "");
                    }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent in its manifest
                // metadata.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_delete:
                // Deletion is only offered for drafts ("new") or aborted records; confirming with
                // request code 0 later runs deleteBorrow.
                if("new".equals(dataStatus) || "abort".equals(dataStatus)){
                    showConfirmDialog(0);
                }else{
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_alter:
                // Edits open a separate activity with request code 1. A RESULT_OK from it closes
                // this screen with RESULT_OK as well, without reloading here.
                if("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    Intent intent = new Intent(getActivity(), EditEmployeePaymentActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", content);
                    startActivityForResult(intent,1);
                }else{
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_startup:
                // A runId of "0" goes straight to runProcess via flag 3. Any other runId may only
                // restart when dataStatus is "abort", through flag 2, which deletes the old run
                // before starting a new one.
                if(content.getRunId().equals("0")){
                    showConfirmDialog(3);
                }else{
                    if("abort".equals(dataStatus)){
                        showConfirmDialog(2);
                    }else{
                        Toast.makeText(getActivity(), R.string.ifstartup, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.menu_item_stop:
                // Stopping is refused for drafts and for records that are aborted or in checkPass,
                // checkPass01 or checkPass02. Any other status asks for confirmation with flag 4,
                // which leads to showDeptPicker.
                if("new".equals(dataStatus)){
                    Toast.makeText(getActivity(), R.string.no_start, Toast.LENGTH_SHORT).show();
                }else{
                    if("abort".equals(dataStatus) || "checkPass".equals(dataStatus) || "checkPass01".equals(dataStatus) || "checkPass02".equals(dataStatus)){
                        Toast.makeText(getActivity(), R.string.no_restart, Toast.LENGTH_SHORT).show();
                    }else {
                        showConfirmDialog(4);
                    }
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts content's runId to the end-process endpoint after the stop confirmation (flag 4). The
     * progress dialog closes as soon as a response arrives. Result "0" shows the server's message,
     * "1" reports success and finishes the activity with RESULT_OK, and a body Gson cannot parse
     * shows a wrong-data toast.
     */
    private void showDeptPicker() {
        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", content.getRunId());
        LogUtil.log("终止流程params====" + params.toString());
        MyUtils.showDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log("终止流程====" + response);
                try {
                    MyUtils.dismissDialog();
                    Gson g = new Gson();
                    SuccessMessage json = g.fromJson(response, SuccessMessage.class);
                    // A null body or null result counts as failure. Any result other than "0" or
                    // "1" leaves the screen open with no message.
                    if (json == null || json.getResult() == null) {
                        ToastUtil.show(R.string.failure_operation);
                    } else {
                        String str = json.getResult();
                        if (str.equals("0")) {
                            ToastUtil.show(json.getMessage());
                        } else if (str.equals("1")) {
                            ToastUtil.show(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();

                        }
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }


    // The flag is also the request code handled in onActivityResult.
    public void showConfirmDialog(int loanFlag) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Flag 0 shows a plain confirm with the delete message. Flags 2, 3 and 4 use the
        // restart-style dialog with the restart, start-up and stop messages.
        switch (loanFlag) {
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.restart_message, R.string.restart_title);
                break;
            case 0:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.start_up_hint, R.string.restart_title);
                break;
            case 4:
                dialog = BaseRestartDialogFragment.newInstance(R.string.stop_hint, R.string.restart_title);
                break;
            default:
                break;
        }
        dialog.setTargetFragment(ShowEmployeePaymentFragment.this, loanFlag);
        dialog.show(fm, "");
    }

    /**
     * First half of a restart. The old run is deleted, and on "1" runProcess starts a new one. The
     * progress dialog is left open so it carries into that second request. Otherwise it is closed
     * here.
     */
    private void deleteRun() {
        String url = ApiConst.getUrl("/platform/bpm/processRun/deleteByRunId.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", content.getRunId());
        MyUtils.showDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson g = new Gson();
                SuccessMessage json = g.fromJson(response, SuccessMessage.class);
                // A null body or result means the restart failed before any new run was started,
                // so the dialog is closed here.
                if (json == null || json.getResult() == null) {
                    MyUtils.dismissDialog();
                    ToastUtil.show(R.string.failstartup);
                } else {
                    String str = json.getResult();
                    if (str.equals("0")) {
                        MyUtils.dismissDialog();
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (str.equals("1")) {
                        runProcess();
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                // A network error also closes the dialog that would otherwise carry into
                // runProcess.
                ToastUtil.show(R.string.failstartup);
            }
        });
    }

    /**
     * Posts the record's id, its flowFlag as recFlowKey and its certificateCode, with isList set
     * to "1", to the run endpoint. It is reached directly from the start confirmation (flag 3) or
     * after deleteRun succeeds. Any response closes the progress dialog; "0" shows the server's
     * message and "1" finishes the activity with RESULT_OK.
     */
    private void runProcess() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("isList", "1");
        params.put("id", content.getId());
        params.put("recFlowKey", content.getFlowFlag());
        params.put("certificateCode", content.getCertificateCode());
        MyUtils.showDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson g = new Gson();
                SuccessMessage json = g.fromJson(response, SuccessMessage.class);

                if (json == null || json.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);

                } else {
                    String str = json.getResult();
                    if (str.equals("0")) {
                        ToastUtil.showMessage(json.getMessage());

                    } else if (str.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        // Set before finish so the launching screen receives RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });

    }

    /**
     * Deletes the record by borrowId with type "mobile". runId is added only when it is not "0",
     * so a record whose runId is "0" is deleted without one.
     */
    private void deleteBorrow() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
        HashMap<String, String> borrowParams = new HashMap<>();
        borrowParams.put("type", type);
        borrowParams.put("id", borrowId);
        if (!"0".equals(content.getRunId())) {
            borrowParams.put("runId", content.getRunId());
        }
        LogUtil.log("borrowParams===" + borrowParams.toString());
        MyUtils.showDialog(getActivity());
        mActivity.volleyPost(url, borrowParams, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log(logTag, "response=" + response);
                MyUtils.dismissDialog();
                Gson g = new Gson();
                // This endpoint's response is read as a JSON array, and only its first element
                // decides the outcome.
                SuccessMessage[] json = g.fromJson(response, SuccessMessage[].class);
                SuccessMessage mes = json[0];
                if (mes == null || mes.getResult() == null) {
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();

                } else {
                    String str = mes.getResult();
                    // A null result and a "0" result show the same failure toast; "1" shows
                    // success and finishes with RESULT_OK.
                    if (str.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();

                    } else if (str.equals("1")) {

                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();

                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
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
        // A cancelled dialog or edit screen returns here without doing anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            // Request codes match the flags passed to showConfirmDialog, plus 1 from the edit
            // screen. For example, confirming a stop (flag 4) calls showDeptPicker.
            if (requestCode == 0) {
                deleteBorrow();
            } else if (requestCode == 3) {
                runProcess();
            } else if (requestCode == 2) {
                deleteRun();
            } else if (requestCode == 1) {
                // The record was changed on the edit screen, so this screen closes and passes
                // RESULT_OK on to its own caller.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (requestCode == 4) {
                showDeptPicker();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Factory that stores the record under the key onCreate reads; creating the fragment through
     * it ensures getArguments is set.
     */
    public static ShowEmployeePaymentFragment newInstance(EmployeeLoanContent content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent", content);
        ShowEmployeePaymentFragment fragment = new ShowEmployeePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
