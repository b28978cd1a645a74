/*
 * Builds one contract line: initData works out from the params whether the line is new or existing
 * and whether the main record's status allows editing, and initView fills the rows from that line,
 * locks or unlocks them and wires the pickers. Quantity, unit price and discount rate share one
 * watcher that rewrites the amount whenever any of them changes. save sends every row together
 * with kindCode and materialId, reusing the line's id or generating a new UUID, while delete sends
 * only the id. The inherited fields saved, editable, required, kindCode and materialId are all
 * assigned here before the parent's flow reads them.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParamsMainSub;
import com.velvenor.managesystem.entity.rContractDetail;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.UUID;

/**
 * 合同/订单明细: type 2新建一行, type 1显示已有的一行 (params的item), 主表在itemMain。主表是新建或
 * 作废状态时可以选择物料类别和物料、填写数量、单价、折扣、交货日期、备注和自定义项并保存,
 * 已有的行还可以删除; 成功后以RESULT_OK关闭。金额 = 数量 × 单价 × 折扣率 / 100。
 */
public class SaleOrderSubDetailFragment extends MaterialLineDetailFragment {
    @BindView(R.id.slv_materialName)
    SingleLineViewNew slvMaterialName;//物料名称
    @BindView(R.id.slv_mtype)
    SingleLineViewNew slvMtype;//规格
    @BindView(R.id.slv_munit)
    SingleLineViewNew slvMunit;//单位
    @BindView(R.id.slv_mnumber)
    SingleLineViewNew slvMnumber;//数量
    @BindView(R.id.slv_shippedMnumber)
    SingleLineViewNew slvShippedMnumber;//已发货数量
    @BindView(R.id.slv_returnQuantity)
    SingleLineViewNew slvReturnQuantity;//退货数量
    @BindView(R.id.slv_mprice)
    SingleLineViewNew slvMprice;//单价
    @BindView(R.id.slv_discountRate)
    SingleLineViewNew slvDiscountRate;//折扣率(%)
    @BindView(R.id.slv_msumPrice)
    SingleLineViewNew slvMsumPrice;//金额
    @BindView(R.id.slv_mdelivDate)
    SingleLineViewNew slvMdelivDate;//交货日期
    @BindView(R.id.slv_remark)
    SingleLineViewNew slvRemark;//备注
    @BindView(R.id.slv_mattypeName)
    SingleLineViewNew slvMattypeName;//物料类别
    @BindView(R.id.slv_materialCode)
    SingleLineViewNew slvMaterialCode;//物料编号
    @BindView(R.id.slv_materialSelfCode)
    SingleLineViewNew slvMaterialSelfCode;//自编号
    @BindView(R.id.slv_tSelfinfo1)
    SingleLineViewNew mSlvTSelfinfo1;
    @BindView(R.id.slv_tSelfinfo2)
    SingleLineViewNew mSlvTSelfinfo2;
    @BindView(R.id.slv_tSelfinfo3)
    SingleLineViewNew mSlvTSelfinfo3;
    @BindView(R.id.slv_tSelfinfo4)
    SingleLineViewNew mSlvTSelfinfo4;
    @BindView(R.id.slv_tSelfinfo5)
    SingleLineViewNew mSlvTSelfinfo5;
    @BindView(R.id.slv_dSelfinfo1)
    SingleLineViewNew mSlvDSelfinfo1;
    @BindView(R.id.slv_dSelfinfo2)
    SingleLineViewNew mSlvDSelfinfo2;
    @BindView(R.id.slv_dSelfinfo3)
    SingleLineViewNew mSlvDSelfinfo3;
    @BindView(R.id.slv_taSelfinfo1)
    SingleLineViewNew mSlvTaSelfinfo1;
    @BindView(R.id.slv_taSelfinfo2)
    SingleLineViewNew mSlvTaSelfinfo2;
    /**
     * Never null after initData: it is the passed main record or an empty one, so the status and
     * id calls later on cannot hit null.
     */
    private rContractListMain mainContract;
    /**
     * Null means a new line everywhere in this class; it is set only for an existing line.
     */
    private rContractDetail detail;

