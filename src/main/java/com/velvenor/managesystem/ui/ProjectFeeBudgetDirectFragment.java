/*
 * Shows the read-only details of one direct cost budget entry. initData takes the
 * ProjectBudgetList from mBaseParams, and onCreateView inflates the layout and binds its eight
 * rows. initView writes each budget field into its row, using the views bound in onCreateView, and
 * shows the status as a name through DataStatus. onDestroyView releases the bindings.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.ProjectBudgetList;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetDirectFragment extends BaseFragment {
    private ProjectBudgetList budgetList;
    /**
     * Binding handle kept so onDestroyView can unbind exactly once.
     */
    private Unbinder unbinder;

    @BindView(R.id.slv_listNo)
    SingleLineViewNew mSlvListNo;
    @BindView(R.id.slv_listName)
    SingleLineViewNew mSlvListName;
    @BindView(R.id.slv_projectCharacteristic)
    MultiLinesViewNew mSlvProjectCharacteristic;
    @BindView(R.id.slv_totalPrice)
    SingleLineViewNew mSlvTotalPrice;
    @BindView(R.id.slv_remark)
    MultiLinesViewNew mSlvRemark;
    @BindView(R.id.slv_regStaffName)
    SingleLineViewNew mSlvRegStaffName;
    @BindView(R.id.slv_regStaffDate)
    SingleLineViewNew mSlvRegStaffDate;
    @BindView(R.id.slv_dataStatus)
    SingleLineViewNew mSlvDataStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_fee_budget_direct, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the handle, so a second destroy skips unbind, which would otherwise
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to a new empty ProjectBudgetList when the item is missing or of another type,
        // so initView always has an object to read.
        budgetList = mBaseParams.getItem() instanceof ProjectBudgetList ?
                (ProjectBudgetList) mBaseParams.getItem() : new ProjectBudgetList();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("成本费用预算");
        mSlvListNo.setTextContent(budgetList.getListNo());
        mSlvListName.setTextContent(budgetList.getListName());
        mSlvProjectCharacteristic.setTextContent(budgetList.getProjectCharacteristic());
        mSlvTotalPrice.setTextContent(budgetList.getTotalPrice());
        mSlvRemark.setTextContent(budgetList.getRemark());
        mSlvRegStaffName.setTextContent(budgetList.getRegStaffName());
        // Row and getter names differ here: the regStaffDate row shows getRegDate.
        mSlvRegStaffDate.setTextContent(budgetList.getRegDate());
        // Status is shown as the name DataStatus maps from the stored code.
        mSlvDataStatus.setTextContent(DataStatus.getDataStatusName(budgetList.getDataStatus()));
    }

}
