/*
 * Read-only detail screen for one plan awaiting approval. newInstance stores the RPlanManager in
 * the arguments, and onCreate reads it back. onCreateView inflates the layout, binds the
 * attachment row with ButterKnife and the other rows with findViewById, then copies the plan's
 * fields into them. The attachment row shows the file name taken from the plan's document path.
 * When tapped while a name is shown, it opens a download dialog for that path.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanApproveDetailFragment extends BaseFragment {

    private RPlanManager planManager;

    /**
     * 计划类别
     */
    private SingleLineViewNew kindView;

    /**
     * 计划时间
     */
    private SingleLineViewNew esteTimeView;

    /**
     * 交办人
     */
    private SingleLineViewNew appointerView;

    /**
     * 主要责任人
     */
    private SingleLineViewNew executorView;

    /**
     * 协助责任人
     */
    private SingleLineViewNew corporatorView;

    /**
     * 申报人
     */
    private SingleLineViewNew registerView;

    /**
     * 申报时间
     */
    private SingleLineViewNew registerTimeView;

    /**
     * 计划内容
     */
    private MultiLinesViewNew planContentView;
    /**
     * Attachment row, set by PlanApproveDetailFragment_ViewBinding when ButterKnife.bind runs; it
     * is package-visible so that class can assign it.
     */
    @BindView(R.id.tv_extraFile_weekPlan)
    SingleLineViewNew mTv_extraFile_weekPlan;


    public static PlanApproveDetailFragment newInstance(RPlanManager planManager) {
        Bundle arguments = new Bundle();
        // The same key string is used by PlanApproveDetailActivity and PlanApproveListFragment, so
        // all three must stay in step.
        arguments.putSerializable("com.velvenor.managesystem.ui.PlanApproveDetailFragment.EXTRA_CONTENT", planManager);
        PlanApproveDetailFragment planApproveDetailFragment = new PlanApproveDetailFragment();
        planApproveDetailFragment.setArguments(arguments);
        return planApproveDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.planApproveDetail);
        planManager = (RPlanManager) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.PlanApproveDetailFragment.EXTRA_CONTENT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_detail, container, false);
        // Both binding steps run before fillViews, because it writes into every row, including the
        // ButterKnife-bound attachment row.
        ButterKnife.bind(this, view);
        bindViews(view);
        fillViews();
        return view;
    }

    private void bindViews(View view) {
        planContentView = (MultiLinesViewNew) view.findViewById(R.id.tv_planContent);
        kindView = (SingleLineViewNew) view.findViewById(R.id.tv_planKind);
        esteTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_planEsteTime);
        appointerView = (SingleLineViewNew) view.findViewById(R.id.tv_appointer);
        executorView = (SingleLineViewNew) view.findViewById(R.id.tv_executor);
        corporatorView = (SingleLineViewNew) view.findViewById(R.id.tv_corporator);
        registerView = (SingleLineViewNew) view.findViewById(R.id.tv_register);
        registerTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_registerTime);
    }

    private void fillViews() {
        planContentView.setTextContent(planManager.getPlanContentDesc());
        kindView.setTextContent(planManager.getPlanKindName());
        esteTimeView.setTextContent(planManager.getPlanEsteTime());
        appointerView.setTextContent(planManager.getTaskManName());
        executorView.setTextContent(planManager.getExcManName());
        corporatorView.setTextContent(planManager.getCoopManNames());
        registerView.setTextContent(planManager.getRegStaffName());
        registerTimeView.setTextContent(planManager.getRegDate());
        // Only the file-name part of the document path is shown; the full path stays on
        // planManager for the download.
        mTv_extraFile_weekPlan.setTextContent(FileUtil.getFileName(planManager.getDocPath()));
        mTv_extraFile_weekPlan.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed name, not the path, decides whether a tap does anything, so a plan
                // whose path yields an empty file name ignores taps.
                if (!TextUtils.isEmpty(mTv_extraFile_weekPlan.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", planManager.getDocPath()));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigating up happens only when the activity declares a parent; either way the
                // item is still passed to the superclass.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
