/*
 * Shows one budget record read-only across seven label widgets. onCreateView inflates the layout
 * and binds the widgets, initData takes the record from mBaseParams, and initView copies each of
 * its fields into a widget. initView reads both the bound fields and projectBudget, so it needs
 * onCreateView and initData to have run before it.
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
import com.velvenor.managesystem.entity.ProjectBudgetList;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetIndirectFragment extends BaseFragment {
    @BindView(R.id.slv_priceTypeName) SingleLineViewNew mSlvPriceTypeName;
    @BindView(R.id.slv_projectCharacteristic) MultiLinesViewNew mSlvProjectCharacteristic;
    @BindView(R.id.slv_totalPrice) SingleLineViewNew mSlvTotalPrice;
    @BindView(R.id.slv_remark) MultiLinesViewNew mSlvRemark;
    @BindView(R.id.slv_regStaffName) SingleLineViewNew mSlvRegStaffName;
    @BindView(R.id.slv_regDate) SingleLineViewNew mSlvRegDate;
    @BindView(R.id.slv_dataStatus) SingleLineViewNew mSlvDataStatus;
    /**
     * Set only in initData; it is the source of every value that initView shows.
     */
    private ProjectBudgetList projectBudget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_project_fee_budget_indirect,container,false);
        // Fills the @BindView fields from the inflated view; until this runs they are null, and
        // initView would fail on them.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing item, or an item of another class, yields an empty ProjectBudgetList, so
        // projectBudget is never null when initView reads its getters.
        projectBudget=mBaseParams.getItem() instanceof ProjectBudgetList?(ProjectBudgetList)mBaseParams.getItem():new ProjectBudgetList();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom("间接费用预算详情");
        mSlvPriceTypeName.setTextContent(projectBudget.getPriceTypeName());
        mSlvProjectCharacteristic.setTextContent(projectBudget.getProjectCharacteristic());
        mSlvTotalPrice.setTextContent(projectBudget.getTotalPrice());
        mSlvRemark.setTextContent(projectBudget.getRemark());
        mSlvRegStaffName.setTextContent(projectBudget.getRegStaffName());
        mSlvRegDate.setTextContent(projectBudget.getRegDate());
        // The raw status code goes through DataStatus to get a display name instead of being shown
        // as it is.
        mSlvDataStatus.setTextContent(DataStatus.getDataStatusName(projectBudget.getDataStatus()));
    }


}
