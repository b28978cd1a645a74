/*
 * Shows one OrderContract as a column of labelled single-line rows, reused for four order kinds
 * chosen by the integer mBaseParams.getFrom(). onCreateView lets the base class produce the view
 * and binds the twenty-six annotated rows onto it, and initData takes the contract from
 * mBaseParams. initView then fills the rows, first with fields common to every kind, then with one
 * branch per kind that renames labels, picks the party and quantity sources and hides rows that
 * kind does not use. The bound rows and the contract are shared state, so initView relies on both
 * the binding and initData having already run.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.DataStatusSplit;
import com.velvenor.managesystem.entity.OrderContract;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderContractDetailFragment extends BaseFragment {
    /**
     * These codes are compared with mBaseParams.getFrom() to pick the title and the per-kind
     * branch in initView. Any other value leaves the title unset by this class and applies only
     * the common rows.
     */
    public static int TYPE_SALE_ORDER = 0;//销售订单
    public static int TYPE_PURCHASE_ORDER = 1;//采购订单
    public static int TYPE_PURCHASE_DELIVERY = 2;//采购订货单
    public static int TYPE_SALE_DELIVERY = 3;//销售订货单
    private OrderContract contract;
    @BindView(R.id.slv_contractCode) SingleLineViewNew slvContractCode;
    @BindView(R.id.slv_partaName) SingleLineViewNew slvPartaName;
    @BindView(R.id.slv_contractSignDate) SingleLineViewNew slvContractSignDate;
    @BindView(R.id.slv_dealManName) SingleLineViewNew slvDealManName;
    @BindView(R.id.slv_requireDate) SingleLineViewNew slvRequireDate;
    @BindView(R.id.slv_dataStatus) SingleLineViewNew slvDataStatus;
    @BindView(R.id.slv_contractAmount) SingleLineViewNew slvContractAmount;
    @BindView(R.id.slv_materialName) SingleLineViewNew slvMaterialName;
    @BindView(R.id.slv_mtype) SingleLineViewNew slvModelType;
    @BindView(R.id.slv_munit) SingleLineViewNew slvMunit;
    @BindView(R.id.slv_mnumber) SingleLineViewNew slvMnumber;
    @BindView(R.id.slv_shippedMnumber) SingleLineViewNew slvShippedMnumber;
    @BindView(R.id.slv_returnQuantity) SingleLineViewNew slvReturnQuantity;
    @BindView(R.id.slv_mprice) SingleLineViewNew slvMprice;
    @BindView(R.id.slv_discountRate) SingleLineViewNew slvDiscountRate;
    @BindView(R.id.slv_msumPrice) SingleLineViewNew slvMsumPrice;
    @BindView(R.id.slv_mattypeName) SingleLineViewNew slvMattypeName;
    @BindView(R.id.slv_materialCode) SingleLineViewNew slvMaterialCode;
    @BindView(R.id.slv_materialSelfCode) SingleLineViewNew slvMaterialSelfCode;
    @BindView(R.id.slv_moutbillNo) SingleLineViewNew slvMoutbillNo;
    @BindView(R.id.slv_disbillNo) SingleLineViewNew slvDisbillNo;
    @BindView(R.id.slv_makedContractAmount) SingleLineViewNew slvMakedContractAmount;
    @BindView(R.id.slv_makedInvoiceAmount) SingleLineViewNew slvMakedInvoiceAmount;
    @BindView(R.id.slv_disbillSignNo) SingleLineViewNew slvDisbillSignNo;
    @BindView(R.id.slv_contractCode1) SingleLineViewNew slvContractCode1;
    @BindView(R.id.slv_contactContractCode) SingleLineViewNew slvContactContractCode;

    @Override
    public void initData() {
        super.initData();
        // When the passed item is null or of another type, instanceof is false and an empty
        // OrderContract is used instead. initView can then call its getters without a null check,
        // and the rows show whatever those getters return for an empty object.
        contract = ((mBaseParams.getItem()) instanceof OrderContract) ? (OrderContract) mBaseParams.getItem() : new OrderContract();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        // The four title checks are independent ifs rather than else-ifs; with the codes as
        // initialized (0 to 3), at most one of them matches.
        if (TYPE_SALE_ORDER==(mBaseParams.getFrom())) {
            setTitleCustom("销售订单详情");
        }
        if (TYPE_SALE_DELIVERY==(mBaseParams.getFrom())) {
            setTitleCustom("销售订货单详情");
        }
        if (TYPE_PURCHASE_ORDER==(mBaseParams.getFrom())) {
            setTitleCustom("采购订单详情");
        }
        if (TYPE_PURCHASE_DELIVERY==(mBaseParams.getFrom())) {
            setTitleCustom("采购订货单详情");
        }
        // Rows common to every kind are filled first. The branches below only override labels,
        // visibility and a few contents, so the final state of a row is the last write to it in
        // this method.
        slvContractCode.setTextContent(contract.getContractCode());
        slvContractSignDate.setTextContent(contract.getContractSignDate());
        slvDealManName.setTextContent(contract.getDealManName());
        slvRequireDate.setTextContent(contract.getRequireDate());
        // The status row is not set as plain text. Its content view, the raw status and the
        // saleOrderMap table are handed to MyUtils.showDataStatus, and the same map is used for
        // all four kinds.
        MyUtils.showDataStatus(getActivity(), slvDataStatus.getViewContent(), contract.getDataStatus(), DataStatusSplit.saleOrderMap);
        slvContractAmount.setTextContent(contract.getContractAmount());
        slvMaterialName.setTextContent(contract.getMaterialName());
        slvModelType.setTextContent(contract.getMtype());
        slvMunit.setTextContent(contract.getMunit());
        slvMnumber.setTextContent(contract.getMnumber());
        slvReturnQuantity.setTextContent(contract.getReturnQuantity());
        slvMprice.setTextContent(contract.getMprice());
        slvDiscountRate.setTextContent(contract.getDiscountRate());
        slvMsumPrice.setTextContent(contract.getMsumPrice());
        slvMattypeName.setTextContent(contract.getMattypeName());
        slvMaterialCode.setTextContent(contract.getMaterialCode());
        slvMaterialSelfCode.setTextContent(contract.getMaterialSelfCode());
        // Count-style rows wrap the raw value between 共（ and ）个, so a value of 3 is passed as the
        // pieces 共（, 3, ）个. A value that MyStringUtil.isEmpty reports as empty shows an empty
        // string instead of the bare wrapper.
        slvDisbillNo.setTextContent(!MyStringUtil.isEmpty(contract.getDisbillNo()) ? MyStringUtil.concat("共（", contract.getDisbillNo(), "）个") : "");
        slvMakedContractAmount.setTextContent(contract.getMakedContractAmount());
        slvMakedInvoiceAmount.setTextContent(contract.getMakedInvoiceAmount());
        slvDisbillSignNo.setTextContent(!MyStringUtil.isEmpty(contract.getDisbillSignNo()) ? MyStringUtil.concat("共（", contract.getDisbillSignNo(), "）个") : "");
        slvContractCode1.setTextContent(contract.getContractCode1());
        slvContactContractCode.setTextContent(!MyStringUtil.isEmpty(contract.getContactContractCode()) ? MyStringUtil.concat("共（", contract.getContactContractCode(), "）个") : "");
        // Sale order: the party row shows partaName, the shipped row shows shippedMnumber, and the
        // return, discount and disbill rows are forced visible. The bill row counts moutbillNo,
        // and the contact-contract row is hidden.
        if (TYPE_SALE_ORDER==(mBaseParams.getFrom())) {
            slvPartaName.setTextTitle("客户名称：");
            slvPartaName.setTextContent(contract.getPartaName());
            slvShippedMnumber.setTextContent(contract.getShippedMnumber());
            slvReturnQuantity.setVisibility(View.VISIBLE);
            slvDiscountRate.setVisibility(View.VISIBLE);
            slvDisbillNo.setVisibility(View.VISIBLE);
            slvMoutbillNo.setTextTitle("出库单：");
            slvMakedInvoiceAmount.setTextTitle("已开票(元)：");
            slvMoutbillNo.setTextContent(!MyStringUtil.isEmpty(contract.getMoutbillNo()) ? MyStringUtil.concat("共（", contract.getMoutbillNo(), "）个") : "");
            slvContractCode1.setTextTitle("关联采购单：");
            slvContactContractCode.setVisibility(View.GONE);
        }
        // Sale delivery matches the sale order branch except for three things. The contract amount
        // row is hidden, slvContactContractCode stays visible with its count text from the common
        // block, and the code1 row gets its own label, with its content written again from the
        // same getter.
        if (TYPE_SALE_DELIVERY==(mBaseParams.getFrom())) {
            slvContractAmount.setVisibility(View.GONE);
            slvPartaName.setTextTitle("客户名称：");
            slvPartaName.setTextContent(contract.getPartaName());
            slvShippedMnumber.setTextContent(contract.getShippedMnumber());
            slvReturnQuantity.setVisibility(View.VISIBLE);
            slvDiscountRate.setVisibility(View.VISIBLE);
            slvDisbillNo.setVisibility(View.VISIBLE);
            slvMoutbillNo.setTextTitle("出库单：");
            slvMakedInvoiceAmount.setTextTitle("已开票(元)：");
            slvMoutbillNo.setTextContent(!MyStringUtil.isEmpty(contract.getMoutbillNo()) ? MyStringUtil.concat("共（", contract.getMoutbillNo(), "）个") : "");
            slvContractCode1.setTextTitle("关联采购订货单：");
            slvContractCode1.setTextContent(contract.getContractCode1());
        }
        // Purchase order: the party row switches to partbName, and the shipped row is relabelled
        // and fed from mactInNum. The bill row counts minbillno instead of moutbillNo, and the
        // return, discount, disbill, disbill-sign and contact-contract rows are hidden.
        if (TYPE_PURCHASE_ORDER==(mBaseParams.getFrom())) {
            slvPartaName.setTextTitle("供应商：");
            slvShippedMnumber.setTextTitle("已入库数：");
            slvPartaName.setTextContent(contract.getPartbName());
            slvShippedMnumber.setTextContent(contract.getMactInNum());
            slvReturnQuantity.setVisibility(View.GONE);
            slvDiscountRate.setVisibility(View.GONE);
            slvDisbillNo.setVisibility(View.GONE);
            slvMoutbillNo.setTextTitle("入库单：");
            slvMakedInvoiceAmount.setTextTitle("已收票(元)：");
            slvMoutbillNo.setTextContent(!MyStringUtil.isEmpty(contract.getMinbillno()) ? MyStringUtil.concat("共（", contract.getMinbillno(), "）个") : "");
            slvDisbillSignNo.setVisibility(View.GONE);
            slvContractCode1.setTextTitle("源于销售单：");
            slvContactContractCode.setVisibility(View.GONE);
        }
        // Purchase delivery repeats the purchase order branch, but it also hides the contract
        // amount row and leaves slvContactContractCode visible.
        if (TYPE_PURCHASE_DELIVERY==(mBaseParams.getFrom())) {
            slvContractAmount.setVisibility(View.GONE);
            slvPartaName.setTextTitle("供应商：");
            slvShippedMnumber.setTextTitle("已入库数：");
            slvPartaName.setTextContent(contract.getPartbName());
            slvShippedMnumber.setTextContent(contract.getMactInNum());
            slvReturnQuantity.setVisibility(View.GONE);
            slvDiscountRate.setVisibility(View.GONE);
            slvDisbillNo.setVisibility(View.GONE);
            slvMoutbillNo.setTextTitle("入库单：");
            slvMakedInvoiceAmount.setTextTitle("已收票(元)：");
            slvMoutbillNo.setTextContent(!MyStringUtil.isEmpty(contract.getMinbillno()) ? MyStringUtil.concat("共（", contract.getMinbillno(), "）个") : "");
            slvDisbillSignNo.setVisibility(View.GONE);
            slvContractCode1.setTextTitle("源于销售单：");
        }
    }

    @Override
    protected int initLayoutId() {
        // The layout must contain every id bound above; a missing id makes the required binding
        // throw.
        return R.layout.fragment_order_contract;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding assigns the annotated row fields from the view the base class returns. initView
        // dereferences every one of them, so they must be bound before it runs.
        ButterKnife.bind(this, view);
        return view;
    }
}