    @Override
    public void initData() {
        super.initData();
        // The main record is read only when the params carry one, as BaseParamsMainSub does.
        Object main = mBaseParams instanceof BaseParamsMainSub ? ((BaseParamsMainSub) mBaseParams).getItemMain() : null;
        mainContract = main instanceof rContractListMain ? (rContractListMain) main : new rContractListMain();
        // Only type 1 with an rContractDetail item counts as an existing line; type 2, or any
        // other item, leaves detail null.
        detail = mBaseParams.getType() == 1 && mBaseParams.getItem() instanceof rContractDetail
                ? (rContractDetail) mBaseParams.getItem() : null;
        saved = detail != null;
        // The line can be edited only while the main record is new, aborted or has no status; any
        // other status leaves every row read-only.
        editable = "new".equals(mainContract.getDataStatus()) || "abort".equals(mainContract.getDataStatus())
                || MyStringUtil.isEmpty(mainContract.getDataStatus());
        // Seeding these from the line means saving without picking again still sends the line's
        // current category and material.
        if (detail != null) {
            kindCode = detail.getMattypeCode();
            materialId = detail.getMaterialId();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_sale_order_sub_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.materiel_detail);
        // The rows are filled before the watchers are attached further down, so the amount shows
        // the stored value until quantity, price or rate changes.
        if (detail != null) {
            slvMattypeName.setTextContent(detail.getMattypeName());
            slvMaterialName.setTextContent(detail.getMaterialName());
            slvMaterialCode.setTextContent(detail.getMaterialCode());
            slvMaterialSelfCode.setTextContent(detail.getMaterialSelfCode());
            slvMtype.setTextContent(detail.getMtype());
            slvMunit.setTextContent(detail.getMunit());
            slvMnumber.setTextContent(detail.getMnumber());
            slvShippedMnumber.setTextContent(detail.getShippedMnumber());
            slvReturnQuantity.setTextContent(detail.getReturnQuantity());
            slvMprice.setTextContent(detail.getMprice());
            slvDiscountRate.setTextContent(detail.getDiscountRate());
            slvMsumPrice.setTextContent(detail.getMsumPrice());
            slvMdelivDate.setTextContent(detail.getMdelivDate());
            slvRemark.setTextContent(detail.getRemark());
            mSlvTSelfinfo1.setTextContent(detail.getTSelfinfo1());
            mSlvTSelfinfo2.setTextContent(detail.getTSelfinfo2());
            mSlvTSelfinfo3.setTextContent(detail.getTSelfinfo3());
            mSlvTSelfinfo4.setTextContent(detail.getTSelfinfo4());
            mSlvTSelfinfo5.setTextContent(detail.getTSelfinfo5());
            mSlvDSelfinfo1.setTextContent(detail.getDSelfinfo1());
            mSlvDSelfinfo2.setTextContent(detail.getDSelfinfo2());
            mSlvDSelfinfo3.setTextContent(detail.getDSelfinfo3());
            mSlvTaSelfinfo1.setTextContent(detail.getTaSelfinfo1());
            mSlvTaSelfinfo2.setTextContent(detail.getTaSelfinfo2());
        } else {
            // A new line starts at a rate of 100, i.e. full price; the watcher is not attached
            // yet, so the amount stays blank until something is typed.
            slvDiscountRate.setTextContent("100");
        }
        // These rows are never typed into; they are filled only from the stored line or by the
        // pickers.
        SingleLineViewNew[] fixed = {slvMattypeName, slvMaterialName, slvMaterialCode, slvMaterialSelfCode, slvMtype,
                slvMunit, slvShippedMnumber, slvReturnQuantity, slvMsumPrice, slvMdelivDate};
        for (SingleLineViewNew line : fixed) {
            line.setInputEnabled(false);
        }
        // These rows can be typed into only when the main record's status allows editing.
        SingleLineViewNew[] typed = {slvMnumber, slvMprice, slvDiscountRate, slvRemark, mSlvTSelfinfo1, mSlvTSelfinfo2,
                mSlvTSelfinfo3, mSlvTSelfinfo4, mSlvTSelfinfo5, mSlvDSelfinfo1, mSlvDSelfinfo2, mSlvDSelfinfo3,
                mSlvTaSelfinfo1, mSlvTaSelfinfo2};
        for (SingleLineViewNew line : typed) {
            line.setInputEnabled(editable);
        }
        // Material name and quantity are the two rows marked required.
        required = new SingleLineViewNew[]{slvMaterialName, slvMnumber};
        // The material pickers and the delivery-date dialog are wired only on an editable line.
        if (editable) {
            setPickers();
        }
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked example: quantity 3, price 12.5 and rate 80 give 3 × 12.5 × 80 / 100 =
                // 30, which is then formatted by NumberUtil; the defaults passed are 0 for
                // quantity and price and 100 for the rate.
                double amount = MyStringUtil.toDouble((Object) slvMnumber.getTextContent(), 0)
                        * MyStringUtil.toDouble((Object) slvMprice.getTextContent(), 0)
                        * MyStringUtil.toDouble((Object) slvDiscountRate.getTextContent(), 100) / 100;
                slvMsumPrice.setTextContent(NumberUtil.format(amount));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The same watcher is on all three rows, so a change in any one recomputes the amount from
        // the current text of all three.
        slvMnumber.getTvContent().addTextChangedListener(amountWatcher);
        slvMprice.getTvContent().addTextChangedListener(amountWatcher);
        slvDiscountRate.getTvContent().addTextChangedListener(amountWatcher);
    }

