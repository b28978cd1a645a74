/*
 * Shows and edits one overtime requisition: a new form when no requisition is passed in the
 * arguments, otherwise an existing record whose data status decides whether it can be edited,
 * submitted, deleted or stopped. onCreate turns the arguments into formState, mainId and
 * overtimeType, and onCreateView binds and fills the views from them. The options menu then drives
 * save, submit, delete and stop requests, each posted through the host BaseVolleyActivity with the
 * JSON reply parsed into SuccessMessage. Submit and delete first open a confirm dialog targeted at
 * this fragment with a request code, which onActivityResult switches on to run the request. The
 * host activity must both extend BaseVolleyActivity and implement CallBack.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * Listens to its own type radio group; the listener is attached only after bindViews has set the
 * initial radio state.
 */
public class CheckOverMainFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_CONTENT";
    private static final String EXTRA_FROM = "com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_FROM";
    private static final String EXTRA_IFALLOWSUPPLEMENT = "com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_IFALLOWSUPPLEMENT";
    /**
     * Request codes handed to the confirm dialogs through setTargetFragment and matched again in
     * onActivityResult.
     */
    private static final int DIALOG_DELETE = 5;
    private static final int DIALOG_START_UP = 6;

    private SingleLineViewNew regDateView;
    /**
     * Implemented by the host activity; receives mainId after a new supplementary overtime form is
     * first saved, in place of closing the screen.
     */
    public interface CallBack{
        void onSupplement(String mainId);
    }
    private CallBack callBack;
    private CurrentUser currentUser;
    private BaseVolleyActivity volleyActivity;
    /**
     * 1 = new form, 2 = existing record in any other status, 3 = waitCheck, 4 = checkPass; chooses
     * the menu and whether the inputs stay editable.
     */
    private int formState;
    private RequisitionSimpleOriginal requisition;
    private String source;
    /**
     * Record id; for a new form a random UUID made once in onCreate, so a save followed by a
     * submit post the same id.
     */
    private String mainId;
    private MultiLinesViewNew reasonView;
    private SingleLineViewNew staffNameView;

    private SingleLineViewNew deptView;
    private RadioGroup typeGroup;//类型
    private RadioButton applyButton;
    private RadioButton supplyButton;

    /**
     * "T" or "F" flag; only read when source is "over".
     */
    private String allowSupplement;
    /**
     * Holds typeApply "0" or typeSupply "1"; stays null when source is not "over".
     */
    private String overtimeType;
    private final String typeApply="0";
    private final String typeSupply="1";
    /**
     * Set after the first successful save of a new form; the save menu item then only shows a
     * toast.
     */
    private boolean saved;
    private MultiLinesViewNew planDescView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, otherwise this cast throws
        // ClassCastException.
        callBack= (CallBack) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        callBack=null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Every request below goes through this host's volleyPost, so the host must extend
        // BaseVolleyActivity.
        volleyActivity = (BaseVolleyActivity) getActivity();

        ActionBar actionBar=volleyActivity.getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        saved=false;
        currentUser=CurrentUser.newInstance(getActivity());
        requisition = (RequisitionSimpleOriginal) getArguments().getSerializable(EXTRA_CONTENT);
        source=getArguments().getString(EXTRA_FROM);

        // Status is matched ignoring case: "WAITCHECK" gives 3, while a null or any other status
        // gives 2.
        if (requisition != null) {
            mainId=requisition.getId();
            String dataStatus = requisition.getDataStatus();
            if (dataStatus != null && dataStatus.equalsIgnoreCase("checkPass")) {
                formState = 4;
            } else if (dataStatus != null && dataStatus.equalsIgnoreCase("waitCheck")) {
                formState = 3;
            } else {
                formState = 2;
            }
        } else {
            mainId= UUID.randomUUID().toString();
            formState = 1;
        }

        // New form from "over": "T" starts as an apply form; "F", null or anything else starts as
        // supply.
        if(requisition==null&&"over".equalsIgnoreCase(source)){
            allowSupplement=getArguments().getString(EXTRA_IFALLOWSUPPLEMENT);
            if("T".equalsIgnoreCase(allowSupplement)){
                overtimeType=typeApply;
            }else{
                overtimeType=typeSupply;
            }
        }

        // Existing form: flag and type come from the record, and the argument flag is ignored.
        if (requisition != null && "over".equalsIgnoreCase(source)) {
            allowSupplement = requisition.getIfAllowSupplement();
            overtimeType=requisition.getOvertimeType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_over_main,container,false);
        // Views must be bound before showContent writes into them.
        bindViews(view);
        showContent();
        return view;
    }

    private void bindViews(View view) {
        reasonView= (MultiLinesViewNew) view.findViewById(R.id.et_mianReason_checkOver);
        planDescView= (MultiLinesViewNew) view.findViewById(R.id.et_planOverTimeDesc);
        staffNameView= (SingleLineViewNew) view.findViewById(R.id.tv_regStaffName_checkOver);
        regDateView= (SingleLineViewNew) view.findViewById(R.id.tv_regDate_checkOver);
        deptView= (SingleLineViewNew) view.findViewById(R.id.tv_dept_checkOver);
        typeGroup= (RadioGroup) view.findViewById(R.id.rg_type);
        applyButton= (RadioButton) view.findViewById(R.id.rb_apply);
        supplyButton= (RadioButton) view.findViewById(R.id.rb_supply);
        applyButton.setText(R.string.applyOver);
        supplyButton.setText(R.string.supplyOver);
        // The radio group is shown only when supplement is allowed; the plan description is
        // visible only for the apply type. A flag that is neither "T" nor "F" leaves the layout
        // defaults.
        if("over".equalsIgnoreCase(source)){
            if("T".equalsIgnoreCase(allowSupplement)){
                typeGroup.setVisibility(View.VISIBLE); //从普通加班单传过来，就显示补单按钮
                if(typeSupply.equalsIgnoreCase(overtimeType)){
                    supplyButton.setChecked(true);
                    planDescView.setVisibility(View.GONE);
                }
                if(typeApply.equalsIgnoreCase(overtimeType)){
                    applyButton.setChecked(true);
                    planDescView.setVisibility(View.VISIBLE);
                }
            }
            if("F".equalsIgnoreCase(allowSupplement)){
                typeGroup.setVisibility(View.GONE);
                planDescView.setVisibility(View.GONE);
            }
        }

        // Records waiting for or past approval are read only.
        if(formState==4||formState==3){
            reasonView.setInputEnabled(false);
            applyButton.setEnabled(false);
            supplyButton.setEnabled(false);
            planDescView.setInputEnabled(false);
        }

        // Attached last, so the setChecked calls above do not reach onCheckedChanged and open the
        // confirm dialog.
        typeGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The type and plan visibility switch at once, before any confirmation.
        switch (checkedId){
            case R.id.rb_apply:
                overtimeType=typeApply;
                planDescView.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_supply:
                overtimeType=typeSupply;
                planDescView.setVisibility(View.GONE);
                break;
        }
        // Only an existing record asks for confirmation, since the prompt warns that switching
        // type deletes the actual overtime details; a new form just switches.
        if(requisition!=null){
            showDialog(BaseConfirmDialogFragment.newInstance("请注意：切换加班类型，会自动删除实际加班明细，是否确认操作？").setCallBack(new BaseConfirmDialogFragment.CallBack() {
                @Override
                public void select() {
                    toggleSubstitute();
                }

                @Override
                public void selectCancle() {
                    // The listener is removed while reverting so setChecked does not re-enter here
                    // and open another dialog. Example: picking supply already set overtimeType to
                    // "1"; cancel sets it back to "0" and checks apply.
                    typeGroup.setOnCheckedChangeListener(null);
                    if(typeSupply.equalsIgnoreCase(overtimeType)){
                        overtimeType=typeApply;
                        applyButton.setChecked(true);
                        planDescView.setVisibility(View.VISIBLE);
                    }else if(typeApply.equalsIgnoreCase(overtimeType)){
                        overtimeType=typeSupply;
                        supplyButton.setChecked(true);
                        planDescView.setVisibility(View.GONE);
                    }
                    typeGroup.setOnCheckedChangeListener(CheckOverMainFragment.this);
                }
            }));
        }
    }

    /**
     * An existing record fills every field from the record; a new form takes name and department
     * from the current user and today's date as yyyy-MM-dd.
     */
    private void showContent() {
        if (requisition != null) {
            reasonView.getTvContent().setText(requisition.getTitle());
            planDescView.getTvContent().setText(requisition.getPlanOverTimeDesc());
            staffNameView.getTvContent()
                    .setText(requisition.getRegStaffName());
            regDateView.getTvContent().setText(requisition
                    .getRegDate());
            deptView.getTvContent().setText(requisition
                    .getDeptName());

        } else {
            staffNameView.getTvContent().setText(currentUser.getRealName());
            regDateView.getTvContent().setText(DateUtil.formatWithPattern(new Date(),"yyyy-MM-dd"));
            deptView.getTvContent().setText(currentUser.getDeptName());

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Case 3 runs on into case 4's break, so a waiting record only gets the stop menu and an
        // approved one gets no items.
        switch (formState) {
            case 1:
                inflater.inflate(R.menu.menu_save_submit, menu);
                break;
            case 2:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case 3:
                inflater.inflate(R.menu.menu_stop, menu);
            case 4:
                break;
        }
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation only happens when a parent activity is declared; the item is
                // consumed either way.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                // Save only acts for source "over"; for other sources the item does nothing.
                if("over".equalsIgnoreCase(source)){
                    if (!saved) {
                        if (checkContentNotEmpty()) {
                            saveOrSubmit("save");
                        }
                    }else {
                        ToastUtil.show(R.string.is_save);
                    }
                }
                break;
            case R.id.menu_item_submit:
                // The submit request itself is sent from onActivityResult after the dialog is
                // confirmed.
                if (checkContentNotEmpty()) {
                    showOperationDialog(DIALOG_START_UP);
                }
                break;
            case R.id.menu_item_delete:
                showOperationDialog(DIALOG_DELETE);
                break;
            case R.id.menu_item_stop:
                // Stop posts at once, without a confirm dialog.
                stopProcess();
                break;
            default:
                // Items not handled here go to the superclass, and its result is returned.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showOperationDialog(int code) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment dialogFragment;
        switch (code) {
            case DIALOG_DELETE:
                dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case DIALOG_START_UP:
                dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.start_up_hint);
                break;
            default:
                // An unknown code returns without showing any dialog.
                return;
        }
        // The code becomes the request code that onActivityResult switches on.
        dialogFragment.setTargetFragment(this, code);
        dialogFragment.show(fragmentManager, "");
    }

    /**
     * Callers pass "save" or "run", sent as saveOrRun; the same request both stores and, for
     * "run", starts the flow.
     */
    public void saveOrSubmit(final String action) {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        ParamsNotEmpty hs = new ParamsNotEmpty();
        hs.put("id", mainId);
        hs.put("attendType", "overnew");
        hs.put("overtimeType",overtimeType);
        // The plan description is only sent for the apply type.
        if(typeApply.equalsIgnoreCase(overtimeType)){
            hs.put("planOverTimeDesc",planDescView.getTvContent().getText().toString()); //有计划才传
        }
        hs.put("saveOrRun", action);
        hs.put("totalDesc", reasonView.getTvContent().getText().toString());

        MyUtils.showLoadingDialog(getActivity());
        volleyActivity.volleyPost(url, hs.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    int index=-1;
                    // The server's "1" maps to index 0 (success) and "0" to index 1 (its message
                    // shown in a dialog); any other value leaves -1 and shows a failure toast. A
                    // null result makes the String switch throw NullPointerException, caught
                    // below.
                    switch (message.getResult()){
                        case "0":
                            index=1;
                            break;
                        case "1":
                            index=0;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Only the first save of a new form keeps the screen open; submits,
                            // and saves of existing records, finish with RESULT_OK.
                            if (requisition == null && "save".equalsIgnoreCase(action)) {
                                ToastUtil.show(R.string.save_success);
                                getActivity().setResult(Activity.RESULT_OK);
                                // A supply form hands mainId to the host through onSupplement and
                                // the screen stays open; an apply form finishes the activity.
                                if(!saved){
                                    saved=true;
                                    if("over".equalsIgnoreCase(source)){
                                        if(typeSupply.equalsIgnoreCase(overtimeType)){
                                            callBack.onSupplement(mainId);
                                        }
                                        if(typeApply.equalsIgnoreCase(overtimeType)){
                                            ToastUtil.show(R.string.success_operation);
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }
                                }

                            } else {
                                ToastUtil.show(R.string.success_operation);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                            break;
                        case 1:
                            showMessage(message.getMessage());
                            break;
                        default:
                            ToastUtil.show(R.string.failure_operation);
                            break;
                    }
                } catch (Exception e) {
                    // Any parse or runtime failure in the handling above ends here with a generic
                    // failure toast.
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoadingDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });


    }

    /**
     * Called after the type switch is confirmed, so overtimeType already holds the new type:
     * subStatus is "0" after switching to supply and "1" after switching to apply.
     */
    public void toggleSubstitute() {
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeTotal/delOppositeSub.ht");
        ParamsNotEmpty hs = new ParamsNotEmpty();
        hs.put("mainId", mainId);
        hs.put("subStatus", typeSupply.equalsIgnoreCase(overtimeType) ? "0" : "1");
        MyUtils.showLoadingDialog(getActivity());
        volleyActivity.volleyPost(url, hs.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    message.getResult();
                    // The server message is shown whenever a result is present, whether it reports
                    // success or not.
                    if (message != null && message.getResult() != null) {
                        ToastUtil.show(message.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On a network error only the loading dialog is closed; no toast is shown and the
                // radio keeps the new type.
                MyUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Only the reason is required; whitespace counts as empty, and the plan description is not
     * checked.
     */
    public boolean checkContentNotEmpty() {
        if (TextUtils.isEmpty(reasonView.getTvContent().getText().toString().trim())) {
            Toast.makeText(getActivity(), R.string.no_content, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed dialogs act; a cancel result is ignored entirely, including the super
        // call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DIALOG_DELETE:
                    deleteAttend();
                    break;
                case DIALOG_START_UP:
                    saveOrSubmit("run");
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Needs an existing requisition, since it reads its attend type. ids joins type and id with
     * "#": type A and id 7 give "A#7".
     */
    private void deleteAttend() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids",requisition.getAttendType()+"#"+mainId);

        MyUtils.showLoadingDialog(getActivity(), R.string.loadingDelete);

        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // A null result throws here and is caught below as a failure.
                    if (message.getResult().equals("1")) {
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
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Ends the approval flow by the record's runId; needs an existing requisition.
     */
    private void stopProcess() {
        MyUtils.showLoadingDialog(getActivity());

        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        Map<String, String> map = new HashMap<String, String>();
        map.put("runId", requisition.getRunId());
        volleyActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // Only "1" counts as success, which closes the screen with RESULT_OK.
                    if (message.getResult().equals("1")) {
                        Toast.makeText(getActivity(), R.string.interruptSuccess, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), R.string.interruptFail, Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    Toast.makeText(getActivity(), R.string.interruptFail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoadingDialog();
                LogUtil.error("VolleyError", error);
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a server message; the OK button's listener does nothing, and AlertDialog closes itself
     * on the click.
     */
    protected void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog alertDialog = builder.setMessage(message).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        alertDialog.show();
    }

    /**
     * Pass null as requisition for a new form; form is stored under EXTRA_FROM and read back in
     * onCreate as source.
     */
    public static CheckOverMainFragment newInstance(RequisitionSimpleOriginal requisition, String form, String
            ifAllowSupplement) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, requisition);
        args.putString(EXTRA_FROM, form);
        args.putString(EXTRA_IFALLOWSUPPLEMENT, ifAllowSupplement);
        CheckOverMainFragment checkOverMainFragment = new CheckOverMainFragment();
        checkOverMainFragment.setArguments(args);
        return checkOverMainFragment;
    }
}
