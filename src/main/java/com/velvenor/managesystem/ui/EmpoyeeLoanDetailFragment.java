/*
 * Shows a saved employee loan record as a read-only form and offers menu actions that act on it
 * through POST requests: delete it, edit it, start or restart its approval flow, and stop it. A
 * menu choice first checks the record's dataStatus and runId. It then shows a confirmation dialog
 * whose request code equals its type, and onActivityResult maps that code back to deleteLoan,
 * startProcess, deleteRunRecord or stopProcess. A restart chains two requests: the old run record
 * is deleted, then a new run is started. When a request ends with result "1", and when the edit
 * screen returns RESULT_OK, the host activity is given RESULT_OK and finished.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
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
import com.velvenor.managesystem.base.BaseVolleyActivity;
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

/**
 * 员工借款详情fragment
 *
 */
public class EmpoyeeLoanDetailFragment extends EmpoyeeLoanFragment {

    protected static final String TAG = EmpoyeeLoanDetailFragment.class.getName();
    /**
     * Record passed in through the arguments by newInstance and read in onCreate. onViewInflated
     * and every request take their values from it.
     */
    private EmployeeLoanContent loanContent;
    /**
     * loanId, dataStatus and runId are copied from loanContent in onCreate and drive the menu
     * checks and request parameters.
     */
    private String loanId;
    /**
     * Sent as the "type" parameter of deleteLoan.
     */
    private String clientType = "mobile";
    /**
     * Compared against "new", "abort", "checkPass", "checkPass01" and "checkPass02" to decide
     * which menu actions are allowed.
     */
    private String dataStatus;
    /**
     * The value "0" is taken to mean no flow run exists. In that case start goes straight to
     * startProcess, and deleteLoan leaves runId out of its parameters.
     */
    private String runId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The key must match the one newInstance writes. The fragment has to be created through
        // newInstance, because the record is required from here on.
        loanContent = (EmployeeLoanContent) arguments.getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent");
        loanId = loanContent.getId();
        dataStatus = loanContent.getDataStatus();
        runId = loanContent.getRunId();
        LogUtil.log("mrunId===" + runId);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The loan menu is inflated before calling the superclass, so its items come first in the
        // menu.
        inflater.inflate(R.menu.menu_employee_loan, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    protected void onViewInflated() {
        // Copies the record into the fields bound by EmpoyeeLoanFragment.onCreateView and disables
        // input, which makes this screen view-only. It runs only after all views are bound.
        certificateNoView.setTextContent(loanContent.getCertificateNo());
        certificateKindView.setTextContent(loanContent.getCategoryName());
        // INVISIBLE hides the selector icon but keeps its space, so the row layout does not shift.
        certificateKindView.getIvLogo().setVisibility(View.INVISIBLE);
        certificateKindView.setInputEnabled(false);
        expenseDescView.setText(loanContent.getExpenseDesc());
        poutAmountView.setTextContent(loanContent.getPoutAmount());
        sumBorrowView.setTextContent(loanContent.getSumBorrow());
        loanPersonView.setTextContent(loanContent.getRegStaffName());
        loanPersonView.setTextContent(loanContent.getApplicantName());
        loanDateView.setTextContent(loanContent.getApplyTime());
        expenseDescView.setEnabled(false);
        poutAmountView.setInputEnabled(false);
        applyPayDateView.setText(loanContent.getApplyPayDate());
        applyPayDateView.setEnabled(false);
        departmentView.setText(loanContent.getUsedDeptName());
        departmentView.setEnabled(false);
        payeeBankView.setTextContent(loanContent.getPayeeBank());
        payeeAccnameView.setTextContent(loanContent.getPayeeAccname());
        payeeAccountView.setTextContent(loanContent.getPayeeAccount());
        payeeBankView.setInputEnabled(false);
        payeeAccnameView.setInputEnabled(false);
        payeeAccountView.setInputEnabled(false);

        // With no attachment name, both the name and the upload icon are removed. Otherwise the
        // name is shown and the upload icon stays invisible, so no new file can be picked. Tapping
        // the name opens the download dialog for the record's file path.
        if (loanContent.getFileOriginalName() == null || TextUtils.isEmpty(loanContent.getFileOriginalName())) {
            extraView.setVisibility(View.GONE);
            extraImageView.setVisibility(View.GONE);
        } else {
            extraView.setText(loanContent.getFileOriginalName());
            extraImageView.setVisibility(View.INVISIBLE);
            extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExtraDownLoadDialogFragment
                            .newInstance("", loanContent.getFilePath()).
                            show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch breaks and then reaches the superclass handler, so the return value is
        // always whatever super gives.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;

            case R.id.menu_item_delete:
                // Delete and edit are allowed only for records in "new" or "abort" status. Any
                // other status only shows the draftOrAbort toast.
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    showDialogByType(0);
                } else {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.menu_item_alter:
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    // Request code 1: when the edit activity returns RESULT_OK, onActivityResult
                    // finishes this screen too, so the caller reloads the changed record.
                    Intent i = new Intent(getActivity(), EmpoyeeLoanDetailEditActivity.class);
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", loanContent);
                    startActivityForResult(i, 1);
                } else {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.menu_item_startup:
                // A runId of "0" means no run exists yet, so type 3 starts one directly. With an
                // existing run, only "abort" status allows type 2, which deletes the old run and
                // then starts a new one. For example, runId "57" with status "abort" picks type 2,
                // and runId "57" with status "new" shows the ifstartup toast.
                if ("0".equals(runId)) {
                    showDialogByType(3);
                } else if ("abort".equals(dataStatus)) {
                    showDialogByType(2);
                } else {
                    Toast.makeText(getActivity(), R.string.ifstartup, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_stop:
                // Stop is refused for "new" (never started) and for aborted or passed states. Any
                // other status asks for confirmation with type 4.
                if ("new".equals(dataStatus)) {
                    Toast.makeText(getActivity(), R.string.no_start, Toast.LENGTH_SHORT).show();
                } else if ("abort".equals(dataStatus) || "checkPass".equals(dataStatus) || "checkPass01".equals(dataStatus)
                        || "checkPass02".equals(dataStatus)) {
                    Toast.makeText(getActivity(), R.string.no_restart, Toast.LENGTH_SHORT).show();
                } else {
                    showDialogByType(4);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void stopProcess() {
        // Ends the running flow identified by the record's runId.
        String url = ApiConst.getAbsoluteUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", loanContent.getRunId());
        LogUtil.log("终止流程params====" + params.toString());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log("终止流程====" + response);
                try {
                    MyUtils.dismissDialog();
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    // Result "0" shows the server's own message. Result "1" reports success and
                    // closes the screen. A missing body or result shows failure_operation, and
                    // malformed JSON shows wrong_data. Any other result value shows nothing.
                    if (successMessage != null && successMessage.getResult() != null) {
                        String result = successMessage.getResult();
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(), successMessage.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                            Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The type doubles as the request code passed to setTargetFragment. The dialog's answer
     * therefore reaches onActivityResult with the same number, where 0 means delete, 2 restart, 3
     * first start and 4 stop.
     */
    public void showDialogByType(int type) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type) {
            case 0:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.restart_message,
                        R.string.restart_title);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.start_up_hint,
                        R.string.restart_title);
                break;
            case 4:
                dialog = BaseRestartDialogFragment.newInstance(R.string.stop_hint,
                        R.string.restart_title);
                break;
        }
        dialog.setTargetFragment(this, type);
        dialog.show(fm, "");
    }


    private void deleteRunRecord() {
        // First step of a restart: removes the old run record. Only result "1" chains into
        // startProcess, which shows its own loading dialog, so the dialog is dismissed here on
        // every other outcome.
        String url = ApiConst.getAbsoluteUrl("/platform/bpm/processRun/deleteByRunId.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", loanContent.getRunId());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        MyUtils.dismissDialog();
                        Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        // Called from inside the response callback, so a new run starts only after
                        // the old run record is confirmed deleted.
                        startProcess();
                    }
                } else {
                    MyUtils.dismissDialog();
                    ToastUtil.showToast(R.string.failstartup);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void startProcess() {
        // Starts an approval run for the record, posting its id, its flow flag as recFlowKey and
        // its certificate code.
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("isList", "1");
        params.put("id", loanContent.getId());
        params.put("recFlowKey", loanContent.getFlowFlag());
        params.put("certificateCode", loanContent.getCertificateCode());
        LogUtil.log("启动流程params===" + params.toString());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log("启动流程==" + response);
                // Dismissed before the result is read, so the loading dialog closes on every
                // response, including an unparsable one.
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        MyUtils.dismissDialog();
                        Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Deletes the loan record. The runId is added only when it is not "0", so a record with no run
     * sends just type and id, for example {type=mobile, id=<loanId>}.
     */
    private void deleteLoan() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", clientType);
        params.put("id", loanId);
        if (!"0".equals(runId)) {
            params.put("runId", runId);
        }
        LogUtil.log("borrowParams===" + params.toString());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                // This endpoint's reply is parsed as a JSON array of SuccessMessage, and only its
                // first element is checked.
                SuccessMessage[] successMessageObj = new Gson().fromJson(response,SuccessMessage[].class);
                SuccessMessage successMessage = successMessageObj[0];
                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled. Codes 0, 2, 3 and 4 come from showDialogByType and code 1
        // from the edit activity. Because code 1 is caught here, the superclass's attachment
        // handling for code 1 never runs in this fragment. Other codes, such as 6 from the
        // department picker, go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                deleteLoan();
            } else if (requestCode == 3) {
                startProcess();
            } else if (requestCode == 2) {
                deleteRunRecord();
            } else if (requestCode == 1) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (requestCode == 4) {
                stopProcess();
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Stores the record under the argument key that onCreate reads back.
     */
    public static EmpoyeeLoanDetailFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent", loanContent);
        EmpoyeeLoanDetailFragment fragment = new EmpoyeeLoanDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setActionBarTitle() {
        // The host must be a BaseVolleyActivity. This is called from the base class's onCreate,
        // before this class's own onCreate body runs.
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(R.string.employeeLoan_add);
    }

}
