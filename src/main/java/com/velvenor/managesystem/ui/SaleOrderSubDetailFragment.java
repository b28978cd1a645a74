package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParamsMainSub;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rContractDetail;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

import java.util.Date;
import java.util.UUID;

/**
 * 合同/订单明细: type 2新建一行, type 1显示已有的一行 (params的item), 主表在itemMain。主表是新建或
 * 作废状态时可以选择物料类别和物料、填写数量、单价、折扣、交货日期、备注和自定义项并保存,
 * 已有的行还可以删除; 成功后以RESULT_OK关闭。金额 = 数量 × 单价 × 折扣率 / 100。
 */
public class SaleOrderSubDetailFragment extends BaseFragment {
    private static final int REQUEST_MATERIAL = 1;
    private static final int REQUEST_KIND = 5;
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
    private rContractListMain mainContract;
    private rContractDetail detail;
    private boolean editable;
    private String mattypeCode = "";
    private String materialId = "";

    @Override
    public void initData() {
        super.initData();
        Object main = mBaseParams instanceof BaseParamsMainSub ? ((BaseParamsMainSub) mBaseParams).getItemMain() : null;
        mainContract = main instanceof rContractListMain ? (rContractListMain) main : new rContractListMain();
        detail = mBaseParams.getType() == 1 && mBaseParams.getItem() instanceof rContractDetail
                ? (rContractDetail) mBaseParams.getItem() : null;
        editable = "new".equals(mainContract.getDataStatus()) || "abort".equals(mainContract.getDataStatus())
                || MyStringUtil.isEmpty(mainContract.getDataStatus());
        if (detail != null) {
            mattypeCode = detail.getMattypeCode();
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
            slvDiscountRate.setTextContent("100");
        }
        SingleLineViewNew[] fixed = {slvMattypeName, slvMaterialName, slvMaterialCode, slvMaterialSelfCode, slvMtype,
                slvMunit, slvShippedMnumber, slvReturnQuantity, slvMsumPrice, slvMdelivDate};
        for (SingleLineViewNew line : fixed) {
            line.setInputEnabled(false);
        }
        SingleLineViewNew[] typed = {slvMnumber, slvMprice, slvDiscountRate, slvRemark, mSlvTSelfinfo1, mSlvTSelfinfo2,
                mSlvTSelfinfo3, mSlvTSelfinfo4, mSlvTSelfinfo5, mSlvDSelfinfo1, mSlvDSelfinfo2, mSlvDSelfinfo3,
                mSlvTaSelfinfo1, mSlvTaSelfinfo2};
        for (SingleLineViewNew line : typed) {
            line.setInputEnabled(editable);
        }
        if (editable) {
            setPickers();
        }
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double amount = MyStringUtil.toDouble((Object) slvMnumber.getTextContent(), 0)
                        * MyStringUtil.toDouble((Object) slvMprice.getTextContent(), 0)
                        * MyStringUtil.toDouble((Object) slvDiscountRate.getTextContent(), 100) / 100;
                slvMsumPrice.setTextContent(NumberUtil.format(amount));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        slvMnumber.getTvContent().addTextChangedListener(amountWatcher);
        slvMprice.getTvContent().addTextChangedListener(amountWatcher);
        slvDiscountRate.getTvContent().addTextChangedListener(amountWatcher);
    }

    private void setPickers() {
        slvMattypeName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleTreeListParams params = new SimpleTreeListParams();
                ZTreeNode root = new ZTreeNode();
                root.setName("");
                root.setId("");
                params.setItem(root);
                params.setChildField("id");
                params.setParentField("pid");
                params.setTitleField("name");
                params.setTitle("物料/产品类别");
                params.setClassOriginal(ZTreeNodeListOriginal.class);
                params.setUrl("/ZTree/TreeNodeData/getAppMaterialKindTree.ht");
                params.setParamsNotEmpty(new ParamsNotEmpty()
                        .put("memberCode", mCurrentUser.getMemberCode())
                        .put("dataStatus", "publish")
                        .put("type", "app"));
                BaseVolleyActivity.newInstance(SaleOrderSubDetailFragment.this, ZTreeListActivity.class, params, REQUEST_KIND);
            }
        });
        slvMaterialName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(slvMattypeName.getTextContent())) {
                    ToastUtil.show(R.string.choose_kind);
                } else {
                    BaseVolleyActivity.newInstance(SaleOrderSubDetailFragment.this, MaterialNameListActivity.class,
                            new MaterialNameListParams(mattypeCode, slvMattypeName.getTextContent()), REQUEST_MATERIAL);
                }
            }
        });
        slvMdelivDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMdelivDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_KIND) {
            ZTreeNode node = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
            mattypeCode = node.getId();
            slvMattypeName.setTextContent(node.getName());
            // A new kind clears the material picked under the old one.
            materialId = "";
            slvMaterialName.setTextContent("");
            slvMaterialCode.setTextContent("");
            slvMaterialSelfCode.setTextContent("");
            slvMtype.setTextContent("");
            slvMunit.setTextContent("");
            slvMprice.setTextContent("");
        } else if (requestCode == REQUEST_MATERIAL) {
            rProductsListMain product = (rProductsListMain) data.getSerializableExtra(MaterialNameListFragment.EXTRA_ITEM);
            materialId = product.getId();
            slvMaterialName.setTextContent(product.getProductName());
            slvMaterialCode.setTextContent(product.getMaterialCode());
            slvMaterialSelfCode.setTextContent(product.getMaterialSelfCode());
            slvMtype.setTextContent(product.getMtype());
            slvMunit.setTextContent(product.getMunit());
            // Buying uses the purchase price, selling the sale price.
            slvMprice.setTextContent(mBaseParams.getFrom() == 1 ? product.getPurchasePrice() : product.getSalePrice());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (editable) {
            inflater.inflate(R.menu.menu_save_delete, menu);
            menu.findItem(R.id.menu_item_delete).setVisible(detail != null);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                if (TextUtils.isEmpty(slvMaterialName.getTextContent()) || TextUtils.isEmpty(slvMnumber.getTextContent())) {
                    ToastUtil.show(R.string.notComplete);
                } else {
                    save();
                }
                return true;
            case R.id.menu_item_delete:
                ParamsNotEmpty params = new ParamsNotEmpty().put("id", detail.getId());
                MyUtils.showProgressDialog(getActivity());
                mActivity.volleyPost(ApiConst.getUrl("/sampleUI/inSalesManagement/standard/contractManage/rContractDetail/delById.ht"),
                        params.getParams(), new ResultResponse());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void save() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", detail == null ? UUID.randomUUID().toString() : detail.getId());
        params.put("mainid", mainContract.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("mattypeCode", mattypeCode);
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
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/sampleUI/inSalesManagement/standard/contractManage/rContractDetail/saveForApp.ht"),
                params.getParams(), new ResultResponse());
    }

    /**
     * Result "1" closes the screen with RESULT_OK, so the list reloads.
     */
    private class ResultResponse extends VolleyResponse {
        @Override
        public void onVolleyResponse(String response) throws JSONException {
            MyUtils.dismissProgressDialog();
            SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
            if (message != null && "1".equals(message.getResult())) {
                ToastUtil.show(R.string.success_operation);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else {
                ToastUtil.show(R.string.failure_operation);
            }
        }

        @Override
        public void onVolleyError(VolleyError error) {
            MyUtils.dismissProgressDialog();
        }
    }
}
