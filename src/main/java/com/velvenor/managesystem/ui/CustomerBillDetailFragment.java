/*
 * Read-only detail screen for one contract record. initData takes the rContractListMain from
 * mBaseParams, onCreateView inflates the layout and binds the SingleLineView fields, and initView
 * copies each contract value into its row. initView therefore relies on both initData and the
 * binding having run before it.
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
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerBillDetailFragment extends BaseFragment
{
    /**
     * Never null after initData: a missing or other-typed item is replaced by an empty record.
     */
    private rContractListMain contract;

    @BindView(R.id.slv_partName)
    SingleLineView slvPartName;
    @BindView(R.id.slv_contractCode)
    SingleLineView slvContractCode;
    @BindView(R.id.slv_contractName)
    SingleLineView slvContractName;
    @BindView(R.id.slv_contractSignDate)
    SingleLineView slvContractSignDate;
    /**
     * The field name ends in KindName while the view id is slv_contractKind; the row shows the
     * kind name.
     */
    @BindView(R.id.slv_contractKind)
    SingleLineView slvContractKindName;

    @BindView(R.id.slv_requireDate)
    SingleLineView slvRequireDate;
    @BindView(R.id.slv_contractAmount)
    SingleLineView slvContractAmount;

    @BindView(R.id.slv_makedContractAmount)
    SingleLineView slvMakedContractAmount;
    @BindView(R.id.slv_residualContractAmount)
    SingleLineView slvResidualContractAmount;
    @BindView(R.id.slv_makedInvoiceAmount)
    SingleLineView slvMakedInvoiceAmount;
    @BindView(R.id.slv_residualInvoiceAmount)
    SingleLineView slvResidualInvoiceAmount;

    @BindView(R.id.slv_respManName)
    SingleLineView slvRespManName;
    @BindView(R.id.slv_dataStatusName)
    SingleLineView slvDataStatusName;
    @BindView(R.id.slv_regStaffName)
    SingleLineView slvRegStaffName;
    @BindView(R.id.slv_regDate)
    SingleLineView slvRegDate;

    @Override
    public void initData()
    {
        super.initData();
        // instanceof is also false for null, so a null item gets the empty record and initView
        // never dereferences a null contract.
        if (!(mBaseParams.getItem() instanceof rContractListMain)) {
            contract = new rContractListMain();
        } else {
            contract = (rContractListMain) mBaseParams.getItem();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_customer_bill_detail, container, false);
        // Binding must happen here, before initView, because every row field stays null until
        // then.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom(MyStringUtil.joinStrings(new int[]{R.string.customerBill,R.string.detail}));
        // Money values go through MyStringUtil.formatNumber, while text and date fields are set as
        // returned.
        slvContractAmount.getTvContent().setText(MyStringUtil.formatNumber(contract.getContractAmount()));
        slvContractCode.getTvContent().setText(contract.getContractCode());
        slvContractKindName.getTvContent().setText(contract.getContractKindName());
        slvContractName.getTvContent().setText(contract.getContractName());
        slvContractSignDate.getTvContent().setText(contract.getContractSignDate());
        // DataStatus turns the stored status code into a display name.
        slvDataStatusName.getTvContent().setText(DataStatus.getDataStatusName(contract.getDataStatus()));
        slvMakedContractAmount.getTvContent().setText(MyStringUtil.formatNumber(contract.getMakedContractAmount()));
        slvMakedInvoiceAmount.getTvContent().setText(MyStringUtil.formatNumber(contract.getMakedInvoiceAmount()));
        slvPartName.getTvContent().setText(contract.getPartName());
        slvRegDate.getTvContent().setText(contract.getRegDate());
        slvRegStaffName.getTvContent().setText(contract.getRegStaffName());
        slvRequireDate.getTvContent().setText(contract.getRequireDate());
        slvResidualContractAmount.getTvContent().setText(MyStringUtil.formatNumber(contract.getResidualContractAmount()));
        slvResidualInvoiceAmount.getTvContent().setText(MyStringUtil.formatNumber(contract.getResidualInvoiceAmount()));
        slvRespManName.getTvContent().setText(contract.getRespManName());
    }

}
