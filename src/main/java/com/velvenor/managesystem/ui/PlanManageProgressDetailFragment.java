/*
 * Shows a plan's fields read-only next to one progress entry, and either records a new entry or
 * deletes an existing one. A null progress entry selects create mode: the confirm menu, editable
 * progress fields, a fresh UUID as the entry id, a staff picker, and an attachment upload whose
 * resulting path goes into the save request. A non-null entry selects view mode: its values are
 * shown locked and the menu offers delete. Save and delete both post through the host activity and
 * share one response callback, which closes the screen with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.entity.PlanManageProgress;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class PlanManageProgressDetailFragment extends BaseFragment {
    /**
     * Keys are prefixed with the host activity's simple name. newInstance writes the arguments and
     * PlanManageProgressDetailActivity reads its intent extras with these same constants, so both
     * sides stay in step only through them.
     */
    protected static final String EXTRA_VALUE = PlanManageProgressDetailActivity.class
            .getSimpleName() + "EXTRA_VALUE";
    protected static final String EXTRA_PROGRESSVALUE
            = PlanManageProgressDetailActivity.class.getSimpleName() + "EXTRA_PROGRESSVALUE";
    @BindView(R.id.et_plantitle)
    SingleLineViewNew etPlantitle;
    @BindView(R.id.tv_excname)
    SingleLineViewNew tvExcname;
    @BindView(R.id.tv_projectname)
    SingleLineViewNew tvProjectname;
    @BindView(R.id.tv_planStartTime)
    SingleLineViewNew tvPlanStartTime;
    @BindView(R.id.tv_planEndTime)
    SingleLineViewNew tvPlanEndTime;
    @BindView(R.id.tv_corname)
    SingleLineViewNew tvCorname;
    @BindView(R.id.et_planContentDesc)
    MultiLinesViewNew etPlanContentDesc;
    @BindView(R.id.tv_taskvisibility)
    SingleLineViewNew tvTaskvisibility;
    @BindView(R.id.tv_filepath)
    SingleLineViewNew tvFilepath;
    @BindView(R.id.et_planProgressDesc)
    MultiLinesViewNew etPlanProgressDesc;
    @BindView(R.id.cb_isFinish)
    CheckLineView cbIsFinish;
    @BindView(R.id.et_finishPercent)
    SingleLineViewNew etFinishPercent;
    @BindView(R.id.tv_attentPerson)
    SingleLineViewNew tvAttentPerson;
    @BindView(R.id.tv_progressfilepath)
    SingleLineViewNew tvProgressfilepath;
    @BindView(R.id.ll_finishProcess)
    LinearLayout llFinishProcess;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;
    /**
     * Always set from the arguments and read without null checks in fillFields and submitProgress.
     */
    private PlanManage planManage;
    /**
     * Null means create mode. The menu choice, the field locking in fillFields and the attachment
     * download tap all branch on it.
     */
    private PlanManageProgress planProgress;
    /**
     * Generated once per fragment creation. It is sent as the new entry's id and also passed to
     * the upload dialog, so the attachment is filed under the same id as the entry.
     */
    private String uuid;
    /**
     * Starts empty and changes only when the upload dialog returns. Whatever it holds at confirm
     * time is sent as filepath.
     */
    private String uploadedFilePath;
    /**
     * Stays null until the staff picker returns; it is sent as staffcode together with staffName.
     */
    private String staffJobCode;
    /**
     * onActivityResult dispatches on request codes: 0 for the staff picker, 3 for the file chooser
     * and the literal 1 for the upload dialog. The three must stay distinct.
     */
    private final int searchPersonRequestCode = 0;
    private String staffName;
    private CurrentUser currentUser;
    private final int pickFileRequestCode = 3;

    /**
     * planProgress may be null to open the screen for a new entry.
     */
    public static PlanManageProgressDetailFragment newInstance
            (PlanManage planManage, PlanManageProgress planProgress) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, planManage);
        args.putSerializable(EXTRA_PROGRESSVALUE, planProgress);
        PlanManageProgressDetailFragment fragment = new PlanManageProgressDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.planProgress);
        planManage = (PlanManage) getArguments().getSerializable(EXTRA_VALUE);
        planProgress = (PlanManageProgress) getArguments().getSerializable(EXTRA_PROGRESSVALUE);
        // A new random id on each creation means every save from a fresh screen creates a separate
        // entry.
        uuid = UUID.randomUUID().toString();
        uploadedFilePath = "";
        // Supplies the registrant's name in create mode and the job number compared with the
        // plan's executor to decide who may edit completion.
        currentUser = CurrentUser.newInstance(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Create mode offers confirm, view mode offers delete. This is the only route to
        // deleteProgress, so deletion always has a non-null entry.
        if (planProgress == null) {
            inflater.inflate(R.menu.menu_confirm, menu);
        } else {
            inflater.inflate(R.menu.menu_delete, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plan_manage_detail, parent, false);
        ButterKnife.bind(this, v);
        // The progress attachment row shows an add icon that starts the file chooser. The plan's
        // attachment row hides its icon because it is download only. Both contents get the primary
        // colour to mark them as tappable.
        tvProgressfilepath.getIvLogo().setVisibility(View.VISIBLE);
        tvProgressfilepath.getIvLogo().setImageResource(R.drawable.add_address);
        tvProgressfilepath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        tvFilepath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        tvFilepath.getIvLogo().setVisibility(View.INVISIBLE);
        // Runs after ButterKnife.bind because it writes into the bound views.
        fillFields();
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the item as handled here; other items fall through to the base class.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_delete:
                deleteProgress();
                break;
            case R.id.menu_item_confirm:
                // validateInput shows its own toast on failure, so nothing more is needed when it
                // returns false.
                if (validateInput()) {
                    submitProgress();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Checks run in order and the first failure stops with a toast. For example, an empty percent
     * or description gives complete_hint, "abc" parses to -1 and "150" is out of range (both give
     * finishPercentError), "100" with the box unchecked gives chooseBrforeHandr, and "80" passes.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etFinishPercent.getTextContent()) || TextUtils
                .isEmpty(etPlanProgressDesc.getTextContent())) {
            ToastUtil.show(R.string.complete_hint);
            return false;
        } else {
            int x;
            try {
                x = Integer.parseInt(etFinishPercent.getTextContent());
            } catch (NumberFormatException e) {
                x = -1;
            }
            if (x < 0 || x > 100) {
                Toast.makeText(getActivity(), R.string.finishPercentError, Toast
                        .LENGTH_SHORT).show();
                return false;
            }
            // Reached only after the parse at 235 succeeded on the same text, so this parse cannot
            // throw.
            int finishPercent = Integer.parseInt(etFinishPercent.getTextContent().trim());
            // A 100% entry must be marked finished. Checking the box sets 100 through the listener
            // in fillFields, so the reverse case is handled there.
            if (!cbIsFinish.getCbCheck().isChecked() && finishPercent == 100) {
                ToastUtil.show(R.string.chooseBrforeHandr);
                return false;
            }
        }
        return true;
    }

    private void fillFields() {
        // Plan fields are always filled; only the progress section below depends on the mode.
        llFinishProcess.setVisibility(View.VISIBLE);
        etPlantitle.setTextContent(planManage.getPlantitle());
        tvExcname.setTextContent(planManage.getExcname());
        tvProjectname.setTextContent(planManage.getProjectname());
        tvPlanStartTime.setTextContent(planManage.getPlanStartTime());
        etPlanContentDesc.setTextContent(planManage.getPlanContentDesc());
        tvPlanEndTime.setTextContent(planManage.getPlanEndTime());
        tvCorname.setTextContent(planManage.getCorname());
        tvTaskvisibility.setTextContent(planManage.getTaskvisibility());
        tvFilepath.setTextContent(FileUtil.getFileName(planManage.getFilepath()));
        if (planProgress != null) {
            etPlanProgressDesc.setTextContent(planProgress.getExcDesc());
            // Checked only when ifend equals the literal status string. Comparing on the literal
            // means a null ifend simply leaves the box unchecked.
            cbIsFinish.getCbCheck().setChecked("已完成".equals(planProgress.getIfend()));
            // Adds a percent sign, so comprate "60" shows "60%" and null shows "0%". The field is
            // locked in this mode and the confirm menu is absent, so validateInput never parses
            // this text.
            etFinishPercent.setTextContent(String.format("%s%%", planProgress.getComprate() !=
                    null ? planProgress.getComprate() : 0));
            tvAttentPerson.setTextContent(planProgress.getStaffname());
            tvProgressfilepath.setTextContent(FileUtil.getFileName(planProgress.getFilepath()));
            tvRegStaffName.setTextContent(planProgress.getRegStaffName());
            tvRegDate.setTextContent(planProgress.getRegDate());
            // Locks every progress input and hides the add icon, so an existing entry cannot be
            // edited or given a new file.
            etPlanProgressDesc.setInputEnabled(false);
            cbIsFinish.getCbCheck().setEnabled(false);
            etFinishPercent.setInputEnabled(false);
            tvAttentPerson.setInputEnabled(false);
            tvProgressfilepath.getIvLogo().setVisibility(View
                    .INVISIBLE);
        } else {
            // In create mode the registrant is the current user and the date is today in
            // yyyy-MM-dd. Completion state and percent start from the plan's own values.
            tvRegStaffName.setTextContent(currentUser.getRealName());
            tvRegDate.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
            cbIsFinish.getCbCheck().setChecked("已完成".equals(planManage.getIfend()));
            etFinishPercent.setTextContent(planManage.getComprate());
            // Only the plan's executor, matched by job number ignoring case, may change completion
            // and percent. Anyone else submits the plan's values unchanged.
            if (planManage.getExcjobno().equalsIgnoreCase(currentUser.getJobNumber())) {
                cbIsFinish.getCbCheck().setEnabled(true);
                etFinishPercent.setInputEnabled(true);
            } else {
                cbIsFinish.getCbCheck().setEnabled(false);
                etFinishPercent.setInputEnabled(false);
            }
        }
        // Registered after the setChecked calls above, so loading the stored state does not
        // overwrite the percent. From here on, checking forces "100" and locks the field, while
        // unchecking unlocks it and resets it to "0".
        cbIsFinish.getCbCheck().setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etFinishPercent.setTextContent("100");
                    etFinishPercent.setInputEnabled(false);
                } else {
                    etFinishPercent.setInputEnabled(true);
                    etFinishPercent.setTextContent("0");
                }
            }
        });
        // Opens the download dialog only when the plan has a non-empty attachment path; otherwise
        // the tap does nothing.
        tvFilepath.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planManage != null && !TextUtils.isEmpty(planManage.getFilepath()))

                {
                    showDownloadDialog(planManage.getFilepath());
                }
            }
        });
        tvAttentPerson.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result comes back under searchPersonRequestCode with the job code
                // and name in string-keyed extras.
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, searchPersonRequestCode);
            }
        });
        // The icon is hidden in view mode, so only create mode can start the chooser.
        tvProgressfilepath.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser(pickFileRequestCode);
            }
        });
        tvProgressfilepath.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads only a saved entry's attachment. In create mode planProgress is null,
                // so tapping the freshly uploaded file name does nothing.
                if (planProgress != null && !TextUtils.isEmpty(planProgress.getFilepath()))

                {
                    showDownloadDialog(planProgress.getFilepath());
                }
            }
        });
    }

    /**
     * Builds the save request for a new entry: mainid links it to the plan, id is the fragment's
     * uuid, and ifend is "1" or "0" from the checkbox. The executor fields come from the plan, not
     * from the current user. The progress dialog is shown before posting and dismissed by the
     * shared callback on both success and error.
     */
    private void submitProgress() {
        String address = ApiConst.getUrl("/velvenorUI/planAndAssessInCould/standard" +
                "/scheduleManager/rPlanExcOther/appSaveRPlanExcOther.ht");
        ParamsNotEmpty mParams = new ParamsNotEmpty();
        mParams.put("mainid", planManage.getId());
        mParams.put("id", uuid);
        mParams.put("excDesc", etPlanProgressDesc.getTextContent());
        if (cbIsFinish.getCbCheck().isChecked()) {
            mParams.put("ifend", "1");
        } else {
            mParams.put("ifend", "0");
        }
        mParams.put("comprate", etFinishPercent.getTextContent());
        mParams.put("excjobno", planManage.getExcjobno());
        mParams.put("excname", planManage.getExcname());
        mParams.put("excdeptname", planManage.getExcdeptname());
        mParams.put("staffcode", staffJobCode);
        mParams.put("staffname", staffName);
        mParams.put("filepath", uploadedFilePath);
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(address, mParams.getParams(), createResponseCallback());
    }

    private void deleteProgress() {
        String address = ApiConst.getUrl("/velvenorUI/planAndAssessInCould/standard" +
                "/scheduleManager/rPlanExcOther/appDeleteById.ht");
        ParamsNotEmpty mParams = new ParamsNotEmpty();
        // planProgress is non-null here because the delete menu exists only in view mode.
        mParams.put("id", planProgress.getId());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(address, mParams.getParams(), createResponseCallback());
    }

    /**
     * A result of "1" shows the server message, sets RESULT_OK and finishes the activity. A result
     * of "0" shows the server message and stays on the screen. Any other result, null, or
     * unparsable JSON shows failure_operation. A network error only dismisses the progress dialog.
     */
    public VolleyResponse createResponseCallback() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if (message != null && "1".equalsIgnoreCase(message.getResult())) {
                        ToastUtil.show(message.getMessage());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else if (message != null && "0".equalsIgnoreCase(message.getResult())) {
                        ToastUtil.show(message.getMessage());
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        };
    }

    private void showDownloadDialog(String filePath) {
        // Passes an empty first argument with the path and targets this fragment, so any result
        // reaches onActivityResult.
        DialogFragment downloadDialog = ExtraDownLoadDialogFragment.newInstance("",
                filePath);
        FragmentManager fm = getFragmentManager();
        downloadDialog.setTargetFragment(this, 0);
        downloadDialog.show(fm, "");
    }

    private void openFileChooser(int requestCode) {
        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE, shown through a chooser,
        // lists every app that can return an openable file.
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = Intent.createChooser(target, getString(R.string.chooseFileExplorer));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickFileRequestCode) {
                String path = getPathFromIntent(data);
                // getPathFromIntent has already shown a toast when the path is empty, so the
                // upload is skipped silently.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // The upload dialog gets the local path and this entry's uuid. It reports back to
                // this fragment with request code 1, which the next branch handles.
                FileUploadDialgFragment fileUploadDialgFragment = FileUploadDialgFragment.newInstance
                        (path, uuid, "plancp" +
                                ".r_plan_exc_other", true);
                fileUploadDialgFragment.setTargetFragment(this, 1);
                fileUploadDialgFragment.show(mActivity.getSupportFragmentManager(), "");
            }
            if (requestCode == 1) {
                // Stores the server-side path for submitProgress and shows only the file name.
                uploadedFilePath = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                tvProgressfilepath.setTextContent(FileUtil.getFileName(uploadedFilePath));
            }
            if (requestCode == searchPersonRequestCode) {
                // Stores the picked person's job code and name for the save request and shows the
                // name.
                staffJobCode = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                staffName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                tvAttentPerson.setTextContent(staffName);
            }
        }
    }

    /**
     * Resolves the returned content URI to a local path through FileUtil. A null path shows
     * fileNotFound and returns "". A non-null path is returned as absolute without checking that
     * the file exists.
     */
    private String getPathFromIntent(Intent data) {
        String filepath = FileUtil.getPath(getActivity(), data
                .getData());
        File theFile = null;
        if (filepath != null) {
            theFile = new File(filepath);
        }
        if (theFile == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT)
                    .show();
            filepath = "";
        } else {
            filepath = theFile.getAbsolutePath();
        }
        return filepath;
    }
}