    private void setPickers() {
        setMaterialPickers(slvMattypeName, null, slvMaterialName, slvMaterialCode, slvMaterialSelfCode, slvMtype, slvMunit, slvMprice);
        slvMdelivDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens at today's date, not at the row's current value, and the
                // chosen date is written as yyyy-MM-dd.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMdelivDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
    }

    /**
     * Buying uses the purchase price, selling the sale price.
     */
    @Override
    protected String priceOf(rProductsListMain product) {
        // A from value of 1 picks the purchase price; any other value picks the sale price.
        return mBaseParams.getFrom() == 1 ? product.getPurchasePrice() : product.getSalePrice();
    }

    @Override
    protected void delete() {
        // Uses detail's id, so it may only run for an existing line; on a new line detail is null.
        post("/sampleUI/inSalesManagement/standard/contractManage/rContractDetail/delById.ht", new ParamsNotEmpty().put("id", detail.getId()));
    }

    @Override
    protected void save() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // An existing line keeps its id; a new line gets a fresh random UUID on each call.
        params.put("id", detail == null ? UUID.randomUUID().toString() : detail.getId());
        // On a new main record this is the id of the empty rContractListMain created in initData.
        params.put("mainid", mainContract.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        // Category code and material id come from the fields set by initData or the pickers, not
        // from the rows' text.
        params.put("mattypeCode", kindCode);
        params.put("mattypeName", slvMattypeName.getTextContent());
        params.put("materialId", materialId);
        params.put("materialName", slvMaterialName.getTextContent());
        params.put("materialCode", slvMaterialCode.getTextContent());
        params.put("materialSelfCode", slvMaterialSelfCode.getTextContent());
        params.put("mtype", slvMtype.getTextContent());
        params.put("munit", slvMunit.getTextContent());
        params.put("mnumber", slvMnumber.getTextContent());
        params.put("mprice", slvMprice.getTextContent());
        params.put("discountRate", slvDiscountRate.getTextContent());
        params.put("msumPrice", slvMsumPrice.getTextContent());
        params.put("mdelivDate", slvMdelivDate.getTextContent());
        params.put("remark", slvRemark.getTextContent());
        params.put("tSelfinfo1", mSlvTSelfinfo1.getTextContent());
        params.put("tSelfinfo2", mSlvTSelfinfo2.getTextContent());
        params.put("tSelfinfo3", mSlvTSelfinfo3.getTextContent());
        params.put("tSelfinfo4", mSlvTSelfinfo4.getTextContent());
        params.put("tSelfinfo5", mSlvTSelfinfo5.getTextContent());
        params.put("dSelfinfo1", mSlvDSelfinfo1.getTextContent());
        params.put("dSelfinfo2", mSlvDSelfinfo2.getTextContent());
        params.put("dSelfinfo3", mSlvDSelfinfo3.getTextContent());
        params.put("taSelfinfo1", mSlvTaSelfinfo1.getTextContent());
        params.put("taSelfinfo2", mSlvTaSelfinfo2.getTextContent());
        post("/sampleUI/inSalesManagement/standard/contractManage/rContractDetail/saveForApp.ht", params);
    }
}
