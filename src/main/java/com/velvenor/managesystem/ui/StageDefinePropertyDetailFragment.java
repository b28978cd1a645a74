/*
 * Shows one custom property of a stage for viewing and editing, then saves or deletes it with form
 * posts. The property is either an existing DefineProperty passed in the arguments or a new one
 * that gets a random UUID. The edit kind decides how the value field behaves: "01" is typed text,
 * "02" is picked from a date dialog, and "03" is a file chosen through an upload dialog or opened
 * through a download dialog. The picker dialogs answer through onActivityResult with the request
 * code given to setTargetFragment, and clearAttachment resets the value and file state before each
 * new choice. A successful save first starts the file upload if a local file was picked, then
 * finishes the host activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class StageDefinePropertyDetailFragment extends BaseFragment{
    private SingleLineViewNew propertyNameView;
    private SingleLineViewNew propertyTypeView;
    private SingleLineViewNew propertyValueView;
    private MultiLinesViewNew remarkView;
    private SingleLineViewNew registerView;
    private SingleLineViewNew registeredTimeView;
    /**
     * filePath holds a local file picked through the upload dialog, and downloadPath holds the
     * server path of a file already stored. The value click handler and the save flow tell the two
     * apart by which one is non-empty.
     */
    protected String filePath = "";
    protected String downloadPath = "";
    protected String fileName = "";
    private DefineProperty defineProperty;
    private CustomerDialog customerDialog;
    /**
     * Compared throughout against "01", "02" and "03"; it comes from the stored property or
     * defaults to "01" for a new one, and is posted as sdefpropEditKind on save.
     */
    private String editKind = "";
    /**
     * Posted as id on save and passed as the record key to the file upload, so the upload carries
     * the same id that the save posted.
     */
    private String recordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.definedProperty);
         // Both arguments come from newInstance; EXTRA_CONTENT is null when no existing property
         // was passed, which selects the new-property branch below.
         defineProperty = (DefineProperty) getArguments().getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT");
        customerDialog = (CustomerDialog) getArguments().getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE");
        if(defineProperty!=null) {
            editKind = defineProperty.getSdefpropEditKind();
            recordId=defineProperty.getId();
            downloadPath = defineProperty.getSdefpropPath();
        }else {
            // A new property gets its id on the client, so the same id can be used by both
            // saveProperty and uploadFile.
            recordId= UUID.randomUUID().toString();
            editKind = "01";
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stage_property, container, false);
        bindViews(v);
        // An existing property fills the form from its fields. A new one starts as a text ("01")
        // property, registered by the current user with today's date formatted yyyy-MM-dd.
        if(defineProperty!=null) {
            fillFields();
        }
        else {
            propertyTypeView.setTextContent(getResources().getString(R.string.words));
            propertyValueView.setType(SingleLineView.TYPE_INPUT);
            registerView.setTextContent(mCurrentUser.getRealName());
            registeredTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        }
        return v;
    }

    private void bindViews(View v) {
        propertyNameView = (SingleLineViewNew) v.findViewById(R.id.et_propertyName);
        propertyTypeView = (SingleLineViewNew) v.findViewById(R.id.tv_propertyType);
        propertyValueView = (SingleLineViewNew) v.findViewById(R.id.et_propertyValue);
        remarkView = (MultiLinesViewNew) v.findViewById(R.id.et_remark);
        registerView = (SingleLineViewNew) v.findViewById(R.id.tv_register);
        registeredTimeView = (SingleLineViewNew) v.findViewById(R.id.tv_registered_time);
            // Tapping the type field opens the edit kind picker with request code 2, which
            // onActivityResult answers.
            propertyTypeView.setOnClickContentListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPickerDialog(2);
                }
            });
        // The value field's logo only acts for file properties ("03"), where it opens the upload
        // dialog with request code 0.
        propertyValueView.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("03".equalsIgnoreCase(editKind)){
                    showPickerDialog(0);
                }
            }
        });
        // A tap on the value text opens the date picker for kind "02". For kind "03" it opens the
        // download dialog: for the stored server file when only downloadPath is set, or for the
        // local file when only filePath is set.
        propertyValueView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("02".equalsIgnoreCase(editKind)){
                    showPickerDialog(1);
                }
                if("03".equalsIgnoreCase(editKind)) {
                    if(!TextUtils.isEmpty(downloadPath) || !TextUtils.isEmpty(filePath)) {
                        ExtraDownLoadDialogFragment downLoadDialogFragment =null;
                        if(!TextUtils.isEmpty(downloadPath)&& TextUtils.isEmpty(filePath)) {
                            // newInstance takes the local path first and the server path second,
                            // with an empty string for the unused one.
                            downLoadDialogFragment = ExtraDownLoadDialogFragment.newInstance("", defineProperty.getSdefpropPath());
                        }else if(!TextUtils.isEmpty(filePath)&& TextUtils.isEmpty(downloadPath)){
                            downLoadDialogFragment =ExtraDownLoadDialogFragment.newInstance(filePath, "");
                        }
                            downLoadDialogFragment.show(getActivity().getSupportFragmentManager(),"");
                    }
                }
            }
        });
    }

    // 0: file upload, 1: date picker, 2: edit kind picker
    private void showPickerDialog(int requsetCode) {
        DialogFragment pickerDialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The request code is also the target request code, so onActivityResult can tell which
        // dialog answered; the upload dialog is seeded with the currently chosen local file.
        switch (requsetCode) {
            case 0:
                pickerDialog = ExtraUpLoadDialogFragment.newInstance(filePath);
                break;
            case 1:
                pickerDialog = new BaseYMDTimeDialogFragment();
                break;
            case 2:
                pickerDialog = new EditKindDialogFragment();
                break;
        }
        if(pickerDialog!=null)
            pickerDialog.setTargetFragment(this,requsetCode);
        pickerDialog.show(fm, "");
    }


    private void fillFields() {
       propertyNameView.setTextContent(defineProperty.getSdefpropName());
        // Each edit kind sets the type label and the value field mode. Kind "03" also colours the
        // value text and makes it clickable but not focusable, so it acts as a link and not as an
        // input.
        if ("01".equalsIgnoreCase(editKind)) {
            propertyTypeView.setTextContent(getResources().getString(R.string.words));
            propertyValueView.setType(SingleLineView.TYPE_INPUT);
        } else if ("02".equalsIgnoreCase(editKind)) {
            propertyTypeView.setTextContent(getResources().getString(R.string.data));
            propertyValueView.setType(SingleLineView.TYPE_CHOOSE);
        } else if ("03".equalsIgnoreCase(editKind)) {
            propertyTypeView.setTextContent(getResources().getString(R.string.file));
            propertyValueView.getTvContent().setTextColor(getResources().getColor(R.color.primary));
            propertyValueView.setType(SingleLineView.TYPE_LOGO);
            propertyValueView.getTvContent().setFocusable(false);
            propertyValueView.getTvContent().setClickable(true);
        }
        propertyValueView.setTextContent(defineProperty.getSdefpropValue());
        remarkView.setTextContent(defineProperty.getRemark());
        registerView.setTextContent(defineProperty.getRegStaffName());
        registeredTimeView.setTextContent(defineProperty.getRegDate());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_already_done, menu);
        // The first two items of the menu resource are retitled by position as save and delete.
        // Delete is hidden and disabled for a new property, which has no stored id to send.
        menu.getItem(0).setTitle(R.string.save);
        menu.getItem(1).setTitle(R.string.delete);
        if (defineProperty == null) {
            menu.getItem(1).setVisible(false).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation only happens when the activity declares a parent activity in its
                // manifest metadata.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_recover:
                // Saving needs a non-empty name; without one a toast asks the user to complete the
                // form and nothing is posted.
                if(!TextUtils.isEmpty(propertyNameView.getTextContent())) {
                    saveProperty();
                }
                else{
                    ToastUtil.show(R.string.completeWrite);
                }
                break;
            case R.id.menu_item_reminders:
            // The menu disables delete when defineProperty is null, so this is reached only for an
            // existing property.
            deleteProperty();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        // Handled items return true so the event is not passed on to other handlers.
        return true;
    }

    public void deleteProperty() {
        HashMap<String, String> params = new HashMap<>();
        String urlQuoted = ApiConst.getFullUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/del.ht");
        // Only the id is posted. The progress dialog shown here is dismissed by the response
        // listener in both its success and error callbacks.
        params.put("id",defineProperty.getId());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(urlQuoted, params, createResponseListener(4));
    }

    private void saveProperty() {
        HashMap<String, String> params = new HashMap<>();
        String urlQuoted = ApiConst.getFullUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/save.ht");
        // New and existing properties are both posted to this endpoint with dataStatus "new".
        // stageId and stageName come from the stage dialog's memberCode and dept fields.
        params.put("id",recordId);
        params.put("dataStatus","new");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("stageId",customerDialog.getMemberCode());
        params.put("stageName",customerDialog.getDept());
        params.put("sdefpropName",propertyNameView.getTextContent());
        params.put("sdefpropEditKind",editKind);
        // For a file property the value posted is the displayed file name; the file itself is sent
        // separately by uploadFile after a successful save.
        params.put("sdefpropValue",propertyValueView.getTextContent());
        params.put("remark",remarkView.getTextContent());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(urlQuoted, params, createResponseListener(3));
    }

    // requestCode 3: save, 4: delete
    private VolleyResponse createResponseListener(final int requestCode) {
        return new VolleyResponse() {

            @Override
            public void onVolleyResponse(String s) throws JSONException {
                // The progress dialog is dismissed before parsing, so it closes on every outcome,
                // including malformed JSON.
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(s, SuccessMessage.class);
                    // A null body or a missing result shows the failure toast. Result "0" is a
                    // failure and "1" is a success; any other value shows nothing.
                    if (successMessage == null || successMessage.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String str = successMessage.getResult();
                        if (str.equals("0")) {
                            ToastUtil.show(R.string.failure_operation);
                        } else if (str.equals("1")) {
                            if (3 == requestCode) {
                                // After a successful save the upload starts with the same
                                // recordId, and then the activity finishes with RESULT_OK for
                                // whoever started it for a result; a delete finishes the same way.
                                if(!TextUtils.isEmpty(filePath)) {
                                    uploadFile();
                                }
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                            if(4==requestCode){
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                            ToastUtil.show(R.string.success_operation);

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
            }
        };
    }

    private void uploadFile() {
        final FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        // The upload names the table, the record id and the sdefpropPath field, which is the same
        // field this fragment reads as downloadPath.
        String urlQuoted = "/Util/FileDownUploadController/fileUpload.ht";
        fileNetWorkUtil.uploadWithField(filePath, urlQuoted, null, "app", "project.dd_project_sdefprop_data", recordId, null, false,"sdefpropPath");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog changes nothing. Each handled request code clears the old value and
        // file paths, since a new kind, date or file replaces whatever was chosen before.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==2) {
                clearAttachment();
                // The picked kind arrives as a CustomerDialog whose id is the edit kind code and
                // whose name is the label shown in the type field.
                CustomerDialog resultKind=(CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EditKindDialogFragment.EXTRA_KIND");
                editKind=resultKind.getId();
                String kindName=resultKind.getName();
                propertyTypeView.setTextContent(kindName);
                if ("01".equalsIgnoreCase(editKind)) {
                    propertyValueView.setType(SingleLineView.TYPE_INPUT);
                    // Focusability is set in every branch because the same view switches between
                    // modes and would otherwise keep the previous kind's setting.
                    propertyValueView.getTvContent().setFocusable(true);
                } else if ("02".equalsIgnoreCase(editKind)) {
                    propertyValueView.setType(SingleLineView.TYPE_CHOOSE);
                    propertyValueView.getTvContent().setFocusable(false);
                    propertyValueView.getTvContent().setClickable(true);
                } else if ("03".equalsIgnoreCase(editKind)) {
                    propertyValueView.setTextContent("");
                    propertyValueView.getTvContent().setTextColor(getResources().getColor(R.color.primary));
                    propertyValueView.setType(SingleLineView.TYPE_LOGO);
                    propertyValueView.getTvContent().setFocusable(false);
                    propertyValueView.getTvContent().setClickable(true);
                }
            }
                if (requestCode == 1){
                    clearAttachment();
                    // The date dialog returns a Date extra, formatted yyyy-MM-dd to match the
                    // registration date.
                    String r = MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                    propertyValueView.setTextContent(r);
                }
                if (requestCode == 0) {
                    String ss = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                    clearAttachment();
                    // filePath keeps the full path for the later upload, while the value field
                    // shows only the name from FileUtil.getFileName. A null result leaves the
                    // value empty.
                    filePath=ss;
                    if(filePath!=null) {
                         fileName = FileUtil.getFileName(filePath);
                        propertyValueView.setTextContent(fileName);
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    public void clearAttachment() {
        // Clearing downloadPath stops a replaced server file from being offered for download, and
        // clearing filePath stops a stale file from being uploaded on save.
        filePath = "";
        fileName = "";
        downloadPath = "";
        propertyValueView.setTextContent("");
    }

    public static StageDefinePropertyDetailFragment newInstance(DefineProperty property,CustomerDialog dialog) {
        // These keys must match the ones read in onCreate. The property may be null for a new
        // entry, while saveProperty reads the stage dialog.
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT",property);
        args.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE",dialog);
        StageDefinePropertyDetailFragment fragment = new StageDefinePropertyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
