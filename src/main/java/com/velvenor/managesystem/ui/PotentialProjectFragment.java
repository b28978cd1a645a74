/*
 * Shows one follow-up record of a project, lets the user edit it through pickers and file dialogs,
 * and posts it back to the server to save or delete it. onCreate takes the record from
 * mBaseParams, and initView copies its fields into the row widgets and wires every click handler.
 * Each picker, activity result or upload callback writes the chosen value both into its row and
 * into projectStoreSub, which is the state save() later reads. Save and delete share
 * createResponse, which closes the host activity with RESULT_OK when the server reports result
 * "1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RProjectStoreSub;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

import org.json.JSONException;

public class PotentialProjectFragment extends BaseFragment {

    /**
     * The record shown and edited here. It is never null after onCreate, because a blank one is
     * created when the params hold no RProjectStoreSub. Picker and upload callbacks write into it,
     * and save() reads most of its request fields from it.
     */
    private RProjectStoreSub projectStoreSub;

    /**
     * These view fields are filled by PotentialProjectFragment_ViewBinding when the view is bound
     * and set back to null on unbind, so they are only usable from initView onward.
     */
    @BindView(R.id.tv_salesman)
    SingleLineViewNew tvSalesman;
    @BindView(R.id.tv_followtime)
    SingleLineViewNew tvFollowtime;
    @BindView(R.id.tv_contactType)
    SingleLineViewNew tvContactType;
    @BindView(R.id.et_customerName)
    SingleLineViewNew etCustomerName;
    @BindView(R.id.et_customerPhone)
    SingleLineViewNew etCustomerPhone;
    @BindView(R.id.tv_toFile)
    SingleLineViewNew tvToFile;
    @BindView(R.id.tv_fromFile)
    SingleLineViewNew tvFromFile;
    @BindView(R.id.et_commDesc)
    MultiLinesViewNew etCommDesc;
    @BindView(R.id.tv_joinStaffNamem)
    SingleLineViewNew tvJoinStaffNamem;
    @BindView(R.id.tv_appFile)
    SingleLineViewNew tvAppFile;
    @BindView(R.id.et_otherDesc)
    SingleLineViewNew etOtherDesc;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("跟进详情");
        // Falls back to a fresh record when the item is null or of another type, so no later
        // getter can hit a null record.
        projectStoreSub = mBaseParams.getItem() instanceof RProjectStoreSub ?
                (RProjectStoreSub) mBaseParams.getItem() : new RProjectStoreSub();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Every row is filled from the record. The registering staff and date rows are only
        // displayed and are never written back or sent on save.
        tvSalesman.setTextContent(projectStoreSub.getSalesName());
        tvFollowtime.setTextContent(projectStoreSub.getContactTime());
        tvContactType.setTextContent(projectStoreSub.getContactModeText());
        etCustomerName.setTextContent(projectStoreSub.getCustomerRepresent());
        etCustomerPhone.setTextContent(projectStoreSub.getCustomerPhone());
        tvToFile.setTextContent(projectStoreSub.getToCustomerDocname());
        tvFromFile.setTextContent(projectStoreSub.getFromCustomerDocname());
        etCommDesc.setTextContent(projectStoreSub.getCommDesc());
        tvJoinStaffNamem.setTextContent(projectStoreSub.getJoinStaffNames());
        tvAppFile.setTextContent(projectStoreSub.getAppFilenames());
        etOtherDesc.setTextContent(projectStoreSub.getOtherDesc());
        tvRegStaffName.setTextContent(projectStoreSub.getRegStaffName());
        tvRegDate.setTextContent(projectStoreSub.getRegDate());

        // Opens the single-person picker with request code 1. The result arrives in
        // onActivityResult, which stores the picked job number as salesId.
        tvSalesman.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 1);
            }
        });

        tvFollowtime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog preselects the date parsed from the row's current text. The chosen
                // date is formatted with the same yyyy-MM-dd pattern for the row and the record,
                // so both hold the same string.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.stringToDate(tvFollowtime.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        tvFollowtime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        projectStoreSub.setContactTime(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });

        tvContactType.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked item's id goes into contactMode and its name into both the row and
                // contactModeText, so save() sends the code and the label together.
                showDialog(CustomerDialogFragment.newInstance(3).setCallBack(new CustomerDialogFragment.CallBack() {
                    @Override
                    public void onItemSelected(CustomerDialog customerDialog) {
                        tvContactType.setTextContent(customerDialog.getName());
                        projectStoreSub.setContactMode(customerDialog.getId());
                        projectStoreSub.setContactModeText(customerDialog.getName());
                    }
                }));
            }
        });

        tvJoinStaffNamem.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current joinStaffCodes under the same EXTRA_JOB key that
                // onActivityResult reads the new codes from, using request code 2.
                Intent intent = new Intent(getActivity(),SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",
                        projectStoreSub.getJoinStaffCodes());
                startActivityForResult(intent,2);
            }
        });

        // The text of the three file rows is made non-focusable but clickable, so a tap runs the
        // download listeners below instead of focusing the text.
        tvToFile.getTvContent().setFocusable(false);
        tvToFile.getTvContent().setClickable(true);
        tvFromFile.getTvContent().setFocusable(false);
        tvFromFile.getTvContent().setClickable(true);
        tvAppFile.getTvContent().setFocusable(false);
        tvAppFile.getTvContent().setClickable(true);

        tvToFile.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A download dialog opens only when a saved path exists. With an empty path the
                // tap does nothing.
                if (!MyStringUtil.isEmpty(projectStoreSub.getToCustomerPath())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", projectStoreSub.getToCustomerPath()));
                }
            }
        });

        // The row icon starts an upload in two steps: ExtraUpLoadDialogFragment picks a local
        // file, then FileUploadDialgFragment uploads it under this record's id and the
        // project.r_project_store_sub string. The row and the record change only in
        // onUploadSuccess, so an empty pick or a failed upload leaves both unchanged.
        tvToFile.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String fileName, String filePath, int fileCode) {
                        if (!MyStringUtil.isEmpty(filePath)) {
                            showDialog(FileUploadDialgFragment.newInstance(filePath, projectStoreSub.getId(),
                                    "project.r_project_store_sub").setCallBack(new FileUploadDialgFragment.CallBack() {
                                @Override
                                public void onUploadSuccess(String savedPath) {
                                    // The name shown and stored is taken from the path the server
                                    // returns, not from the local file name.
                                    tvToFile.setTextContent(FileUtil.getFileName(savedPath));
                                    projectStoreSub.setToCustomerDocname(FileUtil.getFileName(savedPath));
                                    projectStoreSub.setToCustomerPath(savedPath);
                                }
                            }));
                        }
                    }
                }));
            }
        });

        // This is the same download flow as the to-customer row, but it reads fromCustomerPath.
        tvFromFile.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyStringUtil.isEmpty(projectStoreSub.getFromCustomerPath())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", projectStoreSub.getFromCustomerPath()));
                }
            }
        });

        // This is the same upload flow as the to-customer row, but success writes
        // fromCustomerDocname and fromCustomerPath.
        tvFromFile.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {

                    @Override
                    public void onFileSelected(String fileName, String filePath, int fileCode) {
                        if (!MyStringUtil.isEmpty(filePath)) {
                            showDialog(FileUploadDialgFragment.newInstance(filePath, projectStoreSub.getId(),
                                    "project.r_project_store_sub").setCallBack(new FileUploadDialgFragment.CallBack() {
                                @Override
                                public void onUploadSuccess(String savedPath) {
                                    tvFromFile.setTextContent(FileUtil.getFileName(savedPath));
                                    projectStoreSub.setFromCustomerDocname(FileUtil.getFileName(savedPath));
                                    projectStoreSub.setFromCustomerPath(savedPath);
                                }
                            }));
                        }
                    }
                }));
            }
        });

        // Download for the attachment row uses appFilesavePaths as one path.
        tvAppFile.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyStringUtil.isEmpty(projectStoreSub.getAppFilesavePaths())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", projectStoreSub.getAppFilesavePaths()));
                }
            }
        });

        // A successful upload replaces appFilenames and appFilesavePaths with the single new file
        // instead of appending to them.
        tvAppFile.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {

                    @Override
                    public void onFileSelected(String fileName, String filePath, int fileCode) {
                        if (!MyStringUtil.isEmpty(filePath)) {
                            showDialog(FileUploadDialgFragment.newInstance(filePath, projectStoreSub.getId(),
                                    "project.r_project_store_sub").setCallBack(new FileUploadDialgFragment.CallBack() {
                                @Override
                                public void onUploadSuccess(String savedPath) {
                                    tvAppFile.setTextContent(FileUtil.getFileName(savedPath));
                                    projectStoreSub.setAppFilenames(FileUtil.getFileName(savedPath));
                                    projectStoreSub.setAppFilesavePaths(savedPath);
                                }
                            }));
                        }
                    }
                }));
            }
        });
    }

    /**
     * Item id 1 is confirm and item id 2 is delete. onOptionsItemSelected matches these ids, and
     * delete is left out when getFrom() returns 2.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addMenuItem(menu, 1, R.string.confirm);
        if (mBaseParams.getFrom()!=2) {
            MenuUtil.addMenuItem(menu, 2, R.string.delete);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is reported as not handled and skips the ownership checks.
        if (null == item) {
            return false;
        }

        // Only the staff member who registered the record may save or delete it.
        if (1 == item.getItemId()) {
            if (MyStringUtil.isEqual(projectStoreSub.getRegStaffId(),mCurrentUser.getJobNumber())) {
                save();
            } else {
                ToastUtil.show("只能修改删除自己登记的记录!");
            }
        }
        if (2 == item.getItemId()) {
            if (MyStringUtil.isEqual(projectStoreSub.getRegStaffId(), mCurrentUser.getJobNumber())) {
                // Delete runs only after confirmation. Cancelling leaves the record and the screen
                // as they are.
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm)
                        .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                            @Override
                            public void select() {
                                delete(projectStoreSub.getId());
                            }

                            @Override
                            public void selectCancle() {

                            }
                        }));
            } else {
                ToastUtil.show("只能修改删除自己登记的记录!");
            }
        }

        // Both branches fall through to here, so the superclass result is what every item, ids 1
        // and 2 included, returns.
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // Salesman, follow time, contact type, customer name, phone and communication description
        // are required. The file rows, joined staff and other description may be left empty.
        if(tvSalesman.isContentEmpty()||tvFollowtime.isContentEmpty()||tvContactType.isContentEmpty()||etCustomerName.isContentEmpty()||etCustomerPhone.isContentEmpty()||
                etCommDesc.isContentEmpty()){
            ToastUtil.showRes(R.string.notComplete);
        }else{
            String url= ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStoreSub/appSaveList.ht");
            ParamsNotEmpty params=new ParamsNotEmpty();
            params.put("mainId", projectStoreSub.getMainId());
            params.put("id", projectStoreSub.getId());
            params.put("memberCode", mCurrentUser.getMemberCode());
            params.put("salesId", projectStoreSub.getSalesId());
            params.put("salesName", projectStoreSub.getSalesName());
            params.put("contactTime", projectStoreSub.getContactTime());
            params.put("contactMode", projectStoreSub.getContactMode());
            params.put("contactModeText", projectStoreSub.getContactModeText());
            // These four values are read from the widgets, not the record, because they are typed
            // in directly and no listener copies them into projectStoreSub.
            params.put("customerPhone", etCustomerPhone.getTextContent());
            params.put("customerRepresent", etCustomerName.getTextContent());
            params.put("toCustomerDocname", projectStoreSub.getToCustomerDocname());
            params.put("toCustomerPath", projectStoreSub.getToCustomerPath());
            params.put("fromCustomerDocname", projectStoreSub.getFromCustomerDocname());
            params.put("fromCustomerPath", projectStoreSub.getFromCustomerPath());
            params.put("commDesc", etCommDesc.getTextContent());
            params.put("joinStaffCodes", projectStoreSub.getJoinStaffCodes());
            params.put("joinStaffNames", projectStoreSub.getJoinStaffNames());
            params.put("appFilenames", projectStoreSub.getAppFilenames());
            params.put("appFilesavePaths", projectStoreSub.getAppFilesavePaths());
            params.put("otherDesc", etOtherDesc.getTextContent());

            // The progress shown here is dismissed in both callbacks of createResponse, whether
            // the request succeeds or fails.
            MyUtils.showProgress(getActivity());
            mActivity.volleyPost(url,params.getParams(),createResponse());
        }
    }

    private void delete(String ids) {
        // With an empty id nothing is sent, no progress is shown and no message appears.
        if (!TextUtils.isEmpty(ids)) {
            String url =ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStoreSub/appDel.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", ids);
            MyUtils.showProgress(getActivity());
            mActivity.volleyPost(url,params.getParams(),createResponse());
        }
    }

    /**
     * Parses the body as a SuccessMessage with Gson and always toasts its message. Only result "1"
     * closes the screen; any other result keeps it open so the user can retry. A parse failure or
     * any exception inside the block shows the generic failure toast, and so does a network error.
     */
    public VolleyResponse createResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgress();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    String result = successMessage.getResult();
                    ToastUtil.show(successMessage.getMessage());

                    if (MyStringUtil.isEqual("1", result)) {
                        // Marks the outcome as RESULT_OK for whatever started this activity before
                        // finishing it.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.showRes(R.string.failure_operation);
            }
        };
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_potential_project;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped without reaching the superclass.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==1&&data!=null){
                // The single-person picker returns a Serializable CustomerDialog. Its job number
                // becomes salesId and its name becomes both the row text and salesName.
                CustomerDialog dialog= (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                tvSalesman.setTextContent(dialog.getName());
                projectStoreSub.setSalesId(dialog.getJobNo());
                projectStoreSub.setSalesName(dialog.getName());
            }else if(requestCode==2&&data!=null){
                // The names are stored by reading them back from the row after it is set, and the
                // codes come from the EXTRA_JOB extra.
                tvJoinStaffNamem.setTextContent(data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME"));
                String jobNo=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                projectStoreSub.setJoinStaffCodes(jobNo);
                projectStoreSub.setJoinStaffNames(tvJoinStaffNamem.getTextContent());
            }else{
                // RESULT_OK results with other request codes, or with null data, go to the
                // superclass.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
