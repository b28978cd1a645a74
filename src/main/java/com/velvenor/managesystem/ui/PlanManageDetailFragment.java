/*
 * Shows one plan record read-only, lets the user open its attachment or pick a person to follow
 * it, and deletes it after confirmation. The plan arrives as a serializable argument put in by
 * newInstance and read in onCreate, so the fragment must be built through newInstance or
 * getArguments() returns null. onCreateView binds the views and fills them from that plan. The
 * confirm dialog, person search and upload dialogs all report back through onActivityResult, where
 * the request code picks the branch. A successful delete sets RESULT_OK and finishes the host
 * activity, which tells the list screen to reload.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;

import org.json.JSONException;

public class PlanManageDetailFragment extends BaseFragment {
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
     * Request codes that onActivityResult uses to tell apart results from the screens and dialogs
     * this fragment starts.
     */
    private final int requestPersonSearch = 0;
    private final int requestProgressFile = 1;
    private final int requestReserved = 2;
    private final int requestFileUpload = 3;
    /**
     * Passed as the confirm dialog's target request code, so a positive answer arrives in
     * onActivityResult and triggers deletePlan.
     */
    private final int requestDelete = 4;
    /**
     * Key for the serialized PlanManage; PlanManageListFragment uses the same key when it puts the
     * plan into the intent for PlanManagePagerActivity.
     */
    protected static final String extraValue = PlanManagePagerActivity.class.getSimpleName() + "EXTRA_VALUE";
    protected static final String extraProgressValue = PlanManagePagerActivity.class.getSimpleName() +
            "EXTRA_PROGRESSVALUE";
    private PlanManage plan;

    public PlanManageDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Reads the plan here rather than in onCreateView because the title and fillViews both
        // need it.
        plan = (PlanManage) getArguments().getSerializable(extraValue);
        setTitleCustom(plan.getPlantitle());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
    }

    /**
     * Home closes the activity and delete asks for confirmation first; any other item goes to the
     * superclass, whose answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandle = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_delete:
                showDeleteConfirm();
                break;
            default:
                isHandle = super.onOptionsItemSelected(item);
        }
        return isHandle;
    }

    /**
     * Makes this fragment the dialog's target so that its answer comes back as an activity result
     * under requestDelete.
     */
    private void showDeleteConfirm() {
        String message = "确定要删除工作日程？";
        DialogFragment dialog = BaseConfirmDialogFragment.newInstance(message);
        FragmentManager fm = getFragmentManager();
        dialog.setTargetFragment(this, requestDelete);
        dialog.show(fm, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_manage_detail, container, false);
        ButterKnife.bind(this, view);
        // The two attachment rows get the primary colour; the plan's attachment row opens a
        // download when tapped.
        tvProgressfilepath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        tvFilepath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        tvFilepath.getIvLogo().setVisibility(View.INVISIBLE);
        fillViews();
        return view;
    }

    /**
     * The finish-progress section is always hidden here, so only the plan's registered fields are
     * shown. The attachment row shows just the file name taken from the stored path.
     */
    private void fillViews() {
        llFinishProcess.setVisibility(View.GONE);
        etPlantitle.setTextContent(plan.getPlantitle());
        tvExcname.setTextContent(plan.getExcname());
        tvProjectname.setTextContent(plan.getProjectname());
        tvPlanStartTime.setTextContent(plan.getPlanStartTime());
        etPlanContentDesc.setTextContent(plan.getPlanContentDesc());
        tvPlanEndTime.setTextContent(plan.getPlanEndTime());
        tvCorname.setTextContent(plan.getCorname());
        tvTaskvisibility.setTextContent(plan.getTaskvisibility());
        tvFilepath.setTextContent(FileUtil.getFileName(plan.getFilepath()));
        tvRegStaffName.setTextContent(plan.getRegStaffName());
        tvRegDate.setTextContent(plan.getRegDate());

        tvFilepath.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plan with no attachment path does nothing when tapped, so the download dialog
                // never gets an empty path.
                if (plan != null && !TextUtils.isEmpty(plan.getFilepath()))
                    downloadFile(plan.getFilepath());
            }
        });
        tvAttentPerson.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                // The form extra selects the common mode of the person search; its result returns
                // under requestPersonSearch.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestPersonSearch);
            }
        });
    }

    /**
     * Opens the download dialog for the full stored path, with an empty first argument and this
     * fragment as its target.
     */
    private void downloadFile(String fileUri) {
        DialogFragment dialog = ExtraDownLoadDialogFragment.newInstance("", fileUri);
        FragmentManager fm = getFragmentManager();
        dialog.setTargetFragment(this, 0);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored in every branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestFileUpload) {
                // An empty path means the chosen file could not be resolved; getPathFromIntent has
                // already shown a toast.
                String path = getPathFromIntent(data);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // The upload dialog is tied to this plan's id; when it finishes, its result comes
                // back as requestProgressFile.
                DialogFragment dialog = FileUploadDialgFragment.newInstance(path, plan.getId(),
                        "imsifwj.wj_erp_o_enterpriseforum_main", true);
                dialog.setTargetFragment(this, requestProgressFile);
                dialog.show(mActivity.getSupportFragmentManager(), "");
            }
            if (requestCode == requestProgressFile) {
                // Only the file name part of the uploaded path is shown in the progress attachment
                // row.
                String filePath = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                tvProgressfilepath.setTextContent(FileUtil.getFileName(filePath));
            }
            if (requestCode == requestPersonSearch) {
                data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                String name = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                tvAttentPerson.setTextContent(name);
            }
            if (requestCode == requestDelete) {
                deletePlan();
            }
        }
    }

    /**
     * Posts the plan id to the delete endpoint behind a progress dialog, which both callbacks
     * dismiss first. A result of "1" shows the server message, reports RESULT_OK and closes the
     * screen. A result of "0" shows the server message and stays. Anything else, unparsable JSON
     * or a network error shows the generic failure toast.
     */
    private void deletePlan() {
        String jobUrl = "/portalUI/planAndAssessInCloud/standard/scheduleManager/rPlanManagerOther/appDeleteById" +
                ".ht";
        String url = ApiConst.buildUrl(jobUrl);
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", plan.getId());
        MyUtils.showProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgress();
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

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Turns the picked content URI into an absolute file path. When FileUtil cannot resolve it, a
     * toast is shown and "" is returned, which the caller treats as "stop".
     */
    private String getPathFromIntent(Intent data) {
        String filePath = FileUtil.getPath(getActivity(), data.getData());
        File uploadFile = null;
        if (filePath != null) uploadFile = new File(filePath);

        if (uploadFile == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
            filePath = "";
        } else {
            filePath = uploadFile.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * The only way the plan reaches onCreate; the plan must be serializable because it is stored
     * in the arguments bundle.
     */
    public static PlanManageDetailFragment newInstance(PlanManage plan) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraValue, plan);
        PlanManageDetailFragment fragment = new PlanManageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
