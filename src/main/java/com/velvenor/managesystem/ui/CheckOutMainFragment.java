/*
 * Edits one attendance request whose source is "out" or "over", either a record passed in as an
 * argument or a new one created with a random id. onCreate derives a form state and the
 * apply/supplement flag from that record, and onCreateView shows the reason, staff, date and
 * department fields and locks them for pending or approved records. The menu depends on the form
 * state. Save and submit post to the same dispatch endpoint with saveOrRun set to "save" or "run".
 * Submit and delete first go through a confirmation dialog whose result returns through
 * onActivityResult with request code 6 or 5. A first successful save of a new form notifies the
 * host through CallBack and keeps the screen open, while other successes finish the activity with
 * RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * 考勤申请（out/over）编辑界面
 */
public class CheckOutMainFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_CONTENT";
    public static final String EXTRA_FROM = "com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_FROM";
    public static final String EXTRA_IFALLOWSUPPLEMENT = "com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_IFALLOWSUPPLEMENT";

    private MultiLinesViewNew reasonView;
    private SingleLineViewNew staffNameView;
    private SingleLineViewNew dateView;
    private SingleLineViewNew deptView;
    private RadioGroup typeGroup;

    /**
     * Null means a new form; fillFields, the menu choice and the save-success branch all switch on
     * this.
     */
    private RequisitionSimpleOriginal requisition;
    /**
     * Sent as "id" on every save or run and used by delete; a new form gets one UUID in onCreate,
     * so repeated saves of the same new form reuse that id.
     */
    private String recordId;
    /** 1-新建 2-其他 3-待审核 4-审核通过 */
    private int formState;
    /**
     * "out" or "over"; decides which type controls are shown, the attendType parameter and the
     * callback argument.
     */
    private String source;
    private String laterWrite = "F";//F-申请/T-补登
    private CallBack callBack;
    /**
     * Set only after the first successful save of a new form; for "out" a later save is refused
     * with a toast instead of posting again.
     */
    private boolean saved;
    /**
     * "T" or "F"; assigned only when source is "out", from the argument for a new form or from the
     * record otherwise.
     */
    private String allowSupplement;

    /**
     * Implemented by the host activity, which gets the record id and chosen type once a new form
     * has first been saved.
     */
    public interface CallBack{
        void onCheckOutSaved(String recordId,String laterWrite);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, otherwise this cast throws
        // ClassCastException.
        callBack = (CallBack) getActivity();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detach.
        callBack = null;
    }

    /**
     * original may be null for a new form; ifAllowSupplement is only read when original is null
     * and from is "out".
     */
    public static CheckOutMainFragment newInstance(RequisitionSimpleOriginal original, String from, String ifAllowSupplement){
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CONTENT,original);
        bundle.putString(EXTRA_FROM,from);
        bundle.putString(EXTRA_IFALLOWSUPPLEMENT,ifAllowSupplement);

        CheckOutMainFragment fragment = new CheckOutMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        saved = false;
        requisition = (RequisitionSimpleOriginal) getArguments().getSerializable(EXTRA_CONTENT);
        source = getArguments().getString(EXTRA_FROM);
        // Status maps case-insensitively: "checkPass" gives 4, "waitCheck" gives 3, and any other
        // value, including null, gives 2.
        if (requisition!=null){
            recordId = requisition.getId();
            if (requisition.getDataStatus()!=null && requisition.getDataStatus().equalsIgnoreCase("checkPass")){
                formState = 4;
            } else if (requisition.getDataStatus()!=null && requisition.getDataStatus().equalsIgnoreCase("waitCheck")){
                formState = 3;
            } else {
                formState = 2;
            }
        }else {
            recordId = UUID.randomUUID().toString();
            formState = 1;
        }
        // A new "out" form takes its supplement permission from the caller, keeping the default
        // plain application.
        if (requisition==null && "out".equalsIgnoreCase(source)){
            laterWrite = "F";
            allowSupplement = getArguments().getString(EXTRA_IFALLOWSUPPLEMENT);
        }
        // With permission "T" the record's own flag is used; "F" forces a plain application; any
        // other value leaves laterWrite at its default "F".
        if (requisition!=null && "out".equalsIgnoreCase(source)){
            allowSupplement = requisition.getIfAllowSupplement();
            if ("T".equalsIgnoreCase(allowSupplement)){
                laterWrite = requisition.getIfLaterWrite();
            }
            if ("F".equalsIgnoreCase(allowSupplement)){
                laterWrite = "F";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before fillFields, because fillFields writes into the views that
        // initViews looks up.
        View v = inflater.inflate(R.layout.fragment_check_out_main, container, false);
        initViews(v);
        fillFields();
        return v;
    }

    private void initViews(View v) {
        reasonView = (MultiLinesViewNew) v.findViewById(R.id.et_mianReason_checkOver);
        staffNameView = (SingleLineViewNew) v.findViewById(R.id.tv_regStaffName_checkOver);
        dateView = (SingleLineViewNew) v.findViewById(R.id.tv_regDate_checkOver);
        deptView = (SingleLineViewNew) v.findViewById(R.id.tv_dept_checkOver);
        typeGroup = (RadioGroup) v.findViewById(R.id.rg_type);
        TextView lineOver = (TextView) v.findViewById(R.id.ll_line);
        RadioButton rbApply = (RadioButton) v.findViewById(R.id.rb_apply);
        RadioButton rbSupply = (RadioButton) v.findViewById(R.id.rb_supply);
        rbApply.setText(R.string.applyOut);
        rbSupply.setText(R.string.supplyOut);
        // Overtime never offers the apply/supplement choice; a divider line is shown in place of
        // the radio group.
        if ("over".equalsIgnoreCase(source)){
            typeGroup.setVisibility(View.GONE);
            lineOver.setVisibility(View.VISIBLE);
        }
        if ("out".equalsIgnoreCase(source)){
            // The matching radio is checked before the listener is attached below, so this
            // preselection does not fire it; laterWrite already holds the matching value.
            if ("T".equalsIgnoreCase(allowSupplement)) {
                typeGroup.setVisibility(View.VISIBLE);
                lineOver.setVisibility(View.GONE);
                if ("T".equalsIgnoreCase(laterWrite)){
                    rbSupply.setChecked(true);
                }
                if ("F".equalsIgnoreCase(laterWrite)){
                    rbApply.setChecked(true);
                }
            }
            if ("F".equalsIgnoreCase(allowSupplement)) {
                typeGroup.setVisibility(View.GONE);
                lineOver.setVisibility(View.VISIBLE);
            }
        }
        // Pending (3) and approved (4) records are read-only: the reason and both radios are
        // disabled, and state 4 also gets no menu.
        if (formState == 4 || formState == 3){
            reasonView.setInputEnabled(false);
            rbSupply.setEnabled(false);
            rbApply.setEnabled(false);
        }
        // Keeps laterWrite in step with the selected radio, because saveOrRun sends it as
        // ifLaterWrite.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_apply:
                        laterWrite = "F";
                        break;
                    case R.id.rb_supply:
                        laterWrite = "T";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Existing records show their stored values. New ones show the current user's name and
     * department and today's date as year-month-day, leaving the reason empty for input.
     */
    private void fillFields() {
        if (requisition!=null){
            reasonView.setTextContent(requisition.getTitle());
            staffNameView.setTextContent(requisition.getRegStaffName());
            dateView.setTextContent(requisition.getRegDate());
            deptView.setTextContent(requisition.getDeptName());
        }else {
            staffNameView.setTextContent(mCurrentUser.getRealName());
            dateView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
            deptView.setTextContent(mCurrentUser.getDeptName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Actions by state: 1 gets save and submit, 2 adds delete, 3 gets only stop, and 4 gets
        // none.
        switch (formState) {
            case 1:
                inflater.inflate(R.menu.menu_save_submit, menu);
                break;
            case 2:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case 3:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
            default:
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; unknown ones defer to the superclass.
        boolean returnValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                // Overtime posts on every valid save. "out" refuses once saved is set, which
                // happens only for a new form.
                if ("over".equalsIgnoreCase(source)) {
                    if (validateContent()) {
                        saveOrRun("save");
                    }
                }
                if ("out".equalsIgnoreCase(source)) {
                    if (!saved){
                        if (validateContent()) {
                            saveOrRun("save");
                        }
                    }else {
                        ToastUtil.show(R.string.is_save);
                    }
                }
                break;
            case R.id.menu_item_submit:
                // Submit validates first and then asks for confirmation; the actual run request is
                // sent from onActivityResult with code 6.
                if (validateContent())
                    showConfirmDialog(6);
                break;
            case R.id.menu_item_delete:
                showConfirmDialog(5);
                break;
            case R.id.menu_item_stop:
                // Stop is sent at once, without a confirmation dialog.
                endProcess();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    /** 5-删除确认 6-启动确认 */
    private void showConfirmDialog(int codeDialog) {
        // The dialog's target is this fragment with codeDialog as the request code, so its result
        // comes back through onActivityResult; any code other than 5 or 6 shows nothing.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog;
        switch (codeDialog) {
            case 5:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 6:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.start_up_hint);
                break;
            default:
                return;
        }
        dialog.setTargetFragment(this, codeDialog);
        dialog.show(fm, "");
    }

    /**
     * action is "save" or "run"; the request carries the id, the type, the action and the reason
     * text as totalDesc.
     */
    public void saveOrRun(final String action){
        String urlSuffix = "/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht";
        String url = ApiConst.getUrl(urlSuffix);
        HashMap<String,String  > paramsMap = new HashMap<>();
        paramsMap.put("id", recordId);

        // Example: source "out" with supplement chosen sends attendType "outnew" and ifLaterWrite
        // "T"; "over" sends "overnew" and no ifLaterWrite.
        if ("over".equalsIgnoreCase(source)) {
            paramsMap.put("attendType", "overnew");
        }
        if ("out".equalsIgnoreCase(source)) {
            paramsMap.put("attendType", "outnew");
            paramsMap.put("ifLaterWrite",laterWrite);
        }
        paramsMap.put("saveOrRun", action);
        paramsMap.put("totalDesc", reasonView.getTextContent());
        // The loading dialog is dismissed first in both the response and the error callback.
        MyUtils.showLoadingDialog(getActivity());
        mActivity.volleyPost(url, paramsMap, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    String result = successMessage.getResult();
                    // Result "1" maps to 0 (success) and "0" maps to 1 (server-reported failure
                    // shown with its message); any other value keeps -1 and shows the generic
                    // failure toast.
                    int index = -1;
                    switch (result) {
                        case "1":
                            index = 0;
                            break;
                        case "0":
                            index = 1;
                            break;
                        default:
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Only saving a new form keeps the screen open so it can be submitted
                            // later. A run, or a save of an existing record, finishes the activity
                            // with RESULT_OK.
                            if (requisition==null && "save".equalsIgnoreCase(action)){
                                ToastUtil.show(R.string.save_success);
                                getActivity().setResult(Activity.RESULT_OK);
                                // The callback fires at most once per fragment instance; later
                                // successful overtime saves only show the toast.
                                if (!saved) {
                                    saved = true;
                                    if ("out".equalsIgnoreCase(source)) {
                                        callBack.onCheckOutSaved(recordId, laterWrite);
                                        // Disabling a RadioGroup does not disable its child
                                        // buttons, so each child is disabled too, which fixes the
                                        // type already reported to the host.
                                        typeGroup.setEnabled(false);
                                        for (int i = 0; i < typeGroup.getChildCount(); i++) {
                                            typeGroup.getChildAt(i).setEnabled(false);
                                        }
                                    }
                                    if ("over".equalsIgnoreCase(source)) {
                                        // Overtime has no apply/supplement flag, so an empty
                                        // string is passed.
                                        callBack.onCheckOutSaved(recordId, "");
                                    }
                                }
                            }else {
                                ToastUtil.show(R.string.success_operation);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                            break;
                        case 1:
                            showAlert(successMessage.getMessage());
                            break;
                        default:
                            ToastUtil.show(R.string.failure_operation);
                            break;
                    }
                } catch (Exception e) {
                    // Any parse failure, including a response whose result is null, lands here as
                    // the generic failure toast.
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoadingDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * The reason must be non-empty after trimming, so "   " fails and shows a toast; the other
     * fields are not checked.
     */
    public boolean validateContent() {
        boolean isValidated = true;
        String title = reasonView.getTextContent().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(R.string.no_content);
            isValidated = false;
        }
        return isValidated;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a confirmed dialog acts: code 5 deletes and code 6 submits with "run"; a cancelled
        // dialog skips even the superclass call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                deleteRecord();
            }
            if (requestCode == 6) {
                saveOrRun("run");
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Reached only from the delete item, which appears only in state 2, where requisition is
     * non-null.
     */
    private void deleteRecord() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        HashMap<String, String> map = new HashMap<>();
        // The ids value joins type and id with "#": type "A" and id "b1" give "A#b1".
        map.put("ids", requisition.getAttendType()+"#"+ recordId);
        MyUtils.showLoadingDialogWithText(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);

                    // Only result "1" counts as success; success closes the screen with RESULT_OK.
                    if (successMessage.getResult().equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoadingDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Reached only from the stop item in state 3, where requisition is non-null; it posts the
     * record's runId to end its workflow run.
     */
    private void endProcess() {
        MyUtils.showLoadingDialog(getActivity());
        final String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", requisition.getRunId());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);

                    // Success finishes with RESULT_OK; a non-"1" result or a parse error shows the
                    // interrupt-failure toast, and a network error shows the generic one.
                    if (successMessage.getResult().equals("1")) {
                        ToastUtil.show(R.string.interruptSuccess);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.interruptFail);

                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.interruptFail);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoadingDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.failure_operation);
            }
        });

    }
    /**
     * Shows the server's failure message in a dialog whose only button closes it and leaves the
     * form as it was.
     */
    protected void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
}
