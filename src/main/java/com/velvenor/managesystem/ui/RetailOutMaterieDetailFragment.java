/*
 * Edits one rOutappSub line of an rOutappMain bill on top of MaterialLineDetailFragment. That base
 * class supplies the material pickers, the saved and editable flags, kindCode, materialId and
 * required, and it calls the save and delete overrides here, which use its post. initData reads
 * the bill, the line and the config name from the arguments. initView fills the rows and attaches
 * the pickers and a quantity watcher. Every quantity change, and every OK picker result, reruns
 * recalculate. save and delete each send a one-line JSON array to the same batch URL.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.entity.rOutappSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 出库单物料明细: 没有传入子单时新建一行, 否则显示这一行。出库单是新建或作废状态时可以选择物料类别
 * 和物料、填写申请数量和备注并保存, 已有的行还可以删除; 成功后以RESULT_OK关闭。
 * The value passed in names the bill's field display config, which hides and renames rows.
 */
public class RetailOutMaterieDetailFragment extends MaterialLineDetailFragment {
    /**
     * Argument keys for the bill, the line and the config name, each prefixed with the class's
     * simple name.
     */
    public static final String EXTRA_MAIN = RetailOutMaterieDetailFragment.class.getSimpleName() + ".EXTRA_MAIN";
    public static final String EXTRA_SUB = RetailOutMaterieDetailFragment.class.getSimpleName() + ".EXTRA_SUB";
    public static final String EXTRA_VALUE = RetailOutMaterieDetailFragment.class.getSimpleName() + ".EXTRA_VALUE";
    /**
     * The list puts the extras under these names; they are the same keys as above.
     */
    public static final String EXTRA_CONTENT = EXTRA_MAIN;
    public static final String EXTRA_SUB_ITEM = EXTRA_SUB;
    public static final String EXTRA_REMARK = EXTRA_VALUE;
    /**
     * Insert, update and delete all post here, told apart by the parameter name that carries the
     * line.
     */
    private static final String SAVE_URL = "/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht";
    @BindView(R.id.slv_materialKindName)
    SingleLineView slvMaterialKindName;//物料类别
    @BindView(R.id.slv_materialName)
    SingleLineView slvMaterialName;//物料名称
    @BindView(R.id.slv_materialCode)
    SingleLineView slvMaterialCode;//物料编号
    @BindView(R.id.slv_materialSelfCode)
    SingleLineView slvMaterialSelfCode;//自编号
    @BindView(R.id.slv_mtype)
    SingleLineView slvMtype;//规格
    @BindView(R.id.slv_munit)
    SingleLineView slvMunit;//单位
    @BindView(R.id.slv_moutPrice)
    SingleLineView slvMoutPrice;//单价
    @BindView(R.id.slv_moutNumber)
    SingleLineView slvMoutNumber;//基本单位数量
    @BindView(R.id.slv_outappNumber)
    SingleLineView slvOutappNumber;//申请数量
    @BindView(R.id.slv_moutsumPrice)
    SingleLineView slvMoutsumPrice;//金额
    @BindView(R.id.slv_remark)
    SingleLineView slvRemark;//备注
    @BindView(R.id.slv_originalRecId)
    SingleLineView slvOriginalRecId;//原单号
    @BindView(R.id.slv_conversionRelationship)
    SingleLineView slvConversionRelationship;//换算率
    /**
     * These three are SingleLineViewNew and are disabled one at a time below, not in the
     * MyViewUtil call.
     */
    @BindView(R.id.slv_moutRecnum)
    SingleLineViewNew slvMoutRecnum;//已出库数量
    @BindView(R.id.slv_sendQuantity)
    SingleLineViewNew slvSendQuantity;//发货数量
    @BindView(R.id.slv_returnQuantity)
    SingleLineViewNew slvReturnQuantity;//退货数量
    /**
     * outappSub stays null for a new line: the rows then start empty and save inserts a fresh id.
     */
    private rOutappMain outappMain;
    private rOutappSub outappSub;
    /**
     * When empty or null, the layout's rows and labels are left as they are.
     */
    private String configFlag;

