/*
 * Lets the user edit a chart's query conditions on single-line rows, with each pick written
 * straight into the ChartParams held in params. initView shows only the rows the params ask for
 * and fills them from the params' current values. Job kind and job come from tree dialogs with
 * callbacks, material kind and name from screens that answer through onActivityResult, and years
 * from a year dialog. The year rows only change their own text; the years reach the params only in
 * collectParams, which checks the range on confirm. clearConditions resets every row and code.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseNetworkNewDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYearTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeParams;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * Query of a chart: the begin year, and as the params ask, the end year, the job (picked from the
 * job kinds and jobs kept as dictionaries) and the material (picked from the material kind tree, limited
 * by the params' materialKindCodeLike, then from that kind's materials).
 * Confirm returns the caller's ChartParams with the chosen values.
 */
public class ChartQueryFragment extends BaseQueryFragment {
    /**
     * The request codes tell the material-name screen's answer from the kind tree's answer in
     * onActivityResult.
     */
    private static final int REQUEST_MATERIAL = 1;
    private static final int REQUEST_KIND = 5;
    @BindView(R.id.slv_startTime)
    SingleLineViewNew mSlvStartTime;
    @BindView(R.id.slv_endTime)
    SingleLineViewNew mSlvEndTime;
    @BindView(R.id.slv_job_kind)
    SingleLineViewNew mSlvJobKind;
    @BindView(R.id.slv_job)
    SingleLineViewNew mSlvJob;
    @BindView(R.id.slv_materialKind)
    SingleLineViewNew mSlvMaterialKind;
    @BindView(R.id.slv_materialName)
    SingleLineViewNew mSlvMaterialName;
    private ChartParams params;

