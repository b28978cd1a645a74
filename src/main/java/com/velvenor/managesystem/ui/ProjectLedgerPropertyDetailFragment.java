/*
 * Edits one custom property of a project ledger. It shows name, type, value and remark fields,
 * lets the user switch the value kind between plain text ("01"), a picked date ("02") and a file
 * ("03"), and posts the result to the server's save or delete endpoint. onCreate reads the
 * property and ledger from the arguments, and a null property means a new record with a fresh UUID
 * and kind "01". Type, date and file choices come back from dialog fragments targeted at this
 * fragment, using request codes equal to the dialog kinds that onActivityResult handles. After a
 * successful save, a locally picked file is uploaded under the same record id and the host
 * activity finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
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

public class ProjectLedgerPropertyDetailFragment extends BaseFragment {
    private SingleLineViewNew nameView;
    private SingleLineViewNew typeView;
    private SingleLineViewNew valueView;
    private MultiLinesViewNew remarkView;

    private SingleLineViewNew registerView;
    private SingleLineViewNew registeredTimeView;

    /**
     * Null when the screen creates a new property, which also hides the delete menu item and skips
     * fillViews.
     */
    private DefineProperty defineProperty;
    private ProjectLedger projectLedger;

    /**
     * filePath is a file picked on the device in this session and serverPath is the path already
     * stored on the server; a pick clears serverPath, and the value click handler chooses between
     * them.
     */
    protected String filePath = "";
    protected String serverPath = "";
    protected String fileName = "";
    private String editKind = "";
    private CurrentUser currentUser;

    /**
     * Sent as the record id on save, used to build sdefpropFlag, and passed to the file upload, so
     * all three refer to one record.
     */
    private String recordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.customAttributes);
        currentUser = CurrentUser.newInstance(getActivity());
        // These keys must match the ones written by newInstance below.
        defineProperty = (DefineProperty)getArguments()
                .getSerializable("com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_CONTENT");
        projectLedger = (ProjectLedger)getArguments()
                .getSerializable("com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_VALUE");
        if (defineProperty != null)
        {
             editKind = defineProperty.getSdefpropEditKind();
             recordId = defineProperty.getId();
             serverPath = defineProperty.getSdefpropPath();
        } else
        {
            // A new record gets its id on the device, so the save and the later file upload share
            // it before the server has answered.
            recordId = UUID.randomUUID().toString();
            editKind = "01";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stage_property, container,false);
        bindViews(v);
        if (defineProperty != null)
        {
            fillViews();
        } else
        {
            // The defaults match the kind "01" set in onCreate: a text type label, a type 0 value
            // view, the current user as registrant and today's date as yyyy-MM-dd.
            typeView.setTextContent(getResources().getString(R.string.words));
            valueView.setType(0);
            registerView.setTextContent(currentUser.getRealName());
            registeredTimeView.setTextContent(MyDateUtil.format(new Date(),"yyyy-MM-dd"));
        }

        return v;
    }

    private void bindViews(View v) {
        nameView = (SingleLineViewNew)v.findViewById(R.id.et_propertyName);
        typeView = (SingleLineViewNew)v.findViewById(R.id.tv_propertyType);
        valueView = (SingleLineViewNew)v.findViewById(R.id.et_propertyValue);
        remarkView = (MultiLinesViewNew)v.findViewById(R.id.et_remark);
        registerView = (SingleLineViewNew)v.findViewById(R.id.tv_register);
        registeredTimeView = (SingleLineViewNew)v.findViewById(R.id.tv_registered_time);

        // The kind chooser's result comes back in onActivityResult with request code 2.
        typeView.setOnClickContentListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(2);
            }
        });

        // The icon opens the file picker only while the kind is file; for text and date it does
        // nothing.
        valueView.getIvLogo().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("03".equalsIgnoreCase(editKind))
                {
                    showDialog(0);
                }

            }
        });

        // For file kind, a preview or download dialog opens only when exactly one of serverPath
        // and filePath is set; when both are set, neither branch matches and no dialog is shown.
        valueView.getTvContent().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("02".equalsIgnoreCase(editKind))
                {
                    showDialog(1);
                }
                if ("03".equalsIgnoreCase(editKind) && (!TextUtils.isEmpty(serverPath) || !TextUtils.isEmpty(filePath)))
                {
                    ExtraDownLoadDialogFragment extraDownLoadDialogFragment = null;
                    // Reading defineProperty here does not hit null, because serverPath is only
                    // ever filled from defineProperty in onCreate.
                    if (!TextUtils.isEmpty(serverPath) && TextUtils.isEmpty(filePath))
                        extraDownLoadDialogFragment = ExtraDownLoadDialogFragment
                                .newInstance("", defineProperty.getSdefpropPath());
                    else if (!TextUtils.isEmpty(filePath) && TextUtils.isEmpty(serverPath))
                        extraDownLoadDialogFragment = ExtraDownLoadDialogFragment
                                .newInstance(filePath, "");

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (extraDownLoadDialogFragment != null)
                        extraDownLoadDialogFragment.show(fm, "");
                }
            }
        });

        // Save checks the same three fields for non-empty text before posting.
        nameView.setRequired(true);
        typeView.setRequired(true);
        valueView.setRequired(true);

    }

    // 0: file upload, 1: date picker, 2: edit kind chooser
    private void showDialog(int dialogKind) {
        // Each dialog targets this fragment with its dialogKind as the request code. Case 1 seeds
        // the picker with the current value parsed as a date, and an unknown kind leaves the
        // dialog null so nothing is shown.
        DialogFragment dialogFragment = null;

        switch (dialogKind)
        {
            case 0:
                dialogFragment = ExtraUpLoadDialogFragment
                        .newInstance(filePath);
                break;
            case 1:
                dialogFragment = BaseYMDTimeDialogFragment
                        .newInstance(MyDateUtil.parse(valueView.getTextContent()));
                break;
            case 2:
                dialogFragment = new EditKindDialogFragment();
                break;
            default:;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();

        if (dialogFragment != null)
            dialogFragment.setTargetFragment(this,dialogKind);
        if (dialogFragment != null)
            dialogFragment.show(fm, "");
    }

    /**
     * Maps the stored kind to a type label and value view type: "01" gives 0, "02" gives 2 and
     * "03" gives 3. Any other kind leaves the type label empty but still fills in the value,
     * remark and registration fields.
     */
    private void fillViews() {
        nameView.setTextContent(defineProperty.getSdefpropName());

        if ("01".equalsIgnoreCase(editKind))
        {
            typeView.setTextContent(getResources().getString(R.string.words));
            valueView.setType(0);
        }
        else if ("02".equalsIgnoreCase(editKind))
        {
            typeView.setTextContent(getResources().getString(R.string.data));
            valueView.setType(2);
        }
        else if ("03".equalsIgnoreCase(editKind))
        {
            typeView.setTextContent(getResources().getString(R.string.file));
            valueView.setType(3);
            valueView.getTvContent().setTextColor(getResources().getColor(R.color.primary));
            // setFlags replaces every paint flag with underline only, so anti-aliasing has to be
            // turned back on in the next line.
            valueView.getTvContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            valueView.getTvContent().getPaint().setAntiAlias(true);
            valueView.getTvContent().setFocusable(false);
            valueView.getTvContent().setClickable(true);
        }

        valueView.setTextContent(defineProperty.getSdefpropValue());

        remarkView.setTextContent(defineProperty.getRemark());
        registerView.setTextContent(defineProperty.getRegStaffName());
        registeredTimeView.setTextContent(defineProperty.getRegDate());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_already_done, menu);
        // The shared menu's two items are retitled by position: item 0 is save and item 1 is
        // delete.
        menu.getItem(0).setTitle(R.string.save);
        menu.getItem(1).setTitle(R.string.delete);
        // A new record has nothing on the server to delete, so the delete item is hidden and
        // disabled.
        if (defineProperty == null)
            menu.getItem(1).setVisible(false).setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isNext = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                break;
            // This menu id is the save action. canEdit shows its own toast when it refuses, so
            // nothing more is shown here.
            case R.id.menu_item_recover:
                if (!canEdit())
                    break;
                // The same three fields that bindViews marks as required must all be non-empty;
                // otherwise a "complete the form" toast is shown and nothing is posted.
                if (!TextUtils.isEmpty(nameView.getTextContent()) &&
                        !TextUtils.isEmpty(typeView.getTextContent()) &&
                        !TextUtils.isEmpty(valueView.getTextContent()))
                saveProperty();
                else
                    ToastUtil.show(R.string.completeWrite);
                break;
            // This menu id is the delete action. It is reachable only for an existing property,
            // because the item is hidden otherwise.
            case R.id.menu_item_reminders:
                if (canEdit())
                    deleteProperty();
                break;
            default:
                isNext = super.onOptionsItemSelected(item);
        }
        return isNext;
    }

    /**
     * Posts only the record id, and the response is handled with flag 4.
     */
    public void deleteProperty() {
        String url = ApiConst.getAbsoluteUrl(
                "/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/del.ht");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", defineProperty.getId());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, map, createResponseListener(4));
    }

    /**
     * The same endpoint serves both create and update, and recordId tells them apart. For example,
     * id "abc" is sent with sdefpropFlag "flag_abc" and the fixed kind "Other".
     */
    private void saveProperty() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/save.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id",recordId);
        paramsNotEmpty.put("dataStatus",projectLedger.getDataStatus());
        paramsNotEmpty.put("projectId",projectLedger.getId());
        paramsNotEmpty.put("sdefpropFlag","flag_" + recordId);
        paramsNotEmpty.put("sdefpropKind","Other");
        paramsNotEmpty.put("sdefpropName",nameView.getTextContent());
        paramsNotEmpty.put("sdefpropEditKind",editKind);
        paramsNotEmpty.put("sdefpropValue",valueView.getTextContent());
        paramsNotEmpty.put("remark",remarkView.getTextContent());

        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url,paramsNotEmpty.getParams(),
                createResponseListener(3));
    }

    /**
     * onFlag 3 marks a save and 4 marks a delete. Result "0" shows a failure toast and "1" a
     * success toast. Any other result shows nothing, and a Volley error shows a failure toast.
     */
    private VolleyResponse createResponseListener(final int onFlag) {
        return new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try
                {
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    // A reply that parses to null or has no result falls through to the failure
                    // toast.
                    if (successMessage != null && successMessage.getResult() != null)
                    {
                        String result = successMessage.getResult();
                        if (result.equals("0"))
                        {
                            ToastUtil.show(R.string.failure_operation);
                        } else if (result.equals("1"))
                        {
                            // The upload starts before the activity finishes, and it runs only
                            // when a local file was picked in this session.
                            if (3 == onFlag)
                            {
                                if (!TextUtils.isEmpty(filePath))
                                    uploadFile();

                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                            if (4 == onFlag)
                            {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                            // The success toast comes after finish has already been requested for
                            // both save and delete.
                            ToastUtil.show(R.string.success_operation);
                        }
                    } else
                    {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e)
                {
                    // Malformed JSON shows the failure toast. The progress dialog was already
                    // dismissed above.
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        };
    }

    /**
     * Sends the picked local file through FileNetWorkUtil, passing the table name and the recordId
     * that the save just used.
     */
    private void uploadFile() {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.uploadWithField(      filePath,"/Util/FileDownUploadController/fileUpload.ht",
                                    null,"app","project.dd_project_sdefprop_data",
                recordId,null,false,"sdefpropPath"
        );
    }

    /**
     * Only RESULT_OK replies are handled. Request codes 2, 1 and 0 are the kind, date and file
     * dialogs opened by showDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 2)
            {
                // Changing the kind clears any picked file and the value text, so a value of the
                // old kind is not saved under the new one.
                clearFileSelection();
                CustomerDialog customerDialog = (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.EditKindDialogFragment.EXTRA_KIND");
                editKind = customerDialog.getId();
                String kindName = customerDialog.getName();

                typeView.setTextContent(kindName);
                if ("01".equalsIgnoreCase(editKind))
                {
                    // Text and date kinds return to the standard text color, while the file kind
                    // below switches to the primary color used for links.
                    valueView.getTvContent().setTextColor(getResources().getColor(R.color.standard_info));
                    valueView.setType(0);
                    valueView.getTvContent().setFocusable(true);
                }
                else if ("02".equalsIgnoreCase(editKind))
                {
                    valueView.getTvContent().setTextColor(getResources().getColor(R.color.standard_info));
                    valueView.setType(2);
                    valueView.getTvContent().setFocusable(false);
                    valueView.getTvContent().setClickable(true);
                }
                else if ("03".equalsIgnoreCase(editKind))
                {
                    valueView.setTextContent("");
                    valueView.getTvContent().setTextColor(getResources().getColor(R.color.primary));
                    valueView.setType(3);
                    valueView.getTvContent().setFocusable(false);
                    valueView.getTvContent().setClickable(true);
                }
            }
            if (requestCode == 1)
            {
                // Picking a date also clears any file state, so a later save sends only the date.
                clearFileSelection();

                Date date = (Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String time = MyDateUtil.format(date, "yyyy-MM-dd");

                valueView.setTextContent(time);
            }
            if (requestCode == 0)
            {
                // The result is read before clearFileSelection runs. If it is null, filePath stays
                // null and the value stays empty, and TextUtils.isEmpty(null) later skips the
                // upload.
                String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                clearFileSelection();

                filePath = result;
                if (filePath != null)
                {
                    fileName = FileUtil.getFileName(filePath);
                    valueView.setTextContent(fileName);
                }


            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clearing serverPath as well means the value click handler afterwards offers only a newly
     * picked local file, not the stored one.
     */
    public void clearFileSelection() {

        filePath = "";
        fileName = "";
        serverPath = "";
        valueView.setTextContent("");
    }

    /**
     * Passing a null property opens the screen in create mode.
     */
    public static ProjectLedgerPropertyDetailFragment newInstance(
                                    DefineProperty defineProperty,
                                    ProjectLedger projectLedger) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_CONTENT",
                defineProperty);
        args.putSerializable("com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_VALUE",
                projectLedger);
        ProjectLedgerPropertyDetailFragment fragment =
                new ProjectLedgerPropertyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Editing is allowed only when the ledger's status is "new" or "newback", in any case, and the
     * current user's job number equals the ledger's registering staff id. For example, status
     * "NEWBACK" with the same staff gives true, while status "new" with another staff gives false
     * and shows the toast.
     */
    public boolean canEdit()
    {
        boolean canEdit = true;
        if ((!"new".equalsIgnoreCase(projectLedger.getDataStatus()) &&
                !"newback".equalsIgnoreCase(projectLedger.getDataStatus()))
                ||
                !(currentUser.getJobNumber())
                        .equalsIgnoreCase(projectLedger.getRegStaffId()))
        {
            ToastUtil.show(R.string.onlyCreater);
            canEdit = false;
        }
        return canEdit;
    }

}
