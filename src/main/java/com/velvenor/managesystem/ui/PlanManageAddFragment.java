/*
 * Builds and sends a form that creates one plan record. onCreate fills defaults from the current
 * user and makes a random record id. onCreateView binds the views and prepares the form. Clicking
 * a row opens a picker activity or a dialog under a numeric request code, and onActivityResult
 * uses that same code to write the choice back. Ids, job numbers and paths are kept in fields,
 * while titles and dates are read from the views. On save, the input is checked, every value is
 * posted through the host activity's Volley POST, and the reply handler finishes the screen with
 * RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * onClick serves every row registered in initForm. It tells rows apart by an Integer view tag
 * compared with layout ids, not by the view passed in.
 */
public class PlanManageAddFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The key is the activity's simple class name with "EXTRA_VALUE" appended, giving
     * "PlanManageAddActivityEXTRA_VALUE". Renaming that activity class changes the key.
     */
    protected static final String EXTRA_VALUE_KEY = PlanManageAddActivity.class.getSimpleName()+"EXTRA_VALUE";
    /**
     * ButterKnife sets these view fields in onCreateView through
     * PlanManageAddFragment_ViewBinding. They are null before binding and again after unbind.
     */
    @BindView(R.id.et_plantitle)
    SingleLineViewNew etPlantitle;//计划标题
    @BindView(R.id.tv_excname)
    SingleLineViewNew tvExcname;//执行人
    @BindView(R.id.tv_projectname)
    SingleLineViewNew tvProjectname;//项目名称
    @BindView(R.id.tv_planStartTime)
    SingleLineViewNew tvPlanStartTime;//计划开始时间
    @BindView(R.id.et_planContentDesc)
    MultiLinesViewNew etPlanContentDesc;//计划内容描述
    @BindView(R.id.tv_planEndTime)
    SingleLineViewNew tvPlanEndTime;//计划结束时间
    @BindView(R.id.tv_corname)
    SingleLineViewNew tvCorname;//业务对接人
    @BindView(R.id.tv_taskvisibility)
    SingleLineViewNew tvTaskvisibility;//任务可见度
    @BindView(R.id.tv_filepath)
    SingleLineViewNew tvFilepath;//附件路径
    @BindView(R.id.cb_remindTime)
    CheckLineView cbRemindTime;//提醒时间
    @BindView(R.id.cb_remindAllPerson)
    CheckLineView cbRemindAllPerson;//提醒所有人
    @BindView(R.id.tv_remindTime)
    SingleLineViewNew tvRemindTime;//提醒时间
    @BindView(R.id.cb_setRepeatCycle)
    CheckLineView cbSetRepeatCycle;//设置重复周期
    @BindView(R.id.tv_repeatCycle)
    SingleLineViewNew tvRepeatCycle;//重复周期
    @BindView(R.id.tv_deadline)
    SingleLineViewNew tvDeadline;//截止时间
    @BindView(R.id.tv_dataStatus)
    SingleLineViewNew tvDataStatus;//状态
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;//登记人
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;//登记日期

    /**
     * Sent as "id" on save and passed to the upload dialog, so an attachment is filed under the
     * same id as the plan it belongs to.
     */
    private String recordId;
    /**
     * Job number and department of the executor. They start as the current user's and are replaced
     * together with the displayed name when a person is picked under request code 0.
     */
    private String excJobNumber;
    private String deptName;
    /**
     * Set as a pair from the project picker (request 1). They stay "" and are sent empty when no
     * project is chosen.
     */
    private String projectName;
    private String projectId;
    /**
     * Filled from the cooperator picker (request 4). Only corName is shown in its row.
     */
    private String corJobNumber;
    private String corName;
    /**
     * The visibility code that is sent. The dialog result for request 5 replaces it together with
     * the shown text, so the two stay paired.
     */
    private String taskVisibility;
    /**
     * Server path returned by the upload dialog (request 10). The row shows only the file name
     * taken from it.
     */
    private String filePath;
    private CurrentUser currentUser;

    /**
     * These are final with constant initializers, which makes them constant expressions. The
     * switch in createResponseHandler needs that to use them as case labels.
     */
    private final int saveMode = 0;
    private final int submitMode = 1;
    private final int draftMode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.planManage);
        recordId=UUID.randomUUID().toString();
        currentUser = CurrentUser.newInstance(getActivity());
        excJobNumber = currentUser.getJobNumber();
        deptName = currentUser.getDeptName();
        // Unpicked values start as "" rather than null, so saveRecord always puts a string into
        // the params map.
        projectName = "";
        projectId = "";
        corName = "";
        corJobNumber = "";
        // The code "01" pairs with the text "公开可见" set in initForm. Only the code is sent on save,
        // so changing one without the other makes the display and the saved value differ.
        taskVisibility = "01";
        filePath = "";

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save_submit,menu);
        menu.getItem(1).setVisible(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                if(isInputValid()) {
                    saveRecord(saveMode);
                }
                break;
            case R.id.menu_item_submit:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Title, executor, start, end and visibility are always required. Remind time is required only
     * while its checkbox is ticked, so an unticked box with empty text passes. Any gap shows one
     * shared toast.
     */
    private boolean isInputValid(){
        if(TextUtils.isEmpty(etPlantitle.getTextContent()) || TextUtils.isEmpty(tvExcname.getTextContent()) ||
                TextUtils.isEmpty(tvPlanStartTime.getTextContent()) || TextUtils.isEmpty(tvPlanEndTime.getTextContent()) ||
                TextUtils.isEmpty(tvTaskvisibility.getTextContent()) ||
                (cbRemindTime.getCbCheck().isChecked() && TextUtils.isEmpty(tvRemindTime.getTextContent()))){
            ToastUtil.show(R.string.complete_hint);
            return false;
        }
        return true;
    }


    /**
     * Mixes text read from the views with values kept in fields. mode is passed through to the
     * reply handler, which decides what happens on success.
     */
    private void saveRecord(final int mode) {
        String action = "/velvenorUI/planAndAssessInCloud/standard/scheduleManager/rPlanManagerOther/appSaveRPlanManagerOther.ht";
        String url = ApiConst.getUrl(action);
        HashMap<String, String> params = new HashMap<>();
        params.put("id",recordId);
        params.put("excjobno",excJobNumber);
        params.put("excname",tvExcname.getTextContent());
        params.put("excdeptname",deptName);
        params.put("corjobno",corJobNumber);
        params.put("corname",corName);
        params.put("plantitle",etPlantitle.getTextContent());
        params.put("planContentDesc",etPlanContentDesc.getTextContent());
        params.put("filepath",filePath);
        params.put("planStartTime",tvPlanStartTime.getTextContent());
        params.put("planEndTime",tvPlanEndTime.getTextContent());
        params.put("projectid",projectId);
        params.put("projectname",projectName);
        params.put("taskvisibility",taskVisibility);
        // The status sent is the fixed string "new". The row showing R.string.draft is display
        // only.
        params.put("dataStatus","new");
        // The remind-all checkbox maps to "TT" when ticked and "FF" when not.
        if(cbRemindAllPerson.getCbCheck().isChecked()){
            params.put("tipAllFlag","TT");
        }else {
            params.put("tipAllFlag","FF");
        }
        // Sent even when reminding is off. The value is then "" because unticking the box clears
        // this text in the initForm listener.
        params.put("tiptime",tvRemindTime.getTextContent());
        // The loading dialog opens before the request. Both reply callbacks close it.
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, createResponseHandler(mode));
    }

    private void postBlankRequest() {
        String url= ApiConst.getUrl("");
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        mActivity.volleyPost(url, params, createResponseHandler(saveMode));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_manage, container, false);
        ButterKnife.bind(this, view);
        tvFilepath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        initForm();
        return view;
    }

    /**
     * Sets the default display values and wires the row listeners. The registration date uses the
     * "yyyy-MM-dd" format.
     */
    private void initForm(){
        // The box is unticked before its listener is attached, so this reset does not fire the
        // hint and text clearing below.
        cbRemindTime.getCbCheck().setChecked(false);
        tvExcname.setTextContent(currentUser.getRealName());
        tvTaskvisibility.setTextContent("公开可见");
        tvDataStatus.setTextContent(getResources().getString(R.string.draft));
        tvRegStaffName.setTextContent(CurrentUser.newInstance(getActivity()).getRealName());
        tvRegDate.setTextContent(MyDateUtil.dateToString(new Date(),"yyyy-MM-dd"));
        // Ticking the box shows a required hint. Unticking clears both hint and text, so an old
        // remind time is neither validated nor sent.
        cbRemindTime.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked){
                      tvRemindTime.setHint(getResources().getString(R.string.chooseMust));
                  }else {
                      tvRemindTime.setHint("");
                      tvRemindTime.setTextContent("");
                  }
            }
        });
        //添加点击监听
        tvExcname.setOnClickContentListener(this);
        // Only these rows open pickers. Status, registrant and registration date are not
        // registered and so act as read-only.
        tvProjectname.setOnClickContentListener(this);
        tvPlanStartTime.setOnClickContentListener(this);
        tvPlanEndTime.setOnClickContentListener(this);
        tvCorname.setOnClickContentListener(this);
        tvTaskvisibility.setOnClickContentListener(this);
        tvFilepath.setOnClickContentListener(this);
        tvRemindTime.setOnClickContentListener(this);
        tvRepeatCycle.setOnClickContentListener(this);
        tvDeadline.setOnClickContentListener(this);
    }

    /**
     * The returned handler captures mode, so one factory serves each kind of request. Each POST
     * gets its own handler instance.
     */
    public VolleyResponse createResponseHandler(final int mode) {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                // The dialog is dismissed before parsing, so it closes even when the JSON step
                // throws.
                MyUtils.dismissDialog();
                SuccessMessage successMessage = new Gson().fromJson(s, SuccessMessage.class);
                // Result "1" is success and "0" is a server-side refusal shown with its own
                // message. Anything else, including an empty body that gives null, gets the
                // generic failure toast; a body that does not parse gets VolleyResponse's toast.
                if (successMessage!=null && successMessage.getResult()!=null &&
                        "1".equalsIgnoreCase(successMessage.getResult())) {
                    switch (mode){
                        case saveMode:
                            ToastUtil.show(successMessage.getMessage());
                            // setResult comes before finish so the calling activity receives
                            // RESULT_OK.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            break;
                        case submitMode:
                            postBlankRequest();
                            break;
                        default:
                            break;
                    }
                } else if (successMessage!=null &&
                        "0".equalsIgnoreCase(successMessage.getResult())) {
                    ToastUtil.show(successMessage.getMessage());
                } else{
                    ToastUtil.show(R.string.failure_operation);
                }
            }
            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        };
    }

    @Override
    public void onClick(View v) {
        if(v.getTag() instanceof Integer){
            switch ((Integer) v.getTag()){
                case R.id.tv_excname:
                    Intent excIntent = new Intent(getActivity(),SearchPersonActivity.class);
                    excIntent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    startActivityForResult(excIntent,0);
                    break;
                case R.id.tv_projectname:
                    startActivityForResult(new Intent(getActivity(),ProjectChooseListActivity.class),1);
                    break;
                case R.id.tv_planStartTime:
                    showDialog(2);
                    break;
                case R.id.tv_planEndTime:
                    showDialog(3);
                    break;
                case R.id.tv_corname:
                    Intent corNameIntent = new Intent(getActivity(),SearchPersonMultipleActicity.class);
                    corNameIntent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    startActivityForResult(corNameIntent,4);
                    break;
                case R.id.tv_taskvisibility:
                    showDialog(5);
                    break;
                case R.id.tv_filepath:
                    startFilePicker(6);
                    break;
                case R.id.tv_remindTime:
                    // The remind-time dialog opens only while its checkbox is ticked. Otherwise a
                    // toast is shown and nothing opens.
                    if(cbRemindTime.getCbCheck().isChecked()) {
                        showDialog(7);
                    }else {
                        ToastUtil.show("请先勾选设置提醒时间!");
                    }
                    break;
                // Repeat cycle uses code 9 and deadline uses 8. onActivityResult reads them with
                // the same pairing.
                case R.id.tv_repeatCycle:
                    showDialog(9);
                    break;
                case R.id.tv_deadline:
                    showDialog(8);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Accepts any MIME type. CATEGORY_OPENABLE limits the choice to URIs that can be opened as
     * streams. Starting from the fragment sends the result back to this fragment's
     * onActivityResult under requestCode.
     */
    private void startFilePicker(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
        startActivityForResult(chooserIntent, requestCode);
    }

    /**
     * Making this fragment the target with the same requestCode is what routes each dialog's
     * answer into onActivityResult. Date dialogs open at the date parsed from the row's current
     * text.
     */
    private void showDialog(int requestCode) {
        DialogFragment fragment = null;
        switch (requestCode) {
            case 2:
                fragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.stringToDate(tvPlanStartTime.getTextContent()));
                break;
            case 3:
                fragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.stringToDate(tvPlanEndTime.getTextContent()));
                break;
            case 5:
                fragment = new VisibilityDialogFragment();//任务可见度
                break;
            case 6:
                fragment = ExtraUpLoadDialogFragment.newInstance("", 0);
                break;
            case 7:
                // Uses BaseTimeDialogFragment rather than the YMD dialog. Its result is formatted
                // with the time of day in onActivityResult.
                fragment = BaseTimeDialogFragment.newInstance(MyDateUtil.stringToDate(tvRemindTime.getTextContent()));
                break;
            case 8:
                fragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.stringToDate(tvDeadline.getTextContent()));
                break;
            case 9:
                fragment = new RepeatCycleDialogFragment();//重复周期
                break;
            default:
                break;
        }
        FragmentManager fm = getFragmentManager();
        fragment.setTargetFragment(PlanManageAddFragment.this, requestCode);
        fragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The executor's job number, department and shown name are all taken from one
            // CustomerDialog.
            if (requestCode == 0) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
                excJobNumber = customerDialog.getJobNo();
                excJobNumber = customerDialog.getJobNo();
                deptName = customerDialog.getDept();
                tvExcname.setTextContent(customerDialog.getName());
            }

            if (requestCode == 1) {
                ProjectCollectOriginal.ProjectCollectContent projectCollectContent  = (ProjectCollectOriginal
                        .ProjectCollectContent) data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
                projectName = projectCollectContent.getProjectName();
                projectId = projectCollectContent.getId();
                tvProjectname.setTextContent(projectName);
            }

            // Start, end and deadline dates are stored as "yyyy-MM-dd". The remind time alone
            // keeps hours, minutes and seconds.
            if (requestCode == 2) {
                String startTime = MyDateUtil.dateToString((Date)
                        data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                tvPlanStartTime.setTextContent(startTime);
            }

            if (requestCode == 3) {
                String endTime = MyDateUtil.dateToString((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                tvPlanEndTime.setTextContent(endTime);
            }

            if (requestCode == 4) {
                corName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                corJobNumber = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                tvCorname.setTextContent(corName);
            }

            // The dialog's id becomes the visibility code that is sent, and its name becomes the
            // shown text.
            if (requestCode == 5) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_CONTENT");
                String taskVisibilityContent = customerDialog.getName();
                taskVisibility = customerDialog.getId();
                tvTaskvisibility.setTextContent(taskVisibilityContent);
            }

            // An empty path means resolveFilePath has already shown its toast, so nothing more
            // happens. Otherwise the upload dialog gets the local path and recordId, and it
            // answers under request code 10.
            if (requestCode == 6) {
                String path = resolveFilePath(data);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                FileUploadDialgFragment fileUploadDialogFragment =
                        FileUploadDialgFragment.newInstance(path,recordId,"plancp.r_plan_manager_other",true);
                fileUploadDialogFragment.setTargetFragment(this, 10);
                fileUploadDialogFragment.show(mActivity.getSupportFragmentManager(), "");
            }
            // The server path is what saveRecord sends. The row shows only the file name derived
            // from it.
            if (requestCode == 10) {
                filePath = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
               tvFilepath.setTextContent(FileUtil.getFileName(filePath));
            }

            if (requestCode == 7) {
                String remindTime = MyDateUtil.dateToString((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd HH:mm:ss");
                tvRemindTime.setTextContent(remindTime);
            }

            // Only the chosen name is written, into the repeat-cycle row.
            if (requestCode == 9) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_CONTENT");
                String repeatCycle = customerDialog.getName();
                tvRepeatCycle.setTextContent(repeatCycle);
            }

            if (requestCode == 8) {
                String deadline = MyDateUtil.dateToString((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                tvDeadline.setTextContent(deadline);
            }

        }
    }

    /**
     * Turns the picked content URI into a file-system path through FileUtil.getPath. A non-null
     * path always yields a File and its absolute path. A null path shows the not-found toast and
     * returns "", which the request-6 branch treats as a stop.
     */
    private String resolveFilePath(Intent resultData) {
        String tempPath;
        Uri uri = resultData.getData();
        tempPath = FileUtil.getPath(getActivity(), uri);
        File file = null;
        if (tempPath != null) {
            file = new File(tempPath);
        }
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
        }
        return "";
    }

}