    @Override
    public void initData() {
        super.initData();
        // Without ChartParams an empty one is edited instead, so every row starts blank or hidden.
        params = mBaseParams instanceof ChartParams ? (ChartParams) mBaseParams : new ChartParams("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mSlvEndTime.setVisibility(params.isShowSearchEnd() ? View.VISIBLE : View.GONE);
        mSlvJobKind.setVisibility(params.isShowSearchJob() ? View.VISIBLE : View.GONE);
        mSlvJob.setVisibility(params.isShowSearchJob() ? View.VISIBLE : View.GONE);
        mSlvMaterialKind.setVisibility(params.isShowSearchMaterial() ? View.VISIBLE : View.GONE);
        mSlvMaterialName.setVisibility(params.isShowSearchMaterial() ? View.VISIBLE : View.GONE);
        mSlvStartTime.setTextContent(params.getBeginYear());
        mSlvEndTime.setTextContent(params.getEndYear());
        mSlvJobKind.setTextContent(params.getJobKind());
        mSlvJob.setTextContent(params.getJob());
        mSlvMaterialKind.setTextContent(params.getMaterialKind());
        mSlvMaterialName.setTextContent(params.getMaterialName());
        // Each year row gets its own listener, which writes only the row's text.
        mSlvStartTime.setOnClickContentListener(new YearListener(mSlvStartTime));
        mSlvEndTime.setOnClickContentListener(new YearListener(mSlvEndTime));
        mSlvJobKind.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Job kinds come from the "keypositionKind" dictionary of the user's member code.
                showDialog(BaseNetworkNewDialogFragment.newInstance(new ZTreeNodeParams("keypositionKind", mCurrentUser.getMemberCode()),
                        new ZTreeNodeDialogFragment().setCallBack(new BaseNetworkNewDialogFragment.Callback<ZTreeNode>() {
                            @Override
                            public void select(ZTreeNode kind) {
                                // 工种类别: another kind clears the job picked under the last one
                                mSlvJobKind.setTextContent(kind.getName());
                                params.setJobKind(kind.getName());
                                // The kind's code is its customAttrs, which the job dialog then
                                // uses as its filter.
                                params.setJobKindCode(kind.getCustomAttrs());
                                mSlvJob.setTextContent("");
                                params.setJob("");
                                params.setJobCode("");
                            }
                        })));
            }
        });
        mSlvJob.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 工种: the jobs of the kind picked, or all jobs
                showDialog(BaseNetworkNewDialogFragment.newInstance(new ZTreeNodeParams("keyposition", mCurrentUser.getMemberCode())
                                .setTextField2(params.getJobKindCode()),
                        new ZTreeNodeDialogFragment().setCallBack(new BaseNetworkNewDialogFragment.Callback<ZTreeNode>() {
                            @Override
                            public void select(ZTreeNode job) {
                                mSlvJob.setTextContent(job.getName());
                                params.setJob(job.getName());
                                // The job's code also comes from customAttrs.
                                params.setJobCode(job.getCustomAttrs());
                            }
                        })));
            }
        });
        mSlvMaterialKind.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kind tree is limited by materialKindCodeLike, and its pick comes back under
                // REQUEST_KIND.
                InMaterieDetailFragment.openKindTree(ChartQueryFragment.this, mCurrentUser.getMemberCode(),
                        params.getMaterialKindCodeLike(), REQUEST_KIND);
            }
        });
        mSlvMaterialName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 物料名称: the materials of the kind picked, so the kind comes first
                if (MyStringUtil.isEmpty(params.getMaterialKindCode())) {
                    ToastUtil.show(R.string.choose_kind);
                } else {
                    // The chosen material comes back under REQUEST_MATERIAL.
                    BaseVolleyActivity.newInstance(ChartQueryFragment.this, MaterialNameListActivity.class,
                            new MaterialNameListParams(params.getMaterialKindCode(), params.getMaterialKind()), REQUEST_MATERIAL);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, for every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        rProductsListMain product = null;
        // A new kind leaves product null, so the shared lines below clear the material name and
        // its code.
        if (requestCode == REQUEST_KIND) {
            // 物料类别: another kind clears the material picked under the last one
            ZTreeNode kind = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
            mSlvMaterialKind.setTextContent(kind.getName());
            params.setMaterialKind(kind.getName());
            // Here the kind's code is the node id, unlike the job kind, which uses customAttrs.
            params.setMaterialKindCode(kind.getId());
        } else if (requestCode == REQUEST_MATERIAL) {
            // A result without an item also leaves product null, and the material row is cleared.
            product = (rProductsListMain) data.getSerializableExtra(MaterialNameListFragment.EXTRA_ITEM);
        } else {
            // Other request codes change nothing.
            return;
        }
        mSlvMaterialName.setTextContent(product == null ? "" : product.getProductName());
        params.setMaterialName(product == null ? "" : product.getProductName());
        params.setMaterialNameCode(product == null ? "" : product.getId());
    }

    /**
     * Picks a year into its row.
     */
    private class YearListener implements View.OnClickListener {
        private final SingleLineViewNew yearView;

        YearListener(SingleLineViewNew yearView) {
            this.yearView = yearView;
        }

        @Override
        public void onClick(View v) {
            // The dialog opens at the row's current year.
            showDialog(BaseYearTimeDialogFragment.newInstance(MyDateUtil.toDate(yearView.getTextContent()))
                    .setCallBack(new BaseYearTimeDialogFragment.CallBack() {
                        @Override
                        public void select(Date date) {
                            // A null date leaves the row unchanged.
                            if (date != null) {
                                yearView.setTextContent(MyDateUtil.formatDate(date, "yyyy"));
                            }
                        }
                    }));
        }
    }

    @Override
    protected void clearConditions() {
        // Years reset to the current year rather than to empty; all other rows and codes become
        // empty.
        String year = MyDateUtil.formatDate(new Date(), "yyyy");
        mSlvStartTime.setTextContent(year);
        mSlvEndTime.setTextContent(year);
        mSlvJobKind.setTextContent("");
        mSlvJob.setTextContent("");
        mSlvMaterialKind.setTextContent("");
        mSlvMaterialName.setTextContent("");
        params.setJobKind("");
        params.setJobKindCode("");
        params.setJob("");
        params.setJobCode("");
        params.setMaterialKind("");
        params.setMaterialKindCode("");
        params.setMaterialName("");
        params.setMaterialNameCode("");
    }

    /**
     * Stays on the screen when the range runs backwards.
     */
    @Override
    protected BaseParams collectParams() {
        String beginYear = mSlvStartTime.getTextContent();
        // With the end row hidden, the range is the single begin year.
        String endYear = params.isShowSearchEnd() ? mSlvEndTime.getTextContent() : beginYear;
        if (MyStringUtil.isEmpty(beginYear)) {
            beginYear = MyDateUtil.formatDate(new Date(), "yyyy");
        }
        if (MyStringUtil.isEmpty(endYear)) {
            endYear = beginYear;
        }
        // Year strings of equal length compare in text order just as in number order, so a begin
        // one year after the end gives a positive result.
        if (beginYear.compareTo(endYear) > 0) {
            ToastUtil.show(R.string.beginAfterEnd);
            return null;
        }
        params.setBeginYear(beginYear);
        params.setEndYear(endYear);
        return params;
    }
}
