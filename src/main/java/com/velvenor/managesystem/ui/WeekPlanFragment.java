/*
 * Collects a new weekly plan and submits it. initData makes a random plan id, which later serves
 * both as the upload target for attachments and as the submitted id. onCreateView finds the field
 * views, asks the server for the user's leader as the default appointer, and fills the fixed
 * defaults from the current user. Content clicks start pickers under request codes 1, 2, 3 and 6,
 * and their results arrive in onActivityResult, which stores names and codes in fields. The
 * confirm menu item checks plan kind, content and appointer, asks for confirmation, then posts
 * everything in submitPlan.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WeekPlanAppointer;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * 描述:周计划
 */
public class WeekPlanFragment extends BaseFragment implements View.OnClickListener {
    private SingleLineViewNew executorView;
    private SingleLineViewNew appointerView ;
    private SingleLineViewNew planClassView;
    private SingleLineViewNew requestTimeView;
    private MultiLinesViewNew  planContentView;
    private SingleLineViewNew  exeDepartmentView;
    private SingleLineViewNew  extraFileView;
    private SingleLineViewNew  statusView;
    private SingleLineViewNew applicatorView;
    private SingleLineViewNew cooperatorView;
    private SingleLineViewNew registerView;
    private SingleLineViewNew registeredTimeView;
    private SingleLineViewNew planWorkHourView;
    /**
     * Random UUID from initData. It is passed to the upload dialog for attachments and sent as the
     * plan's id, so files and plan carry the same id.
     */
    private String planId;
    private String planKindName;
    /**
     * Comes from the chosen tree node's custom attributes (request 1) and is sent as planKindCode.
     * Validation checks only planKindName.
     */
    private String planKindCode;
    private String appointerName;
    /**
     * Null until the leader lookup or the person picker sets it. A picker result whose job number
     * is null or "clear" resets it and appointerName to null.
     */
    private String appointerJobNo;
    private String cooperatorNames;
    /**
     * Job numbers of the chosen cooperators, as one string from the multi-select picker. They are
     * handed back to the picker on each open and sent as coopManIds only when cooperatorNames is
     * non-empty.
     */
    private String cooperatorJobs;
    /**
     * Document id returned by a successful upload. Both the download dialog and the docPath
     * parameter use it, while the view shows only the file name taken from it.
     */
    private String docPath;

