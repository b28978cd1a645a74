/*
 * Shows one parent plan as a list header and, below it, a paged list of the tasks assigned under
 * it. getUrl and getparameters describe the list request, and resolveResponse turns each reply
 * into rows in the shared planList. Adding a task opens the detail screen with the parent plan.
 * Either a RESULT_OK return or a delete the server accepts reloads the list from the first page.
 * The notify menu hands the loaded planList to a notify dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.WorkDistributeAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RPlanManagerOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WorkNotifyParams;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class WorkDistributeListFragment extends BaseListFragment {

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
    @BindView(R.id.ll_file_holder)
    LinearLayout mLlFileHolder;
    @BindView(R.id.tv_workCooperator)
    TextView mTvWorkCooperator;
    @BindView(R.id.tv_ratingName)
    TextView mTvRatingName;
    @BindView(R.id.rb_workEvaluate)
    RatingBar mRbWorkEvaluate;
    @BindView(R.id.tv_workEvaluate)
    TextView mTvWorkEvaluate;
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
    @BindView(R.id.ll_workEvaluate)
    LinearLayout mLlWorkEvaluate;
    @BindView(R.id.rl_evaluate)
    RelativeLayout mRlEvaluate;
    @BindView(R.id.tv_workDivider)
    TextView mTvWorkDivider;
    @BindView(R.id.tv_workProcess)
    TextView mTvWorkProcess;

    /**
     * Floating button from the base list screen. It is made visible here as a second way to open
     * the detail screen.
     */
    private FloatingActionButton famButton;

    private WorkDistributeAdapter adapter;
    private RPlanManager          planManager;
    /**
     * Created on the first reply and shared by reference with the adapter and the notify dialog.
     * It stays null until a reply arrives.
     */
    private ArrayList<RPlanManager> planList;
    private final int requestDistribute = 1;
    /**
     * Key used by both the list activity and newInstance for the parent plan.
     */
    protected static final String          extraContent = WorkDistributeListActivity.class
            .getSimpleName() + "EXTRA_CONTENT";

    public static WorkDistributeListFragment newInstance(RPlanManager rPlanManager) {
        Bundle args = new Bundle();
        args.putSerializable(extraContent, rPlanManager);
        WorkDistributeListFragment fragment = new WorkDistributeListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initData() {
        super.initData();
        // A missing argument falls back to an empty RPlanManager, so the header and the request
        // parameters read blank values instead of null.
        planManager = (RPlanManager) getArguments().getSerializable(extraContent);
        if (planManager == null) {
            planManager = new RPlanManager();
        }
        // Turns on paging, which resolveResponse checks when it decides whether page one replaces
        // the rows.
        setIsPaging(true);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("任务分派");
        // The header is inflated without a parent and bound on its own, because its annotated
        // views live in the header layout rather than in the fragment's main view.
        View header = mActivity.getLayoutInflater().inflate(R.layout.header_work_detail, null,
                false);
        ButterKnife.bind(this, header);
        mTvWorkType.setText(planManager.getPlanKindName());
        // Shows the executor, the registration date and an end value. A missing actual time is
        // replaced by today's date in yyyy-MM-dd form.
        mTvWorkPersonAndDate.setText(String.format("%s   %s ~ %s", planManager.getExcManName(),
                planManager.getRegDate(), MyStringUtil.isEmpty(planManager.getPlanActeTime()) ? MyDateUtil.formatDate
                        (new Date(), "yyyy-MM-dd") : planManager.getPlanActeTime()));
        mTvWorkContent.setText(planManager.getPlanContentDesc());
        // The file row is hidden when the plan has neither a project nor an attachment. The
        // divider is made visible only when it has both.
        if (MyStringUtil.isEmpty(planManager.getProjectName()) && MyStringUtil.isEmpty(planManager.getDocPath()))
        {
            mLlFileHolder.setVisibility(View.GONE);
        }
        if (!MyStringUtil.isEmpty(planManager.getProjectName()) && !MyStringUtil.isEmpty(planManager.getDocPath())) {
            mTvWorkDivider.setVisibility(View.VISIBLE);
        }
        mTvWorkProject.setText(planManager.getProjectName());
        // The attachment label and its download tap are set up only when a path exists.
        if (!MyStringUtil.isEmpty(planManager.getDocPath())) {
            mTvWorkFile.setText("附件：" + FileUtil.getFileName(planManager.getDocPath()));
            mTvWorkFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyStringUtil.isEmpty(planManager.getDocPath())) {
                        showDialog(ExtraDownLoadDialogFragment.newInstance("", planManager.getDocPath
                                ()), 0);
                    }
                }
            });
        }
        mTvWorkCooperator.setText("配合人：" + MyStringUtil.toDisplayText(planManager.getCoopManNames()));
        // The header scrolls with the list as its first row.
        mListview.addHeaderView(header);

        mTvWorkProcess.setText("+任务分派");
        // The header action and the floating button both open the same detail screen.
        mTvWorkProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDistributeDetail();
            }
        });
        famButton = getFamButton();
        famButton.setVisibility(View.VISIBLE);
        famButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDistributeDetail();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_notify, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            getActivity().finish();
            break;
        case R.id.menu_item_notify:
            WorkNotifyParams notifyContent = new WorkNotifyParams();
            // The dialog gets the same list object the adapter shows, so it sees every page loaded
            // so far.
            notifyContent.setList(planList);
            showDialog(BaseDialogFragment.newInstance(notifyContent, new WorkNotifyDialogFragment()), 0);
            break;
        default:
            b = super.onOptionsItemSelected(item);
            break;
        }
        return b;
    }

    protected void openDistributeDetail() {
        Intent intent = new Intent(getActivity(), WorkDistributeDetailActivity.class);
        intent.putExtra(WorkDistributeDetailFrament.extraProcessContent, planManager);
        // The outcome comes back in onActivityResult under requestDistribute.
        startActivityForResult(intent, requestDistribute);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // Filters the list by the parent plan's id and kind, using the fixed app record style.
        paramsNotEmpty.put("planSourceId", planManager.getId());
        paramsNotEmpty.put("planKindType", planManager.getPlanKindType());
        paramsNotEmpty.put("recordTypeStyle", "getListForApp");

        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        RPlanManagerOriginal planManagerOriginal = new Gson().fromJson(response, RPlanManagerOriginal
                .class);
        if (planList == null) {
            planList = new ArrayList<>();
        }
        // The adapter is built once, on the first reply, and wraps planList. Later replies only
        // change that list and notify the adapter.
        if (adapter == null) {
            adapter = new WorkDistributeAdapter(mActivity, planList, new WorkDistributeAdapter
                    .Callback() {
                @Override
                public void onDelete(final RPlanManager rPlanManager) {
                    // Deleting asks for confirmation first, and a null plan from the adapter is
                    // ignored.
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm)
                            .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                                @Override
                                public void select() {
                                    if (rPlanManager != null) {
                                        deleteTask(rPlanManager.getId());
                                    }
                                }

                                @Override
                                public void selectCancle() {

                                }
                            }), 0);
                }
            });
            setListAdapter(adapter);
        }
        // Page one replaces the rows and later pages append to them. For example, page 1 with 10
        // rows followed by page 2 with 10 rows leaves 20, and a refresh back to page 1 leaves 10.
        if (isPaging() && getCurrentPage() == 1) {
            planList.clear();
        }
        planList.addAll(planManagerOriginal.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only a saved assignment from the detail screen triggers a reload.
            if (requestCode == requestDistribute) {
                refreshFromTop();
            }
        }
    }

    private void deleteTask(String id) {
        String url = ApiConst.getFullUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager" +
                "/rPlanManager/delTaskAssignForApp.ht");
        ParamsNotEmpty param = new ParamsNotEmpty();
        param.put("id", id);

        MyUtils.showProgressDialog(getActivity());
        // Posts only the task id, and the progress dialog is closed on both reply paths.
        mActivity.volleyPost(url, param.getParams(), new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                // Any result other than "1" counts as a failure, and the server message is shown
                // with a fallback text.
                if (!MyStringUtil.isEqual(message.getResult(), "1")) {
                    ToastUtil.showOrDefault(message.getMessage(), "删除失败!");
                } else {
                    ToastUtil.show("删除成功!");
                    // A successful delete reloads from page one, so the removed row leaves the
                    // list.
                    refreshFromTop();
                }
            }
        });
    }

}
