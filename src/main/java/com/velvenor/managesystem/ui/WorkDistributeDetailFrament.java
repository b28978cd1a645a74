/*
 * Lets a user create one task assignment under a parent plan and post it to the server. The parent
 * RPlanManager arrives in the fragment arguments. initData then fixes a fresh random record id and
 * empty executor and cooperator values, which the date picker, the two person-search screens and
 * the upload dialog fill in later through onActivityResult and callbacks. Saving runs validateForm
 * and then submitPlan, which posts the form with the record id and the parent's id. A result of
 * "1" finishes the host with RESULT_OK, and the list screen reacts to that by reloading.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class WorkDistributeDetailFrament extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_planContentDesc)
     MultiLinesViewNew  etPlanContentDesc;
    @BindView(R.id.tv_planEsteTime)
     SingleLineViewNew  tvPlanEsteTime;
    @BindView(R.id.tv_executor_distribute)
     SingleLineViewNew  tvExecutorDistribute;
    @BindView(R.id.tv_corporator)
     SingleLineViewNew  tvCorporator;
    @BindView(R.id.et_remark)
     MultiLinesViewNew  etRemark;
    @BindView(R.id.tv_extraFile_weekPlan)
     SingleLineViewNew  tvExtraFileWeekPlan;

    private RPlanManager planManager;

    /**
     * Set once per fragment in initData and used both as the upload owner id and as the saved
     * record's id. A file uploaded before saving is therefore tied to the record that submitPlan
     * posts.
     */
    private         String           recordId;
    /**
     * Job number of the chosen executor. It is set only from the single-person search result and
     * starts as an empty string.
     */
    private         String           excManId;
    private         String           excManName;
    /**
     * Cooperator ids and names as returned by the multi-person search. The ids are passed back to
     * that screen in the EXTRA_JOB extra whenever it is opened again.
     */
    private         String           coopManIds;
    private         String           coopManNames;
    /**
     * Starts as the parent plan's attachment path and is replaced by the path a successful upload
     * returns. Both the download action and the save request read it.
     */
    private         String           docPath;
    /**
     * These request codes tell the three result sources apart in onActivityResult. The date code
     * is given to showDialog, while the other two go to startActivityForResult.
     */
    private final   int              requestExecutor     = 1;
    private final   int              requestCooperator   = 2;
    private final   int              requestDate         = 3;
    /**
     * Key for the parent plan both in the launching intent and in the fragment arguments. The
     * detail activity and newInstance use the same key.
     */
    protected static final String extraProcessContent = WorkDistributeListActivity.class.getSimpleName
            () + "EXTRA_PROCESSCONTENT";

    public WorkDistributeDetailFrament() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("任务分配详情");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_distribute, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing argument falls back to an empty RPlanManager, so the getters used later run on
        // a blank object instead of on null.
        planManager = (RPlanManager) getArguments().getSerializable(extraProcessContent);
        if (planManager == null) {
            planManager = new RPlanManager();
        }

        recordId = UUID.randomUUID().toString();
        excManId = "";
        excManName = "";
        coopManIds = "";
        coopManNames = "";
        docPath = planManager.getDocPath();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The three rows route content taps to onClick, which tells them apart by the Integer tag
        // on the tapped view.
        tvPlanEsteTime.setOnClickContentListener(this);
        tvExecutorDistribute.setOnClickContentListener(this);
        tvCorporator.setOnClickContentListener(this);
        tvExtraFileWeekPlan.setTextContent(FileUtil.getFileName(planManager.getDocPath()));
        tvExtraFileWeekPlan.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a file opens the upload dialog with the file path, this record's id and
                // the table name. Only a non-empty returned path replaces docPath and the shown
                // name, so an empty reply keeps the earlier attachment.
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new
                        ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String fileName, String filePath, int id) {
                        if (!MyStringUtil.isEmpty(filePath)) {
                            showDialog(FileUploadDialgFragment.newInstance
                                    (filePath, recordId, "plancp.r_plan_manager", false)
                                    .setCallBack(new FileUploadDialgFragment.CallBack() {
                                        @Override
                                        public void onUploadSuccess(String docPath) {
                                            if (!MyStringUtil.isEmpty(docPath)) {
                                                WorkDistributeDetailFrament.this.docPath = docPath;
                                                tvExtraFileWeekPlan.setTextContent(FileUtil.getFileName(docPath));
                                            }
                                        }
                                    }), 0);
                        }
                    }
                }), 0);
            }
        });
        tvExtraFileWeekPlan.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download is offered only while a file name is shown, and it fetches whatever
                // docPath holds at that moment.
                if (!TextUtils.isEmpty(tvExtraFileWeekPlan.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", docPath));
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save_delete_no_icon, menu);
        // Hides the item at index 1 of the inflated menu; the save item is handled in
        // onOptionsItemSelected.
        menu.getItem(1).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            // Finishing here sets no result, so the list screen does not reload.
            getActivity().finish();
            break;
        case R.id.menu_item_save:
            // Nothing is sent unless validateForm passes.
            if (validateForm()) {
                submitPlan();
            }
            break;
        default:
            b = super.onOptionsItemSelected(item);
            break;
        }
        return b;
    }

    private boolean validateForm() {
        // Checks the displayed texts, not the stored ids. The executor row only gets text from a
        // search result, and that same result also sets excManId.
        if (TextUtils.isEmpty(etPlanContentDesc.getTextContent()) || TextUtils.isEmpty
                (tvExecutorDistribute.getTextContent())) {
            ToastUtil.show(R.string.complete_hint);
            return false;
        }
        return true;
    }

    private void submitPlan() {
        String url = ApiConst.getFullUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager" +
                "/rPlanManager/saveTaskAssignForApp.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", recordId);
        params.put("planSourceId", planManager.getId());
        params.put("planContentDesc", etPlanContentDesc.getTextContent());
        // The estimated time is added only when a date was picked. The other fields are put even
        // when they are empty.
        if (!MyStringUtil.isEmpty(tvPlanEsteTime.getTextContent())) {
            params.put("planEsteTime", tvPlanEsteTime.getTextContent());
        }
        params.put("excManId", excManId);
        params.put("excManName", excManName);
        params.put("coopManIds", coopManIds);
        params.put("coopManNames", coopManNames);
        params.put("remark", etRemark.getTextContent());
        // docBlob carries the displayed file name, while docPath carries the stored path.
        params.put("docBlob", tvExtraFileWeekPlan.getTextContent());
        params.put("docPath", docPath);

        // The progress dialog is dismissed in onVolleyResponse and onVolleyError.
        MyUtils.showProgressDialog(getActivity());
        // The reply is handled by the listener built in createResponseListener.
        mActivity.volleyPost(url, params.getParams(), createResponseListener());
    }

    public VolleyResponse createResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                // A result of "1" shows the message, sets RESULT_OK and closes the screen. A
                // result of "0" shows the server message and keeps the form open. Anything else,
                // including a null result, shows the generic failure text.
                if (message.getResult() != null && "1".equalsIgnoreCase(message.getResult())) {
                    ToastUtil.show(message.getMessage());
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else if ("0".equalsIgnoreCase(message.getResult())) {
                    ToastUtil.show(message.getMessage());
                } else {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On a network error only the progress dialog is closed, and the form keeps what
                // was entered.
                MyUtils.dismissProgressDialog();
            }
        };
    }

    public static WorkDistributeDetailFrament newInstance(RPlanManager rPlanManager) {
        Bundle args = new Bundle();
        // Stores the plan in the arguments under extraProcessContent so that initData can read it
        // back, including after the framework re-creates the fragment.
        args.putSerializable(extraProcessContent, rPlanManager);
        WorkDistributeDetailFrament fragment = new WorkDistributeDetailFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Views without an Integer tag are ignored.
        if (view.getTag() instanceof Integer) {
            switch ((int) view.getTag()) {
            case R.id.tv_planEsteTime: {
                // The date dialog starts on today and answers through onActivityResult with
                // requestDate.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()), requestDate);
                break;
            }
            case R.id.tv_executor_distribute:
                intent = new Intent(getActivity(), SearchPersonActivity.class);
                // Both searches pass the COMMON form mode. Only the multi-person search also
                // receives the current cooperator ids.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestExecutor);
                break;
            case R.id.tv_corporator:
                intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", coopManIds);
                startActivityForResult(intent, requestCooperator);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imeiStringR;
        // A cancelled result changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == requestDate) {
            // Formats the returned date as year-month-day text, which submitPlan later sends as
            // planEsteTime.
            imeiStringR = MyDateUtil.dateToString((Date) data.getSerializableExtra
                    ("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            tvPlanEsteTime.setTextContent(imeiStringR);
        }
        if (requestCode == requestExecutor) {
            // The single search returns a CustomerDialog. Its job number becomes excManId and its
            // name is shown in the executor row.
            CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            excManName = dialog.getName();
            excManId = dialog.getJobNo();
            tvExecutorDistribute.setTextContent(excManName);
        }
        if (requestCode == requestCooperator) {
            // The names and ids strings replace the previous cooperator selection as a whole.
            coopManNames = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
            coopManIds = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            tvCorporator.setTextContent(coopManNames);
        }
    }
}
