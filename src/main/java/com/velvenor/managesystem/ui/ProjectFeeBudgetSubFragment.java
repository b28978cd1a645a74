/*
 * Displays one budget sub-item read-only across eleven bound label widgets. onCreateView inflates
 * the layout and binds the widgets, initData picks the item out of mBaseParams, and initView
 * copies each field into its widget. initView uses both the bound fields and budgetListSub, so
 * both earlier steps must have run before it.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.ProjectBudgetListSub;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetSubFragment extends BaseFragment {
    @BindView(R.id.slv_typeName) SingleLineViewNew mSlvTypeName;
    @BindView(R.id.slv_materialCode) SingleLineViewNew mSlvMaterialCode;
    @BindView(R.id.slv_materialName) SingleLineViewNew mSlvMaterialName;
    @BindView(R.id.slv_measurementUnitSub) SingleLineViewNew mSlvMeasurementUnitSub;
    @BindView(R.id.slv_materialNumSub) SingleLineViewNew mSlvMaterialNumSub;
    @BindView(R.id.slv_unitPriceSub) SingleLineViewNew mSlvUnitPriceSub;
    @BindView(R.id.slv_totalPriceSub) SingleLineViewNew mSlvTotalPriceSub;
    @BindView(R.id.slv_remark) MultiLinesViewNew mSlvRemark;
    @BindView(R.id.slv_regStaffName) SingleLineViewNew mSlvRegStaffName;
    @BindView(R.id.slv_regStaffDate) SingleLineViewNew mSlvRegStaffDate;
    @BindView(R.id.slv_dataStatus) SingleLineViewNew mSlvDataStatus;
    /**
     * Assigned only in initData; initView reads every displayed value from it.
     */
    private ProjectBudgetListSub budgetListSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_project_fee_budget_sub,container,false);
        // Must run before initView, which writes to every one of these fields.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        // If no item was passed, or the item is of another class, an empty ProjectBudgetListSub is
        // used, so the getters below are never called on null.
        budgetListSub=mBaseParams.getItem() instanceof ProjectBudgetListSub?(ProjectBudgetListSub)mBaseParams.getItem():new ProjectBudgetListSub();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom("费用明细");
        mSlvTypeName.setTextContent(budgetListSub.getTypeName());
        mSlvMaterialCode.setTextContent(budgetListSub.getMaterialCode());
        mSlvMaterialName.setTextContent(budgetListSub.getMaterialName());
        mSlvMeasurementUnitSub.setTextContent(budgetListSub.getMeasurementUnitSub());
        // Quantity, unit price and total are each shown exactly as the entity returns them;
        // nothing is computed here.
        mSlvMaterialNumSub.setTextContent(budgetListSub.getMaterialNumSub());
        mSlvUnitPriceSub.setTextContent(budgetListSub.getUnitPriceSub());
        mSlvTotalPriceSub.setTextContent(budgetListSub.getTotalPriceSub());
        mSlvRemark.setTextContent(budgetListSub.getRemark());
        mSlvRegStaffName.setTextContent(budgetListSub.getRegStaffName());
        // The widget with id slv_regStaffDate shows getRegDate; the id and the getter are named
        // differently.
        mSlvRegStaffDate.setTextContent(budgetListSub.getRegDate());
        // The status code is turned into a display name by DataStatus instead of being shown raw.
        mSlvDataStatus.setTextContent(DataStatus.getDataStatusName(budgetListSub.getDataStatus()));
    }



}