    public static RetailOutMaterieDetailFragment newInstance(rOutappMain main, rOutappSub sub, String value) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MAIN, main);
        args.putSerializable(EXTRA_SUB, sub);
        args.putString(EXTRA_VALUE, value);
        RetailOutMaterieDetailFragment fragment = new RetailOutMaterieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must be set, as newInstance does; without them these calls throw.
        outappMain = (rOutappMain) getArguments().getSerializable(EXTRA_MAIN);
        outappSub = (rOutappSub) getArguments().getSerializable(EXTRA_SUB);
        configFlag = getArguments().getString(EXTRA_VALUE);
        if (outappMain == null) {
            // A missing bill becomes an empty one, whose null status makes the line read-only.
            outappMain = new rOutappMain();
        }
        // saved is true only when a line was passed in.
        saved = outappSub != null;
        // Only the statuses "new" and "abort" allow edits; any other status, null included, makes
        // the screen read-only.
        editable = "new".equals(outappMain.getMoutbillStatus()) || "abort".equals(outappMain.getMoutbillStatus());
        if (outappSub != null) {
            // The codes of the current picks start from the line, so an unchanged line saves its
            // own kind and material.
            kindCode = outappSub.getMaterialKindCode();
            materialId = outappSub.getMaterialId();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_retail_out_materie_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.materiel_detail);
        if (outappSub != null) {
            slvMaterialKindName.setTextContent(outappSub.getMaterialKindName());
            slvMaterialName.setTextContent(outappSub.getMaterialName());
            slvMaterialCode.setTextContent(outappSub.getMaterialCode());
            slvMaterialSelfCode.setTextContent(outappSub.getMaterialSelfCode());
            slvMtype.setTextContent(outappSub.getMtype());
            slvMunit.setTextContent(outappSub.getMunit());
            slvMoutPrice.setTextContent(outappSub.getMoutPrice());
            slvOutappNumber.setTextContent(outappSub.getOutappNumber());
            slvMoutNumber.setTextContent(outappSub.getMoutNumber());
            slvMoutsumPrice.setTextContent(outappSub.getMoutsumPrice());
            slvRemark.setTextContent(outappSub.getRemark());
            slvOriginalRecId.setTextContent(outappSub.getOriginalRecId());
            slvConversionRelationship.setTextContent(outappSub.getConversionRelationship());
            slvMoutRecnum.setTextContent(outappSub.getMoutRecnum());
            slvSendQuantity.setTextContent(outappSub.getSendQuantity());
            slvReturnQuantity.setTextContent(outappSub.getReturnQuantity());
        }
        // An empty rate becomes "1", so for a new line the base quantity equals the typed
        // quantity.
        if (TextUtils.isEmpty(slvConversionRelationship.getTextContent())) {
            slvConversionRelationship.setTextContent("1");
        }
        // Kind and material are picked, the amounts are worked out; only quantity and remark are typed.
        MyViewUtil.setInputEnabled(false, slvMaterialKindName, slvMaterialName, slvMaterialCode, slvMaterialSelfCode,
                slvMtype, slvMunit, slvMoutPrice, slvMoutNumber, slvMoutsumPrice, slvOriginalRecId,
                slvConversionRelationship);
        slvMoutRecnum.setInputEnabled(false);
        slvSendQuantity.setInputEnabled(false);
        slvReturnQuantity.setInputEnabled(false);
        // Quantity and remark follow editable; every other row stays read-only.
        MyViewUtil.setInputEnabled(editable, slvOutappNumber, slvRemark);
        // Material name and quantity are the rows listed as required.
        required = new SingleLineView[]{slvMaterialName, slvOutappNumber};
        if (editable) {
            // Pickers are attached only while editable, so a read-only line cannot change its
            // material.
            setMaterialPickers(slvMaterialKindName, outappMain.getMaterialKindCode(), slvMaterialName, slvMaterialCode,
                    slvMaterialSelfCode, slvMtype, slvMunit, slvMoutPrice);
        }
        slvOutappNumber.getTvContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes on every keystroke, so the base quantity and the amount follow the
                // number as it is typed.
                recalculate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!MyStringUtil.isEmpty(configFlag)) {
            // Hides rows and then renames labels, both from the config named by configFlag.
            DynamicConfigLab.get(mActivity, configFlag).applyVisibility(view);
            DynamicConfigLab.get(mActivity, configFlag).applyLabels(view);
        }
    }

    /**
     * base quantity = quantity × conversion rate; amount = base quantity × price.
     */
    private void recalculate() {
        // The rate is read with 1 passed as its default, and the quantity and price with 0.
        // Example: quantity 5, rate 2 and price 3 give a base quantity of 10 and an amount of 30.
        double rate = MyStringUtil.toDouble((Object) slvConversionRelationship.getTextContent(), 1);
        double number = MyStringUtil.toDouble((Object) slvOutappNumber.getTextContent(), 0) * rate;
        // Both results go through NumberUtil.format, and save later sends these displayed texts.
        slvMoutNumber.setTextContent(NumberUtil.format(number));
        slvMoutsumPrice.setTextContent(NumberUtil.format(number * MyStringUtil.toDouble((Object) slvMoutPrice.getTextContent(), 0)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Only OK results with data from the kind or material picker lead to a
        // recompute.
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == REQUEST_KIND || requestCode == REQUEST_MATERIAL)) {
            if (requestCode == REQUEST_MATERIAL) {
                // A newly picked material resets the rate to 1, so the old material's rate is not
                // carried over.
                slvConversionRelationship.setTextContent("1");
            }
            recalculate();
        }
    }

    /**
     * A new line goes as a one-element JSON array under "inserted", a changed one under "updated".
     */
    @Override
    protected void save() {
        ParamsNotEmpty line = new ParamsNotEmpty();
        // A new line gets a random UUID as its id; an existing line keeps its own.
        line.put("id", outappSub == null ? UUID.randomUUID().toString() : outappSub.getId());
        line.put("mainId", outappMain.getId());
        line.put("memberCode", mCurrentUser.getMemberCode());
        line.put("materialKindCode", kindCode);
        line.put("materialKindName", slvMaterialKindName.getTextContent());
        line.put("materialId", materialId);
        line.put("materialName", slvMaterialName.getTextContent());
        line.put("materialCode", slvMaterialCode.getTextContent());
        line.put("materialSelfCode", slvMaterialSelfCode.getTextContent());
        line.put("mtype", slvMtype.getTextContent());
        line.put("munit", slvMunit.getTextContent());
        line.put("moutPrice", slvMoutPrice.getTextContent());
        line.put("outappNumber", slvOutappNumber.getTextContent());
        line.put("moutNumber", slvMoutNumber.getTextContent());
        // An empty amount is sent as "0"; the other rows are put as they stand.
        line.put("moutsumPrice", TextUtils.isEmpty(slvMoutsumPrice.getTextContent()) ? "0" : slvMoutsumPrice.getTextContent());
        line.put("conversionRelationship", slvConversionRelationship.getTextContent());
        line.put("remark", slvRemark.getTextContent());
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put(outappSub == null ? "inserted" : "updated", "[" + new JSONObject(line.getParams()).toString() + "]");
        post(SAVE_URL, params);
    }

    @Override
    protected void delete() {
        ParamsNotEmpty line = new ParamsNotEmpty();
        // Only the id is sent. outappSub must be non-null here, so delete applies only to a line
        // that was passed in.
        line.put("id", outappSub.getId());
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Uses the same endpoint as save, with the line under "deleted".
        params.put("deleted", "[" + new JSONObject(line.getParams()).toString() + "]");
        post(SAVE_URL, params);
    }
}
