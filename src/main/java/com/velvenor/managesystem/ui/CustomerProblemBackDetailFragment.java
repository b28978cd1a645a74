/*
 * Shows, creates and edits one customer problem report. It saves, submits, deletes or ends the
 * report through POST requests sent by the hosting BaseVolleyActivity. onCreate turns the record
 * passed in the arguments into a status code, and that code decides which actions the menu offers.
 * Pickers for the problem type, the device type and an image attachment report back through
 * onActivityResult, which updates the problemType and filepath fields and the labels that
 * saveProblem sends. All requests share the listener from createResponseListener, and its isSubmit
 * flag decides what a successful reply does.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerProblemBack;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class CustomerProblemBackDetailFragment extends Fragment{

    public static final String EXTRA_CONTENT="com.velvenor.managesystem.ui.CustomerProblemBackDetailFragment.EXTRA_CONTENT";
    /**
     * Request codes shared by showPickerDialog, pickFile and onActivityResult; REQUEST_FILE is
     * used for the upload dialog that follows a picked image.
     */
    private static final int REQUEST_PROBLEM_TYPE=3;
    private static final int REQUEST_EQUIPMENTCHOOSE=4;
    private static final int REQUEST_PICK_FILE=6;
    private static final int REQUEST_FILE=8;
    @BindView(R.id.tv_problemType)
    TextView tvProblemType;
    @BindView(R.id.tv_deviceType)
    TextView tvDeviceType;
    @BindView(R.id.tv_dataStatus)
    TextView tvDataStatus;
    @BindView(R.id.tv_regStaffName)
    TextView tvRegStaffName;
    @BindView(R.id.tv_regDate)
    TextView tvRegDate;
    @BindView(R.id.ll_deviceType)
    LinearLayout llDeviceType;
    @BindView(R.id.et_funidCode)
    EditText etFunidCode;
    @BindView(R.id.et_problemDetails)
    EditText etProblemDetails;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Null for a new report; fillViews and onClick check it to tell a new report from an existing
     * one.
     */
    private CustomerProblemBack problemBack;
    private CurrentUser currentUser;
    /**
     * id, problemType and filepath hold the values sent on save. They come from the record or, for
     * a new report, from a random UUID and empty strings, and the pickers update them later.
     */
    private String id;
    private String problemType;
    private String filepath;
    /**
     * The host activity is cast once in onCreate, and every network call goes through its
     * volleyPost, so the host must be a BaseVolleyActivity.
     */
    private BaseVolleyActivity activity;
    // 7: new record, 0: saved draft, 1: submitted, 2: any other state
    private int status;

    public static CustomerProblemBackDetailFragment newInstance(CustomerProblemBack problemBack){
        Bundle args=new Bundle();
        args.putSerializable(EXTRA_CONTENT,problemBack);
        CustomerProblemBackDetailFragment fragment=new CustomerProblemBackDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        activity=((BaseVolleyActivity) getActivity());
        ActionBar actionBar = activity.getSupportActionBar();
        if(actionBar!=null){
            actionBar.setTitle(R.string.back_detail);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        currentUser=CurrentUser.newInstance(getActivity());
        problemBack= (CustomerProblemBack) getArguments().getSerializable(EXTRA_CONTENT);
        if(problemBack==null){
            id=UUID.randomUUID().toString();
            problemType="";
            filepath="";
            status=7;
        }
        if(null!=problemBack){
            id=problemBack.getId();
            problemType=problemBack.getProblemType();
            filepath=problemBack.getFilepath1();
            // The comparisons ignore case, and a null data status fails both, so it maps to 2.
            if("new".equalsIgnoreCase(problemBack.getDataStatus())){
                status=0;
            }else{
                if("submit".equalsIgnoreCase(problemBack.getDataStatus())){
                    status=1;
                }else{
                    status=2;
                }
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only new (7) and draft (0) reports inflate any items here. In both cases the second item
        // is retitled as submit.
        switch(status){
            case 7:
                inflater.inflate(R.menu.menu_save_submit,menu);
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case 0:
                inflater.inflate(R.menu.menu_save_submit_delete,menu);
                menu.getItem(1).setTitle(R.string.submit);
                break;
            default:
                break;
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent; either way the
                // press is reported as handled.
                if(NavUtils.getParentActivityName(getActivity())!=null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                // Save and submit share the same validation. The flag passed to saveProblem
                // decides whether a submit request follows.
                if(validateInput()){
                    saveProblem(false);
                }
                break;
            case R.id.menu_item_submit:
                if(validateInput()){
                    saveProblem(true);
                }
                break;
            case R.id.menu_item_delete:
                // Delete and stop are sent without validation.
                deleteProblem();
                break;
            case R.id.menu_item_stop:
                endProcess();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The type label is checked before the details, so only the first missing field is reported.
     * The type check reads the label text, not the problemType field.
     */
    private boolean validateInput() {
        boolean isValid=false;
        if(TextUtils.isEmpty(tvProblemType.getText().toString())){
            ToastUtil.show(R.string.problemTypeHint);
        }else{
            if(TextUtils.isEmpty(etProblemDetails.getText().toString())){
                ToastUtil.show(R.string.toastMessage);
            }else{
                isValid=true;
            }
        }
        return isValid;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_problem_detail,container,false);
        // Binding must come before fillViews, which writes into the bound views.
        ButterKnife.bind(this, v);
        fillViews();
        return v;
    }

    private void fillViews() {
        if(null!=problemBack){
            // Problem type codes map to labels: S shows the device row with its values, F and Z
            // hide it, and any other code clears the label and hides the row.
            if("S".equalsIgnoreCase(problemBack.getProblemType())){
                tvProblemType.setText(R.string.deviceProblem);
                tvDeviceType.setText(problemBack.getDeviceType());
                etFunidCode.setText(problemBack.getFunidCode());
            }else if("F".equalsIgnoreCase(problemBack.getProblemType())){
                tvProblemType.setText(R.string.serviceProblem);
                llDeviceType.setVisibility(View.GONE);
            }else if("Z".equalsIgnoreCase(problemBack.getProblemType())){
                tvProblemType.setText(R.string.suggest);
                llDeviceType.setVisibility(View.GONE);
            }else{
                tvProblemType.setText("");
                llDeviceType.setVisibility(View.GONE);
            }
            etProblemDetails.setText(problemBack.getProblemDetails());
            etRemark.setText(problemBack.getRemark());
            tvFile.setText(problemBack.getFileOriginalName());
            tvDataStatus.setText(problemBack.getDataStatusName());
            tvRegStaffName.setText(problemBack.getRegStaffName());
            // The stored date string is parsed and then reformatted for display.
            tvRegDate.setText(MyDateUtil.formatDate(MyDateUtil.parseDate(problemBack.getRegDate())));
            // Submitted and replied reports become read-only: the inputs are disabled and the
            // attachment picker is hidden. Tapping the file name still downloads.
            if("submit".equalsIgnoreCase(problemBack.getDataStatus())||"replay".equalsIgnoreCase(problemBack.getDataStatus())){
                tvProblemType.setEnabled(false);
                tvDeviceType.setEnabled(false);
                etProblemDetails.setEnabled(false);
                tvDeviceType.setEnabled(false);
                etFunidCode.setEnabled(false);
                etRemark.setEnabled(false);
                ivFile.setVisibility(View.GONE);
            }

        }
        // A new report shows draft status, the current user as registrant and today's date. The
        // device row stays hidden until type S is picked.
        if(null==problemBack){
            tvDataStatus.setText(R.string.draft);
            tvRegStaffName.setText(currentUser.getRealName());
            tvRegDate.setText(MyDateUtil.formatDate(new Date()));
            llDeviceType.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.tv_file,R.id.tv_problemType,R.id.tv_deviceType,R.id.iv_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_file:
                // Only an existing record has a downloadable attachment. Its path is kept up to
                // date by onActivityResult after an upload.
                if (null != problemBack) {
                    downloadAttachment(problemBack.getFilepath1());
                }
                break;
            case R.id.tv_problemType:
                showPickerDialog(REQUEST_PROBLEM_TYPE);
                break;
            case R.id.tv_deviceType:
                showPickerDialog(REQUEST_EQUIPMENTCHOOSE);
                break;
            case R.id.iv_file:
                pickFile(REQUEST_PICK_FILE);
                break;
            default:
                break;
        }
    }
    private void downloadAttachment(String filepath) {
        // An empty or null path does nothing.
        if(!TextUtils.isEmpty(filepath)){
            ExtraDownLoadDialogFragment.newInstance("", filepath)
                    .show(getActivity().getSupportFragmentManager(), "");
        }
    }
    private void pickFile(int requestPickFile) {
        // Offers only images from external media through a chooser; the result returns under the
        // given request code.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent destIntent = Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
        startActivityForResult(destIntent, requestPickFile);
    }

    private void showPickerDialog(int requestCode) {
        DialogFragment fragment = null;
        switch (requestCode) {
            default:
                break;
            case REQUEST_PROBLEM_TYPE:
                fragment = new ProblemTypeDialogFragment();
                break;
            case REQUEST_EQUIPMENTCHOOSE:
                fragment= EquipmentChooseDialogFragment.createWithMemberCode("100062");
                break;
            case 5:
                fragment = new SysOrgDialogFragment();
                break;
        }

        FragmentManager fm = getFragmentManager();
        assert fragment != null;
        // Setting the target fragment and request code makes the dialog's result arrive in this
        // fragment's onActivityResult.
        fragment.setTargetFragment(this, requestCode);
        fragment.show(fm, "");
    }
    private void endProcess(){
        String url= ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String,String>params=new HashMap<>();
        // The record id is sent as the run id, so this action needs an existing record.
        params.put("runId", problemBack.getId());
        MyUtils.showProgress(getActivity(),R.string.interrupting);
        // Passing false means a successful reply shows success and closes the screen.
        activity.volleyPost(url, params, createResponseListener(false));
    }
    private void deleteProblem(){
        String url= ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/wjuserproblemsummary/del.ht");
        HashMap<String,String>params=new HashMap<>();
        // Deletes by the id held in this fragment.
        params.put("id",id);
        MyUtils.showProgress(getActivity(),R.string.loadingDelete);
        activity.volleyPost(url, params, createResponseListener(false));
    }
    private void submitProblem(){
        String url= ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/wjuserproblemsummary/submit1.ht");
        HashMap<String,String>params=new HashMap<>();
        // Sends only the id; the field values reach the server through the save that comes before
        // it.
        params.put("id",id);
        MyUtils.showProgress(getActivity(),R.string.loadingStart);
        // This listener gets false, so a successful submit ends the chain instead of submitting
        // again.
        activity.volleyPost(url, params, createResponseListener(false));
    }
    private void saveProblem(final boolean isSubmit){
        String url=ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/wjuserproblemsummary/appSave.ht");
        HashMap<String,String>params=new HashMap<>();

        // The id goes with every save, so repeated saves of a new report all send the same UUID
        // created in onCreate.
        params.put("id", id);
        params.put("problemDetails", etProblemDetails.getText().toString());
        // problemType and filepath come from fields set by the pickers, not from the displayed
        // text, while deviceType is read from its label.
        params.put("problemType", problemType);
        params.put("filepath1",filepath);
        params.put("remark",etRemark.getText().toString());
        params.put("deviceType",tvDeviceType.getText().toString());
        params.put("funidCode", etFunidCode.getText().toString());
        CurrentUser currentUser=CurrentUser.newInstance(activity);
        // Sends the user name and every save parameter as Bugtags feedback before the request goes
        // out.
        Bugtags.sendFeedback(MyStringUtil.concat(new String[]{currentUser.getName(), getString(R.string.comma),
                params.toString()}));
        MyUtils.showProgress(getActivity(),R.string.loadingSave);
        activity.volleyPost(url, params, createResponseListener(isSubmit));
    }
    /**
     * Builds the response handler. isSubmit is captured, so a save reply can go on to call
     * submitProblem.
     */
    private VolleyResponse createResponseListener(final boolean isSubmit){
        return new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgress();
                    // Parses the reply as SuccessMessage. Result "0" shows the server's message
                    // and "1" is success. Any other result only hides the progress. A missing
                    // message or result shows a failure toast, and malformed JSON shows the
                    // wrong-data toast.
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if(message!=null&&message.getResult()!=null){
                        String result=message.getResult();
                        if(result.equals("0")){
                            ToastUtil.showText(message.getMessage());
                        }else if(result.equals("1")){
                            // a successful save is followed by the submit request when submitting
                            if(isSubmit){
                                submitProblem();
                            }else{
                                ToastUtil.show(R.string.success_operation);
                                // Returns RESULT_OK with no data to the calling activity and
                                // closes the screen.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(R.string.wrong_data);
                }
            }
        };
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch, and the call to super, runs only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==REQUEST_PROBLEM_TYPE){
                CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.ProblemTypeDialogFragment.EXTRA_TYPE");
                // The picked id becomes the problemType sent on save. S shows the device row, F
                // and Z hide it, and any other id leaves the row as it is.
                problemType=customerDialog.getId();
                String problemTypeName=customerDialog.getName();
                tvProblemType.setText(problemTypeName);
                if("S".equalsIgnoreCase(problemType)){
                    llDeviceType.setVisibility(View.VISIBLE);
                }else if ("F".equalsIgnoreCase(problemType)){
                    llDeviceType.setVisibility(View.GONE);
                }else if ("Z".equalsIgnoreCase(problemType)){
                    llDeviceType.setVisibility(View.GONE);
                }
            }
            if(requestCode==REQUEST_EQUIPMENTCHOOSE){
                // Only the device name is kept, in the label that saveProblem reads.
                CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                tvDeviceType.setText(customerDialog.getName());
            }
            if(requestCode==REQUEST_PICK_FILE){
                // A picked image is not saved directly. Its path goes, with the report id, to an
                // upload dialog whose result comes back as REQUEST_FILE. A path that cannot be
                // resolved is sent as an empty string after a toast.
                FileUploadDialgFragment fragment= FileUploadDialgFragment.newInstance(getPathFromIntent(data),id, "imsifwj.wj_erp_o_enterpriseforum_main",true);
                fragment.setTargetFragment(this,REQUEST_FILE);
                fragment.show(activity.getSupportFragmentManager(),"");
            }
            if(requestCode==REQUEST_FILE){
                // Stores the uploaded path for the next save and shows only its file name. An
                // existing record is updated too, so later downloads use the new path.
                filepath=data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                tvFile.setText(FileUtil.getFileName(filepath));
                if(null!=problemBack){
                    problemBack.setFilepath1(filepath);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    private String getPathFromIntent(Intent data) {
        // Resolves the content URI to a file path. A null path shows a toast and returns an empty
        // string; otherwise the absolute path is returned.
        String path = FileUtil.getPath(getActivity(), data.getData());
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        String result;
        if (null == file) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
            result = "";
        } else {
            result = file.getAbsolutePath();
        }
        return result;
    }
}
