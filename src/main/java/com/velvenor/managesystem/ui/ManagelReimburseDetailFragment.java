/*
 * Shows one reimbursement record read-only and offers menu actions against a workflow server:
 * delete, edit, start, restart and stop. A menu choice first checks the record's dataStatus or
 * runId. It then opens a confirmation dialog targeted at this fragment, using the action type as
 * the request code. When onActivityResult receives RESULT_OK with that code, it runs the matching
 * request. Each request shows a loading dialog, posts through the host activity's volleyPost and
 * parses a SuccessMessage with Gson; a final result of "1" sets RESULT_OK and finishes the host.
 * Restart chains deleteRun into startRun, and all actions read the single record taken from the
 * arguments in onCreate.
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

/**
 * Reuses the views, mActivity and mCurrentUser inherited from ManagelReimburseFragment, filling
 * the views from the record in onViewInflated and disabling their input.
 */
public class ManagelReimburseDetailFragment extends ManagelReimburseFragment {
    /**
     * Record shown and acted on. It is set once in onCreate, and every action method reads its id,
     * runId, status or flow fields.
     */
    private EmployeeLoanContent loanContent;

    /**
     * Stores the record under the same key that onCreate reads back. The fragment must be built
     * here, because onCreate dereferences the argument straight away.
     */
    public static ManagelReimburseDetailFragment newInstance(EmployeeLoanContent employeeLoanContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", employeeLoanContent);
        ManagelReimburseDetailFragment fragment = new ManagelReimburseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        loanContent = (EmployeeLoanContent) args.getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        // Calling getRunId here requires the bundle to hold a non-null record.
        LogUtil.info("mrunId===" + loanContent.getRunId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the delete, alter, startup and stop items before the superclass adds its own.
        inflater.inflate(R.menu.menu_employee_loan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; otherwise the home press
                // does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_delete:
                // Deletion is allowed only for "new" or "abort" records; type 0 opens the delete
                // confirmation, which later leads to deleteRecord.
                if ("new".equals(loanContent.getDataStatus()) || "abort".equals(loanContent.getDataStatus())) {
                    showDeptTreePicker(0);
                } else {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_alter:
                // Editing has the same status rule. Request code 1 makes onActivityResult finish
                // this screen with RESULT_OK once the edit screen returns RESULT_OK, and the extra
                // type 1 is passed to that screen.
                if ("new".equals(loanContent.getDataStatus()) || "abort".equals(loanContent.getDataStatus())) {
                    Intent intent = new Intent(getActivity(), ManageReimburseDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", loanContent);
                    intent.putExtra("com.velvenor.managesystem.ui.ManageReimburseDetailActivity.EXTRA_TYPE", 1);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_startup:
                // The runId test comes first, so a record with runId "0" always takes type 3
                // (startRun directly), even if its status is "abort". An aborted record with a
                // real runId takes type 2 (deleteRun, then startRun); any other record only shows
                // a toast.
                if ("0".equals(loanContent.getRunId())) {
                    showDeptTreePicker(3);
                } else if ("abort".equals(loanContent.getDataStatus())) {
                    showDeptTreePicker(2);
                } else {
                    Toast.makeText(getActivity(), R.string.ifstartup, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_stop:
                // Stopping is refused for "new" records and for abort or any checkPass status.
                // Every other status opens the type 4 confirmation, which leads to endProcess.
                if ("new".equals(loanContent.getDataStatus())) {
                    Toast.makeText(getActivity(), R.string.no_start, Toast.LENGTH_SHORT).show();
                } else if ("abort".equals(loanContent.getDataStatus()) || "checkPass".equals(loanContent.getDataStatus()) || "checkPass01".equals(loanContent.getDataStatus()) || "checkPass02".equals(loanContent.getDataStatus())) {
                    Toast.makeText(getActivity(), R.string.no_restart, Toast.LENGTH_SHORT).show();
                } else {
                    showDeptTreePicker(4);
                }
                break;
        }

        // Every item, including those handled above, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the running workflow identified by runId. The loading dialog is dismissed before
     * parsing, so it closes whatever the response holds.
     */
    private void endProcess() {
        String endProcessUrl = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", loanContent.getRunId());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(endProcessUrl, params, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissDialog();
                    // Only this handler catches malformed JSON and shows wrong_data instead.
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if (message != null && message.getResult() != null) {
                        String result = message.getResult();
                        // A result of "0" shows the server's own message, and "1" reports success
                        // and closes the host. Any other non-null result leaves the screen as it
                        // is with no toast.
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps an action type to its dialog: type 0 gives the delete confirmation, and types 2, 3 and
     * 4 give a restart-style dialog with the restart, start-up or stop text. Only these four
     * values build a dialog, and they are the only ones passed in this class.
     */
    public void showDeptTreePicker(int type) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        switch (type) {
            case 0:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.restart_message, R.string.restart_title);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.start_up_hint, R.string.restart_title);
                break;
            case 4:
                dialog = BaseRestartDialogFragment.newInstance(R.string.stop_hint, R.string.restart_title);
                break;
        }
        // Using the type as the request code lets onActivityResult tell which confirmation came
        // back.
        dialog.setTargetFragment(ManagelReimburseDetailFragment.this, type);
        dialog.show(fragmentManager, "");
    }

    /**
     * First step of a restart: deletes the existing process run by runId. On success it hands
     * straight on to startRun, which opens its own loading dialog and finishes the host when it
     * succeeds.
     */
    private void deleteRun() {
        String url = ApiConst.getUrl("/platform/bpm/processRun/deleteByRunId.ht");
        HashMap<String, String> parmas = new HashMap<String, String>();
        parmas.put("runId", loanContent.getRunId());

        LogUtil.info(loanContent.getRunId());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, parmas, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message != null && message.getResult() != null) {
                    String result = message.getResult();
                    if (result.equals("0")) {
                        MyUtils.dismissDialog();
                        // Failure of this step is reported as a start-up failure, because the
                        // request belongs to the restart.
                        Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT).show();

                    } else if (result.equals("1")) {
                        // The loading dialog stays up here, because startRun continues the same
                        // operation.
                        startRun();
                    }
                } else {
                    if (message != null) {
                        LogUtil.info(message.getMessage());
                    }
                    ToastUtil.show(R.string.failstartup);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are dispatched; any other result code is ignored entirely and not
        // passed to the superclass. Codes 0, 2, 3 and 4 come from showDeptTreePicker, and code 1
        // comes from the edit activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                deleteRecord();
            } else if (requestCode == 3) {
                startRun();
            } else if (requestCode == 2) {
                deleteRun();
            } else if (requestCode == 1) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (requestCode == 4) {
                endProcess();
            } else {
                // Request codes this fragment did not issue fall through to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Deletes the record itself, identified by id, and reports success back to the caller of the
     * host activity.
     */
    private void deleteRecord() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
        HashMap<String, String> parmas = new HashMap<String, String>();
        parmas.put("id", loanContent.getId());
        // runId is sent only when the record already has a run; the value "0" is left out. For
        // example, runId "57" is sent, while "0" gives a request with only id and type.
        if (!loanContent.getRunId().equals("0")) {
            parmas.put("runId", loanContent.getRunId());
        }
        parmas.put("type", "mobile");
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, parmas, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Unlike the other endpoints, this response is parsed as a JSON array, and only
                // its first element is read.
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage[].class)[0];
                if (message != null && message.getResult() != null) {
                    String result = message.getResult();
                    if (result.equals("0")) {
                        MyUtils.dismissDialog();
                        ToastUtil.show(R.string.failure_operation);
                        LogUtil.info(message.getMessage());
                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.show(R.string.failure_operation);
                    if (message != null) {
                        LogUtil.error(message.getMessage());
                    }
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
     * Starts the approval flow for the record, passing its flowFlag as recFlowKey together with
     * id, certificateCode and isList "1".
     */
    private void startRun() {
        String requesUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("isList", "1");
        parmas.put("id", loanContent.getId());
        parmas.put("recFlowKey", loanContent.getFlowFlag());
        parmas.put("certificateCode", loanContent.getCertificateCode());

        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(requesUrl, parmas, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message != null && message.getResult() != null) {
                    String result = message.getResult();
                    if (result.equals("0")) {
                        MyUtils.dismissDialog();
                        // On result "0" the server's message is shown as is, and the host stays
                        // open so the user can try again.
                        ToastUtil.showMessage(message.getMessage());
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
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The detail view needs no setup beyond what onViewInflated does.
     */
    @Override
    protected void setupSubclass() {
    }

    /**
     * Copies the record into the inherited views and disables editing, so the screen is read-only;
     * changes go through the alter menu item instead.
     */
    @Override
    protected void onViewInflated() {
        certificateNoView.setTextContent(loanContent.getCertificateNo());
        certificateKindView.setTextContent(loanContent.getCategoryName());
        certificateKindView.getIvLogo().setVisibility(View.INVISIBLE);
        certificateKindView.setInputEnabled(false);
        sumBorrowView.setTextContent(loanContent.getSumBorrow());
        // Both names come from the logged-in user, not from the record.
        regStaffNameView.setTextContent(mCurrentUser.getRealName());
        applicantNameView.setTextContent(mCurrentUser.getRealName());
        applyTimeView.setTextContent(loanContent.getApplyTime());
        // Later non-empty values overwrite earlier ones, so contract name wins over order name,
        // which wins over contract project name. For example, with order name "A" and contract
        // name "B" both set, the view shows "B".
        if (!TextUtils.isEmpty(loanContent.getContractProjectName())) {
            contractIdView.setTextContent(loanContent.getContractProjectName());
        }
        if (!TextUtils.isEmpty(loanContent.getOrderName())) {
            contractIdView.setTextContent(loanContent.getOrderName());
        }
        if (!TextUtils.isEmpty(loanContent.getContractName())) {
            contractIdView.setTextContent(loanContent.getContractName());
        }
        contractIdView.setInputEnabled(false);
        expenseDescEdit.setText(loanContent.getExpenseDesc());
        toutAmountView.setTextContent(loanContent.getToutAmount());
        offBorrowView.setTextContent(loanContent.getOffBorrow());
        poutAmountView.setTextContent(loanContent.getPoutAmount());

        expenseDescEdit.setEnabled(false);
        toutAmountView.setInputEnabled(false);
        poutAmountView.setInputEnabled(false);
        //偏移标志为T
        offsetFlag = loanContent.getIfOffBorrow();
        // Only the exact value "T" checks the true button; any other value, null included, checks
        // the false button. In each case the other button is disabled so the choice cannot be
        // changed.
        if ("T".equals(offsetFlag)) {
            trueOffsetButton.setChecked(true);
            falseOffsetButton.setChecked(false);
            falseOffsetButton.setEnabled(false);
        } else {
            trueOffsetButton.setChecked(false);
            falseOffsetButton.setChecked(true);
            trueOffsetButton.setEnabled(false);
        }
        offBorrowView.setInputEnabled(false);
        departmentView.setText(loanContent.getUsedDeptName());
        departmentView.setEnabled(false);
        payeeBankView.setTextContent(loanContent.getPayeeBank());
        payeeAccnameView.setTextContent(loanContent.getPayeeAccname());
        payeeAccountView.setTextContent(loanContent.getPayeeAccount());
        fownerKindView.setTextContent(loanContent.getFownerkindName());
        appObjectView.setTextContent(loanContent.getAppobjectName());
        payeeBankView.setInputEnabled(false);
        payeeAccnameView.setInputEnabled(false);
        payeeAccountView.setInputEnabled(false);
        fownerKindView.setInputEnabled(false);
        appObjectView.setInputEnabled(false);

        // With no attachment name, both attachment views are hidden. Otherwise the name is shown
        // as a clickable text, and the image view stays hidden.
        if (loanContent.getFileOriginalName() == null || TextUtils.isEmpty(loanContent.getFileOriginalName())) {
            extraTextView.setVisibility(View.GONE);
            extraImageView.setVisibility(View.GONE);
        } else {
            extraTextView.setText(loanContent.getFileOriginalName());
            extraImageView.setVisibility(View.GONE);
            extraTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the download dialog for the record's file path, passing an empty
                    // string as the first argument.
                    ExtraDownLoadDialogFragment
                            .newInstance("", loanContent.getFilePath())
                            .show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }

    }

}
