/*
 * Shows one line of a return order and lets the user edit it while the order's status allows.
 * newInstance stores the order and the line as arguments. initData reads them back, substitutes
 * empty objects when either is missing, and sets the inherited editable flag from the order's
 * status code. initView fills every row, locks all rows except quantity and remark, marks quantity
 * as required, and recomputes the amount as the quantity is typed. save() and delete() build their
 * parameters and pass them, with their endpoint, to the inherited post().
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.RInappSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 退货单物料详情。退货单 (RInappMain) 是新建或作废状态时, 可以改退货数量和备注后保存, 或删除这一行;
 * 保存或删除成功后以RESULT_OK关闭。其他状态只能查看。
 */
public class OrderBackMaterieDetailFragment extends MaterialLineDetailFragment {
    /**
     * Argument keys are prefixed with the class's simple name.
     */
    public static final String EXTRA_INAPP_MAIN = OrderBackMaterieDetailFragment.class.getSimpleName() + "EXTRA_INAPP_MAIN";
    public static final String EXTRA_INAPP_SUB = OrderBackMaterieDetailFragment.class.getSimpleName() + "EXTRA_INAPP_SUB";
    @BindView(R.id.slv_materialKindName)
    SingleLineView slvMaterialKindName;//物料类别
    @BindView(R.id.slv_materialName)
    SingleLineView slvMaterialName;//物料名称
    @BindView(R.id.slv_inbillCode)
    SingleLineView slvInbillCode;//商品编号
    @BindView(R.id.slv_materialSelfCode)
    SingleLineView slvMaterialSelfCode;//自编号
    @BindView(R.id.slv_mtype)
    SingleLineView slvMtype;//规格
    @BindView(R.id.slv_munit)
    SingleLineView slvMunit;//单位
    @BindView(R.id.slv_minPrice)
    SingleLineView slvMinPrice;//单价
    @BindView(R.id.slv_inappNumber)
    SingleLineView slvInappNumber;//退货数量
    @BindView(R.id.slv_minsumPrice)
    SingleLineView slvMinsumPrice;//金额
    @BindView(R.id.slv_inbillBatch)
    SingleLineView slvInbillBatch;//商品批号
    @BindView(R.id.slv_mfactoryName)
    SingleLineView slvMfactoryName;//生产厂家
    @BindView(R.id.slv_mprodnum)
    SingleLineView slvMprodnum;//生产批号
    @BindView(R.id.slv_mproddate)
    SingleLineView slvMproddate;//生产日期
    @BindView(R.id.slv_mexpDate)
    SingleLineView slvMexpDate;//有效期至
    @BindView(R.id.slv_minRecnum)
    SingleLineView slvMinRecnum;//已入库数量
    @BindView(R.id.slv_remark)
    SingleLineView slvRemark;//备注
    @BindView(R.id.slv_inRelformNo)
    SingleLineView slvInRelformNo;//其他单号
    private RInappMain inappMain;
    private RInappSub inappSub;

