/*
 * Shows one work task as a list screen: a header with the task's type, content, people, date
 * range, attachment, project and evaluation sits above a paged list of progress entries loaded
 * from the server. planManager comes from the launch parameters and feeds both the header and the
 * list query. It is replaced by reloadPlanDetail when a child screen returns RESULT_OK.
 * canEditProcess is fixed in initData and decides whether progress can be added, whether entries
 * can be deleted and which menu items appear. Deleting the task itself also depends on who
 * registered it, its kind and its evaluation status.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.WorkProcessDetailAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.rPlanExcSub;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class WorkDetailListFragment extends BaseListFragment {
    @BindView(R.id.tv_workType)
    TextView mTvWorkType;
    @BindView(R.id.tv_workPersonAndDate)
    TextView mTvWorkPersonAndDate;
    @BindView(R.id.tv_workContent)
    TextView mTvWorkContent;
    @BindView(R.id.tv_workProject)
    TextView mTvWorkProject;
    @BindView(R.id.tv_workFile)
    TextView mTvWorkFile;
    @BindView(R.id.tv_workCooperator)
    TextView mTvWorkCooperator;
    @BindView(R.id.tv_workProcess)
    TextView mTvWorkProcess;
    @BindView(R.id.ll_file_holder)
    LinearLayout mLlFileHolder;
    @BindView(R.id.rb_workEvaluate)
    RatingBar mRbWorkEvaluate;
    @BindView(R.id.tv_workEvaluate)
    TextView mTvWorkEvaluate;
    @BindView(R.id.rl_evaluate)
    RelativeLayout mRlEvaluate;
    @BindView(R.id.tv_workEvaluate_worst)
    TextView mTvWorkEvaluateWorst;
    @BindView(R.id.tv_workEvaluate_bad)
    TextView mTvWorkEvaluateBad;
    @BindView(R.id.tv_workEvaluate_normal)
    TextView mTvWorkEvaluateNormal;
    @BindView(R.id.tv_workEvaluate_good)
    TextView mTvWorkEvaluateGood;
    @BindView(R.id.tv_workEvaluate_best)
    TextView mTvWorkEvaluateBest;
    @BindView(R.id.tv_ratingName)
    TextView mTvRatingName;
    @BindView(R.id.tv_workDivider)
    TextView mTvWorkDivider;
    /**
     * Shared floating button. When the task is editable it opens the progress editor. If the user
     * can also evaluate, it is set up again with the evaluate icon and listener, so evaluation
     * wins when both apply.
     */
    private FloatingActionButton fab;
    /**
     * Score labels from worst to best (very bad, fairly bad, average, good, very good);
     * getScoreLevelName indexes them by score/20 minus one.
     */
    private String[] evaluateLevels = {"很差", "较差", "一般", "不错", "很好"};
    /**
     * The task shown; it is not null after initData and is reassigned by reloadPlanDetail. The
     * click listeners read this field when clicked, so they see the reloaded task.
     */
    protected RPlanManager planManager;
    /**
     * Backing list handed once to the adapter; resolveResponse changes it in place so the adapter
     * shows new rows after notifyDataSetChanged.
     */
    private ArrayList<rPlanExcSub> processDetails;
    /**
     * Created on the first server response rather than in initView.
     */
    private WorkProcessDetailAdapter adapter;
    /**
     * False only when launched with type 1; read by the adapter, the progress title, the fab and
     * the options menu.
     */
    private boolean canEditProcess;

    @Override
    public void initData() {
        super.initData();
        // Progress entries are fetched page by page; resolveResponse clears the list only on page
        // 1.
        setIsPaging(true);
        // Falls back to an empty RPlanManager when the item is missing or of another type, so
        // later getter calls don't fail on a null plan.
        planManager = mBaseParams.getItem() instanceof RPlanManager
                ? (RPlanManager) mBaseParams.getItem()
                : new RPlanManager();
        processDetails = new ArrayList<>();
        // type 1 opens the detail read-only: progress can't be edited
        canEditProcess = mBaseParams.getType() != 1;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("工作任务详情");
        // The header is inflated without a parent and bound before any field is used, since the
        // bound views are null until bind runs.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_work_detail, null, false);
        ButterKnife.bind(this, headerView);
        mTvWorkType.setText(planManager.getPlanKindName());
        mTvWorkContent.setText(planManager.getPlanContentDesc());
        // Attachment row: hidden when there is neither a project name nor a file path. The divider
        // appears only when both exist; a project with no file shows the project alone without a
        // divider.
        if (MyStringUtil.isEmpty(planManager.getProjectName()) && MyStringUtil.isEmpty(planManager.getDocPath())) {
            mLlFileHolder.setVisibility(View.GONE);
        }
        if (!MyStringUtil.isEmpty(planManager.getProjectName()) && !MyStringUtil.isEmpty(planManager.getDocPath())){
            mTvWorkDivider.setVisibility(View.VISIBLE);
        }
        if (!MyStringUtil.isEmpty(planManager.getDocPath())) {
            // Shows only the file name taken from the attachment path after the "attachment:"
            // label; tapping it opens the download dialog.
            mTvWorkFile.setText("附件：" + FileUtil.getFileName(planManager.getDocPath()));
            mTvWorkFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because planManager may have been replaced by a
                    // reload since the listener was set.
                    if (!MyStringUtil.isEmpty(planManager.getDocPath())) {
                        showDialog(ExtraDownLoadDialogFragment.newInstance("", planManager.getDocPath()),0);
                    }
                }
            });
        }
        if (!MyStringUtil.isEmpty(planManager.getProjectName())) {
            mTvWorkProject.setText(planManager.getProjectName());
            mTvWorkProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProjectLedger();
                }
            });
        }

        mTvWorkCooperator.setText("配合人：" + MyStringUtil.nullToEmpty(planManager.getCoopManNames()));
        // The header is added here, before resolveResponse sets the list adapter, which keeps the
        // older ListView rule that headers come before the adapter.
        mListview.addHeaderView(headerView);
        refreshHeaderInfo();


        // Editable mode: both the progress title and the fab open the progress editor with request
        // code 1. The "+" prefix marks the title as tappable.
        if (canEditProcess){
            mTvWorkProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProcessEdit();
                }
            });

            fab = getFamButton();
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProcessEdit();
                }
            });
            mTvWorkProcess.setText("+进展情况");
        }else {
            mTvWorkProcess.setText("进展情况");
        }

        // Evaluation takes over the same fab with request code 2. onActivityResult reloads the
        // plan for that code and then shows or hides the fab.
        if(planManager.isCanEvaluate(mCurrentUser.getJobNumber())){
            fab = getFamButton();
            fab.setImageResource(R.drawable.ic_evaluate);
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseParams baseParams = new BaseParams();
                    baseParams.setItem(planManager);
                    BaseVolleyActivity.newInstance(WorkDetailListFragment.this, WorkEvaluateDetailActivity.class, baseParams, 2);
                }
            });

        }
    }

    /**
     * Fetches the full project record for the task's project id and opens the project ledger
     * screen with from=1 and request code 0. Nothing happens when the project id is null, and a
     * network error only closes the loading dialog.
     */
    private void openProjectLedger() {
        if(planManager!=null&&planManager.getProjectId()!=null){
            final String url= ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/get.ht");
            ParamsNotEmpty paramsNotEmpty=new ParamsNotEmpty();
            paramsNotEmpty.put("getFlag","mobile");
            paramsNotEmpty.put("projectId",planManager.getProjectId());
            MyUtils.showLoadingDialog(mActivity,"获取项目信息");
            mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError volleyError) {
                    MyUtils.dismissLoadingDialog();
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    MyUtils.dismissLoadingDialog();
                    BaseOriginal<ProjectLedger>baseOriginal=new Gson().fromJson(response,new TypeToken<BaseOriginal<ProjectLedger>>(){}.getType());

                    // A response without data shows a failure toast instead of opening the ledger
                    // screen.
                    if (baseOriginal .getData()==null){
                        ToastUtil.showText("获取项目信息失败!");
                    }else {
                        ProjectLedgerAddActivity.newInstance(WorkDetailListFragment.this,ProjectLedgerAddActivity.class,
                                new BaseParams().setItem(baseOriginal.getData()).setFrom(1),0);
                    }
                }
            });
        }
    }

    /**
     * Redraws the header parts that can change after a reload: the person and date range, and the
     * evaluation block. The range ends at planActeTime, or at today's date formatted as yyyy-MM-dd
     * when that is empty.
     */
    protected void refreshHeaderInfo() {
        mTvWorkPersonAndDate.setText(planManager.getExcManName() + "   " + planManager.getRegDate() + " ~ "
                + (MyStringUtil.isEmpty(planManager.getPlanActeTime())
                ? MyDateUtil.formatDate(new Date(),"yyyy-MM-dd")
                : planManager.getPlanActeTime()));

        // The evaluation block is shown when there is a non-zero score or evaluation text. A null
        // or 0 score with empty text leaves its visibility unchanged.
        if ((planManager.getResultScore() != null && planManager.getResultScore() !=0) || !MyStringUtil.isEmpty(planManager.getResultDescEvalu())) {
            mRlEvaluate.setVisibility(View.VISIBLE);
            mTvWorkEvaluate.setText(planManager.getResultDescEvalu());
            // the evaluate style is either "star" (rating bar) or "emotion" (icons)
            if(!MyStringUtil.isEqual("emotion", SharedPreferencesUtil.getString(mActivity,"KEY_PLAN_EVALUATE","star"))) {

                mRbWorkEvaluate.setVisibility(View.VISIBLE);
                mTvRatingName.setVisibility(View.VISIBLE);
                mTvRatingName.setText(getScoreLevelName(planManager.getResultScore()));
                mTvRatingName.setTextColor(getResources().getColor(R.color.blue_click));
                if (planManager.getResultScore() != null) {
                    // Float division maps the 0–100 score onto stars: 60 gives 3.0 and 70 gives
                    // 3.5.
                    mRbWorkEvaluate.setRating(planManager.getResultScore() / 20);
                }
            }else {
                highlightEvaluateLevel(planManager.getResultScore());
            }
        }
    }

    /**
     * Truncates score/20 and subtracts one to pick a label. For example, 60 → 3 → index 2
     * "average", 35 → 1 → index 0, and 100 → 5 → index 4. Scores below 20, scores of 120 or more,
     * and null all give null.
     */
    protected String getScoreLevelName(Float resultScore) {
        String ratingName = null;
        if (resultScore != null) {
            int level = (int) (resultScore / 20) - 1;
            if (level >= 0 && level <= 4) {
                ratingName = evaluateLevels[level];
            }
        }
        return ratingName;
    }

    /**
     * Emotion style: highlights one of five icons by rounding score/20 up, so 35 → 2 (bad) and 60
     * → 3 (normal). The score is read from planManager. A score of 0 or above 100 matches no case
     * and leaves every icon as it was.
     */
    private void highlightEvaluateLevel(Float resultScore) {
        if (planManager.getResultScore() != null){
            switch ((int) Math.ceil(planManager.getResultScore()/20)){
                case 1:setEvaluateStyle(mTvWorkEvaluateWorst,R.drawable.ic_evaluate_worst_select,R.color.blue_click);break;
                case 2:setEvaluateStyle(mTvWorkEvaluateBad,R.drawable.ic_evaluate_bad_select,R.color.blue_click);break;
                case 3:setEvaluateStyle(mTvWorkEvaluateNormal,R.drawable.ic_evaluate_normal_select,R.color.blue_click);break;
                case 4:setEvaluateStyle(mTvWorkEvaluateGood,R.drawable.ic_evaluate_good_select,R.color.blue_click);break;
                case 5:setEvaluateStyle(mTvWorkEvaluateBest,R.drawable.ic_evaluate_best_select,R.color.blue_click);break;
            }
        }
    }

    /**
     * Shows the given label with the chosen icon above its text, drawn in the given color.
     */
    private void setEvaluateStyle(TextView evaluate,int picId,int colorId){
        evaluate.setVisibility(View.VISIBLE);
        evaluate.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(picId),null,null);
        evaluate.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Request code 1 makes onActivityResult reload both the plan and the progress list when the
     * editor returns RESULT_OK.
     */
    private void openProcessEdit() {
        BaseParams baseParams = new BaseParams();
        baseParams.setItem(planManager);
        BaseVolleyActivity.newInstance(this, WorkProcessEditActivity.class, baseParams, 1);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/getList.ht";
    }

    /**
     * The list request selects progress entries by the task's id, sent as mainId.
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("mainId", planManager.getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<rPlanExcSub> baseOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<rPlanExcSub>>(){}.getType());
        // The adapter is built once around processDetails; later responses only change the list's
        // contents.
        if (adapter == null) {
            // The adapter gets the edit flag and the current user's job number. Its delete
            // callback asks for confirmation before calling deleteDetail, and a null entry is
            // ignored.
            adapter = new WorkProcessDetailAdapter(mActivity, processDetails, canEditProcess, mCurrentUser.getJobNumber(), new WorkProcessDetailAdapter.Callback() {
                @Override
                public void onDelete(final rPlanExcSub detail) {
                    if (detail != null) {
                        showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                            @Override
                            public void select() {
                                deleteDetail(detail.getId());
                            }

                            @Override
                            public void selectCancle() {

                            }
                        }),0);
                    }
                }
            });
            setListAdapter(adapter);
        }
        // Page 1 replaces the rows and later pages append to them.
        if (isPaging() && getCurrentPage() == 1) {
            processDetails.clear();
        }
        processDetails.addAll(baseOriginal.getRows());
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes one progress entry. A result of 1 reloads the list from the top, any other result
     * shows a failure toast, and a network error only closes the loading dialog.
     */
    private void deleteDetail(String id) {
        final String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/deleteForApp.ht");
        final ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", id);
        MyUtils.showLoadingDialog(mActivity, "正在删除");
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoadingDialog();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoadingDialog();
                Base base = new Gson().fromJson(response, Base.class);
                if (base.getResult() != 1) {
                    ToastUtil.showText("删除失败!");
                } else {
                    ToastUtil.showText("删除成功!");
                    refreshFromTop();
                }
            }
        });
    }

    /**
     * Menu items follow the same flags as the header. Conversion and distribution need edit
     * rights, the related list is hidden when from is 3, and delete is made visible only when the
     * task is editable and canDeletePlan passes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_work_detail, menu);
        MenuItem deletePlan = menu.findItem(R.id.menu_item_delete);
        MenuItem convertProcess = menu.findItem(R.id.menu_item_convert);
        MenuItem distribute = menu.findItem(R.id.menu_item_distribute);
        MenuItem related = menu.findItem(R.id.menu_item_related);

        if (!canEditProcess) {
            convertProcess.setVisible(false);
            distribute.setVisible(false);
        }
        // opened from a related list: don't offer the related list again
        if (mBaseParams.getFrom() == 3) {
            related.setVisible(false);
        }

        if (canEditProcess) {
            if (canDeletePlan(planManager)) {
                deletePlan.setVisible(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                confirmDeletePlan(planManager);
                break;
            case R.id.menu_item_convert:
                // The plan goes to the conversion screen as an intent extra, so RPlanManager must
                // be Serializable or Parcelable.
                Intent intent = new Intent(getActivity(), WorkprocessConvertActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", planManager);
                startActivity(intent);
                break;
            case R.id.menu_item_related:
                openRelatedList();
                break;
            case R.id.menu_item_distribute:
                intent = new Intent(getActivity(), WorkDistributeListActivity.class);
                intent.putExtra(WorkDistributeListFragment.extraContent, planManager);
                startActivity(intent);
                break;
            default:
                // Items not handled here go to the superclass so its own menu handling still runs.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Request code 1 means a RESULT_OK from the related screen also reloads the plan and the
     * progress list.
     */
    protected void openRelatedList() {
        BaseParams baseParams = new BaseParams();
        baseParams.setItem(planManager);
        baseParams.setFrom(3);
        BaseVolleyActivity.newInstance(this, WorkRelatedListActivity.class, baseParams, 1);
    }

    /**
     * Runs the same rules as canDeletePlan, in order, and toasts the first one that fails. The
     * task must be registered by the current user, must be of kind Temp (ignoring case), and must
     * be neither evaluated nor archived. Only then is confirmation asked before deletePlan.
     */
    protected void confirmDeletePlan(RPlanManager planManager) {
        if (planManager != null) {
            if (!MyStringUtil.isEqual(planManager.getExcManId(), mCurrentUser.getJobNumber())) {
                ToastUtil.showText("只能删除自己登记的任务!");
            } else if (!"Temp".equalsIgnoreCase(planManager.getPlanKindType())) {
                ToastUtil.showText("只能删除临时任务!");
            } else if ("archive".equalsIgnoreCase(planManager.getEvaStatus()) || "eval".equalsIgnoreCase(planManager.getEvaStatus())) {
                ToastUtil.showText("不能删除已评价或归档的任务!");
            } else {
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                    @Override
                    public void select() {
                        deletePlan();
                    }

                    @Override
                    public void selectCancle() {

                    }
                }),0);
            }
        }
    }

    /**
     * Quiet form of the checks in confirmDeletePlan, used only to decide whether the delete item
     * is shown.
     */
    private boolean canDeletePlan(RPlanManager rPlanManager) {
        boolean canDelete = MyStringUtil.isEqual(rPlanManager.getExcManId(), mCurrentUser.getJobNumber())
                && "Temp".equalsIgnoreCase(rPlanManager.getPlanKindType())
                && !"archive".equalsIgnoreCase(rPlanManager.getEvaStatus())
                && !"eval".equalsIgnoreCase(rPlanManager.getEvaStatus());
        return canDelete;
    }

    /**
     * Deletes the whole task by id. The server's result is a string: "1" shows success, sets
     * RESULT_OK and closes the screen. "0", an empty body or a missing result shows a failure
     * toast.
     */
    private void deletePlan() {
        MyUtils.showDefaultLoadingDialog(getActivity());
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", planManager.getId());

        mActivity.volleyPost(url, hashMap, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // A malformed body raises JsonSyntaxException, which is caught and reported with
                // the same failure toast.
                try {
                    MyUtils.dismissLoadingDialog();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    if (message == null || message.getResult() == null) {
                        ToastUtil.showTextRes(R.string.failure_operation);
                        return;
                    }
                    String resultCode = message.getResult();
                    if (resultCode.equals("0")) {
                        ToastUtil.showTextRes(R.string.failure_operation);
                    } else if (resultCode.equals("1")) {
                        ToastUtil.showTextRes(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showTextRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoadingDialog();
                Toast.makeText(getActivity(), R.string.deleteFail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Results other than RESULT_OK are ignored. Code 2 (evaluation) reloads only the plan; code 1
     * (progress editor or related list) reloads the plan and also the progress list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                reloadPlanDetail(0);
            }
            if (requestCode == 1) {
                reloadPlanDetail(1);
                refreshFromTop();
            }
        }
    }

    /**
     * Reloads the task by id. If data comes back, it replaces planManager and redraws the header.
     * Mode 0 follows an evaluation: it sets this screen's result to OK and shows or hides the fab
     * depending on whether the user can still evaluate. Mode 1 closes the screen with RESULT_OK
     * once the task status is "finished".
     */
    private void reloadPlanDetail(final int requestCode) {
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getDetail.ht");
        final ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id",planManager.getId());
        MyUtils.showDefaultLoadingDialog(mActivity);
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoadingDialog();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoadingDialog();
                BaseOriginal<RPlanManager> baseOriginal = new Gson().fromJson(response,new TypeToken<BaseOriginal<RPlanManager>>(){}.getType());
                RPlanManager rPlanManager = baseOriginal.getData();
                if (rPlanManager != null) {
                    planManager = rPlanManager;
                    refreshHeaderInfo();
                    if (requestCode == 0){
                        mActivity.setResult(Activity.RESULT_OK);
                        // fab is set by now because mode 0 only follows request code 2, which this
                        // class starts only from the evaluate fab.
                        fab.setVisibility(planManager.isCanEvaluate(mCurrentUser.getJobNumber())?View.VISIBLE:View.GONE);
                    }
                    if (requestCode == 1 && MyStringUtil.isSame(rPlanManager.getPlanStatus(),"finished")){
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            }
        });
    }
}