    @Override
    public void initData() {
        super.initData();
        // Each run of initData creates a fresh id, so every form instance submits under its own
        // plan id.
        planId = UUID.randomUUID().toString();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.weekPlan);

    }

    /**
     * Requests the current user's leader with an empty parameter map and presets the appointer
     * from the parsed WeekPlanAppointer. On error it only logs, so the appointer stays empty until
     * picked by hand.
     */
    private void loadLeader() {
        HashMap<String, String> params = new HashMap<>();
        String url=ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getMyLeader.ht");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Both name and job number are kept because submitPlan sends them as taskManName
                // and taskManId. An appointer already picked by hand stays.
                if(appointerJobNo!=null){
                    return;
                }
                WeekPlanAppointer entity=new Gson().fromJson(response,WeekPlanAppointer.class);
                appointerName=entity.getName();
                appointerJobNo=entity.getJobno();
                appointerView.setTextContent(appointerName);
                LogUtil.info("response====="+response);



            }

            @Override
            public void onVolleyError(VolleyError error) {
                LogUtil.error("error==="+error);
            }
        });
    }

    /**
     * All views must be found before loadLeader and bindDefaultValues, because the leader callback
     * writes appointerView and bindDefaultValues writes the rest.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_add_week_plan, container, false);
        executorView = (SingleLineViewNew) mContentView.findViewById(R.id.tv_executor_weekPlan);
        appointerView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_putAppointer_weekPlan);
        planClassView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_planClass_workProcess);
        requestTimeView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_putRequestTime_weekPlan);
        planContentView=(MultiLinesViewNew) mContentView.findViewById(R.id.tv_putPlanContent_addWorkProcess);
        exeDepartmentView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_exeDepartment_weekPlan);
        extraFileView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_extraFile_weekPlan);
        statusView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_statusPlan_weekPlan);
        cooperatorView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_cooperator_weekPlan);
        applicatorView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_applicator_weekPlan);
        registerView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_register_weekPlan);
        registeredTimeView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_registered_time_weekPlan);
        planWorkHourView=(SingleLineViewNew) mContentView.findViewById(R.id.tv_planWorkHour_weekPlan);
        loadLeader();
        bindDefaultValues();
        return mContentView;
    }

    /**
     * Executor, applicant and registrar all get the user's real name and the department its
     * department name. Status shows the draft text, and the registration date is today as
     * yyyy-MM-dd, for example 2-digit month and day such as 2024-03-05.
     */
    private void bindDefaultValues() {
        executorView.setTextContent(mCurrentUser.getRealName());
        exeDepartmentView.setTextContent(mCurrentUser.getDeptName());
        statusView.setTextContent(getResources().getString(R.string.draft));
        applicatorView.setTextContent(mCurrentUser.getRealName());
        registerView.setTextContent(mCurrentUser.getRealName());
        registeredTimeView.setTextContent(MyDateUtil.formatDate(new Date(),"yyyy-MM-dd"));
        // These four views send content clicks to onClick, which tells them apart by the Integer
        // tag on the clicked view.
        planClassView.setOnClickContentListener(this);
        requestTimeView.setOnClickContentListener(this);
        cooperatorView.setOnClickContentListener(this);
        appointerView.setOnClickContentListener(this);
        // Attachment flow in two dialogs: the picker returns a local path, then the upload dialog
        // sends that file under planId with a fixed target string. Only a non-empty returned id
        // replaces docPath and the shown name.
        extraFileView.setOnClickContentListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ExtraUpLoadDialogFragment dialogFragment = ExtraUpLoadDialogFragment.newInstance("", 0);
                dialogFragment.setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String fileType, String path, int dataId) {
                        // An empty path, as when nothing is picked, skips the upload dialog.
                        if (!MyStringUtil.isEmpty(path)) {
                            FileUploadDialgFragment dialog = FileUploadDialgFragment.newInstance(path, planId,
                                    "plancp.r_plan_manager", false);
                            dialog.setCallBack(new FileUploadDialgFragment.CallBack() {
                                @Override
                                public void onUploadSuccess(String docId) {
                                    if (!MyStringUtil.isEmpty(docId)) {
                                        WeekPlanFragment.this.docPath=docId;
                                        // The view shows only the name from FileUtil.getFileName.
                                        // The full id stays in docPath for download and
                                        // submission.
                                        WeekPlanFragment.this.extraFileView.setTextContent(FileUtil.getFileName(docId));
                                    }
                                }
                            });
                            showDialog(dialog, 0);
                        }
                    }
                });
                showDialog(dialogFragment, 0);
            }
        });
        extraFileView.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download is offered only while the view shows text, which an upload sets.
                if(!TextUtils.isEmpty(extraFileView.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("",docPath));
                }
            }
        });
    }



    /**
     * The tag holds the field's layout id. Appointer opens the single-person search (request 3),
     * cooperators open the multi-select search (2), request time opens a date dialog (6), and plan
     * class opens the work-type tree (1). Views without an Integer tag are ignored.
     */
    @Override
    public void onClick(View v) {
        if(v.getTag() instanceof Integer) {
            switch ((Integer)v.getTag()) {
                case R.id.tv_putAppointer_weekPlan:
                    Intent it=new Intent(getActivity(),SearchPersonActivity.class);
                    it.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    startActivityForResult(it,3);
                    break;
                case R.id.tv_cooperator_weekPlan:
                    Intent int2=new Intent(getActivity(),SearchPersonMultipleActicity.class);
                    int2.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    // The current cooperator job numbers go along as EXTRA_JOB. They are null
                    // before the first pick.
                    int2.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",cooperatorJobs);
                    startActivityForResult(int2,2);
                    break;
                case R.id.tv_putRequestTime_weekPlan:
                    startPicker(6);
                    break;
                case R.id.tv_planClass_workProcess:
                    startPicker(1);

                default:
                    break;
            }
        }
    }
    /**
     * Code 1 starts the work-type tree activity for a result, code 5 starts the project list
     * without waiting for a result, and code 6 creates a year-month-day dialog. Only code 6 leaves
     * a dialog to show below. Other codes do nothing.
     */
    public void startPicker(int requestCode) {
        DialogFragment dialogFragment = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();

        switch (requestCode) {
            case 1:
                BaseVolleyActivity.newInstance(this, WorkTypeTreeListActivity.class, null, requestCode);
                break;
            case 5:
                startActivity(new Intent(getActivity(), WeekPlanProjectActivity.class));
                break;
            case 6:
                dialogFragment = new BaseYMDTimeDialogFragment();
                break;
            default:
                break;
        }

        if (dialogFragment != null) {
            // The dialog gets this fragment and the request code as its target, matching the
            // code-6 branch in onActivityResult.
            dialogFragment.setTargetFragment(this, requestCode);
            dialogFragment.show(fm, "");
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 6 sets the date, code 1 the plan kind and content,
     * code 3 the appointer, and code 2 the cooperators. Every code other than 6, 1 and 2 also
     * reaches the base class through the last else, including 3 after it is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==6 && data!=null){
                // The date dialog returns a Date, which is shown in the same yyyy-MM-dd form the
                // registration date uses.
                Date d = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                requestTimeView.setTextContent(MyDateUtil.formatDate(d, "yyyy-MM-dd"));
            }else if(requestCode==1 && data!=null){
                // EXTRA_PARAMS is the inherited key under which the tree activity returns its
                // SimpleTreeListParams.
                SimpleTreeListParams simpleTreeListParams = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode itemGet = (ZTreeNode) simpleTreeListParams.getItem();
                if(itemGet!=null){
                    planKindName=itemGet.getName();
                    planKindCode=itemGet.getCustomAttrs();
                    planClassView.setTextContent(planKindName);
                    // A non-empty extension parameter 3 of the node replaces the plan content.
                    // Otherwise the text already typed stays, for example when the chosen kind has
                    // no preset content.
                    planContentView.setTextContent(MyStringUtil.isEmpty(itemGet.getExtParam3())?planContentView.getTextContent():itemGet.getExtParam3());
                }
            }else {
                if(requestCode==3 && data!=null){
                    CustomerDialog result= (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    appointerName=result.getName();
                    appointerJobNo=result.getJobNo();
                    // Job number "clear", compared ignoring case, or a null job number empties the
                    // choice. Both cases reset the name, the number and the view.
                    if(appointerJobNo!=null&&!appointerJobNo.equalsIgnoreCase("clear")) {
                        appointerView.setTextContent(appointerName);
                    } else {
                        appointerName=null;
                        appointerJobNo=null;
                        appointerView.setTextContent("");
                    }
                }
                // Names and job numbers arrive as two strings and replace the earlier choice as a
                // whole.
                if(requestCode==2 && data!=null){
                    cooperatorNames=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                    cooperatorJobs=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                    cooperatorView.setTextContent(cooperatorNames);
                }else{
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_no_icon_submit, menu);
    }

    /**
     * Home navigates up when a parent activity is declared. Confirm checks plan kind, content and
     * appointer in that order, and shows a toast for the first one missing and stops. When all
     * three are present it shows a confirmation dialog and calls submitPlan only from the positive
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_item_confirm:
                // planKindName is set only by a tree-node pick, so submission waits until a plan
                // class is chosen.
                if(TextUtils.isEmpty(planKindName)) {
                    ToastUtil.show(R.string.choosePlanKind);
                    break;
                }
                if (TextUtils.isEmpty(planContentView.getTextContent())) {
                    ToastUtil.show(R.string.fillPlanDetail);
                    break;
                }
                if (TextUtils.isEmpty(appointerName)) {
                    ToastUtil.show(R.string.chooseAppointer);
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.restart_title);
                builder.setMessage(R.string.cannotEdit);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitPlan();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    /**
     * Always sends appointer name and job number, plan kind name and code, content, planId and
     * both attachment values. Request time, work hours and cooperators are added only when filled.
     * A loading dialog shows until either callback dismisses it.
     */
    private void submitPlan(){
        String url=ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/preAddWeekPlan.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.add("taskManName",appointerName);
        params.add("taskManId",appointerJobNo);
        if (!MyStringUtil.isEmpty(requestTimeView.getTextContent())) {
            params.add("planEsteTime", requestTimeView.getTextContent());
        }
        params.add("planKindName",planKindName);
        params.add("planKindCode",planKindCode);
        if (!MyStringUtil.isEmpty(planWorkHourView.getTextContent())) {
            params.add("planHours", planWorkHourView.getTextContent());
        }
        params.add("planContentDesc",planContentView.getTextContent());
        params.add("id",planId);
        if(!TextUtils.isEmpty(cooperatorNames)) {
            params.add("coopManNames",cooperatorNames);
            params.add("coopManIds",cooperatorJobs);
        }
        // docBlob gets the name shown in the attachment view, and docPath the id from the upload,
        // which is null when nothing was uploaded.
        params.add("docBlob",extraFileView.getTextContent());
        params.add("docPath",docPath);
        MyUtils.showDialogLoading(getActivity(), R.string.loadingSubmit);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialogLoading();
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                String result = message.getResult();
                String isValid = message.getIsValid();
                if (MyStringUtil.isEqual(result, "1") && MyStringUtil.isEqual(isValid, "1")) {
                    ToastUtil.show(R.string.submit_success);
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else if (MyStringUtil.isEqual(result, "1") && MyStringUtil.isEqual(isValid, "0")) {
                    mActivity.setResult(Activity.RESULT_OK);
                    new AlertDialog.Builder(mActivity).setMessage(message.getMessage())
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mActivity.finish();
                                }
                            }).show();
                } else {
                    new AlertDialog.Builder(mActivity).setMessage(message.getMessage())
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {

                                }
                            }).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialogLoading();
                ToastUtil.show(R.string.submit_failure);
            }
        });
    }
}