    /**
     * Both objects go into the Bundle as Serializable; either may be null, and initData then
     * substitutes an empty object.
     */
    public static OrderBackMaterieDetailFragment newInstance(RInappMain main, RInappSub sub) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_INAPP_MAIN, main);
        args.putSerializable(EXTRA_INAPP_SUB, sub);
        OrderBackMaterieDetailFragment fragment = new OrderBackMaterieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        inappMain = (RInappMain) getArguments().getSerializable(EXTRA_INAPP_MAIN);
        inappSub = (RInappSub) getArguments().getSerializable(EXTRA_INAPP_SUB);
        // Substituting empty objects keeps every getter call in initView, save and delete from
        // failing on a missing argument.
        if (inappMain == null) {
            inappMain = new RInappMain();
        }
        if (inappSub == null) {
            inappSub = new RInappSub();
        }
        // The comparison ignores case, so "NEW" or "Abort" also allow editing. Any other status,
        // null included, leaves editable false.
        editable = "new".equalsIgnoreCase(inappMain.getMinbillStatusCode())
                || "abort".equalsIgnoreCase(inappMain.getMinbillStatusCode());
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_order_back_materie_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.materiel_detail);
        slvMaterialKindName.setTextContent(inappSub.getMaterialKindName());
        slvMaterialName.setTextContent(inappSub.getMaterialName());
        slvInbillCode.setTextContent(inappSub.getInbillCode());
        slvMaterialSelfCode.setTextContent(inappSub.getMaterialSelfCode());
        slvMtype.setTextContent(inappSub.getMtype());
        slvMunit.setTextContent(inappSub.getMunit());
        slvMinPrice.setTextContent(inappSub.getMinPrice());
        // Set before the watcher is attached at the end of initView, so the stored amount stays on
        // screen until the user edits the quantity.
        slvInappNumber.setTextContent(inappSub.getInappNumber());
        slvMinsumPrice.setTextContent(inappSub.getMinsumPrice());
        slvInbillBatch.setTextContent(inappSub.getInbillBatch());
        slvMfactoryName.setTextContent(inappSub.getMfactoryName());
        slvMprodnum.setTextContent(inappSub.getMprodnum());
        slvMproddate.setTextContent(inappSub.getMproddate());
        slvMexpDate.setTextContent(inappSub.getMexpDate());
        slvMinRecnum.setTextContent(inappSub.getMinRecnum());
        slvRemark.setTextContent(inappSub.getRemark());
        slvInRelformNo.setTextContent(inappSub.getInRelformNo());
        // Only the returned quantity and the remark can change, and only while editable.
        MyViewUtil.setInputEnabled(false, slvMaterialKindName, slvMaterialName, slvInbillCode, slvMaterialSelfCode,
                slvMtype, slvMunit, slvMinPrice, slvMinsumPrice, slvInbillBatch, slvMfactoryName, slvMprodnum,
                slvMproddate, slvMexpDate, slvMinRecnum, slvInRelformNo);
        MyViewUtil.setInputEnabled(editable, slvInappNumber, slvRemark);
        // The quantity is the only row listed as required.
        required = new SingleLineView[]{slvInappNumber};
        slvInappNumber.getTvContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // amount = quantity × conversion rate × price
                double amount = MyStringUtil.toDouble((Object) slvInappNumber.getTextContent(), 0)
                        * conversionRate() * MyStringUtil.toDouble((Object) slvMinPrice.getTextContent(), 0);
                // Example: quantity 3, conversion rate 10 and price 2.5 give 75. An unparsable
                // quantity or price is read as 0, so the amount becomes 0.
                slvMinsumPrice.setTextContent(NumberUtil.format(amount));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private double conversionRate() {
        // An empty relationship counts as 1, and an unparsable one falls back to the default
        // argument 1. The amount and minNumber are then simply quantity-based: "12" gives a rate
        // of 12, while "" gives 1.
        return TextUtils.isEmpty(inappSub.getConversionRelationship()) ? 1
                : MyStringUtil.toDouble((Object) inappSub.getConversionRelationship(), 1);
    }

    @Override
    protected void save() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The line's own id and the order's id, sent as mainid, tie the saved line to its order.
        params.put("id", inappSub.getId());
        params.put("mainid", inappMain.getId());
        params.put("materialKindCode", inappSub.getMaterialKindCode());
        params.put("materialKindName", inappSub.getMaterialKindName());
        params.put("materialId", inappSub.getMaterialId());
        params.put("materialName", inappSub.getMaterialName());
        params.put("inbillCode", inappSub.getInbillCode());
        params.put("materialSelfCode", inappSub.getMaterialSelfCode());
        params.put("mtype", inappSub.getMtype());
        params.put("munit", inappSub.getMunit());
        params.put("minPrice", inappSub.getMinPrice());
        // The rate is sent as a number string, so an empty relationship goes out as "1.0".
        params.put("conversionRelationship", String.valueOf(conversionRate()));
        // minNumber is the quantity converted to the base unit: quantity 3 at rate 10 sends
        // "30.0".
        params.put("minNumber", String.valueOf(MyStringUtil.toDouble((Object) slvInappNumber.getTextContent(), 0) * conversionRate()));
        // Quantity, amount and remark are sent as the on-screen texts; the amount is whatever the
        // watcher last computed.
        params.put("inappNumber", slvInappNumber.getTextContent());
        params.put("minsumPrice", slvMinsumPrice.getTextContent());
        params.put("inbillBatch", inappSub.getInbillBatch());
        params.put("mfactoryName", inappSub.getMfactoryName());
        params.put("mprodnum", inappSub.getMprodnum());
        params.put("mproddate", inappSub.getMproddate());
        params.put("mexpDate", inappSub.getMexpDate());
        params.put("minRecnum", inappSub.getMinRecnum());
        params.put("remark", slvRemark.getTextContent());
        params.put("inRelformNo", inappSub.getInRelformNo());
        post("/velvenorUI/inSalesManagement/standard/inBillManage/rInappSub/save_App.ht", params);
    }

    @Override
    protected void delete() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", inappSub.getId());
        // Deleting needs only the line's id.
        post("/velvenorUI/inSalesManagement/standard/inBillManage/rInappSub/del_App.ht", params);
    }
}
