/*
 * Shows one row of an inbound goods list for adding, editing or viewing; onCreate picks the mode
 * from whether a row was passed and from the main bill's status. onCreateView binds the rows and
 * asks the server which rows to hide, retitle or lock. initView then fills the rows and wires
 * pickers for kind, product, unit and dates, whose results come back through onActivityResult by
 * request code. conversionRate, materialId and materialKindCode follow those picks and feed both
 * the live amount (number × rate × price) and the save request. Save and delete post to the server
 * and share one response handler, which closes the screen with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseRestartDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ConfigOrignal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.LocalConfigOriginal;
import com.velvenor.managesystem.entity.MaterialMunit;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.RInappSub;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;

/**
 * 物品清单-入库物品进入的详情界面，新建详情，编辑详情，查看详情共用这个界面
 */
public class InMaterieDetailFragment extends BaseFragment {
    /**
     * Bundle keys made from the class's simple name plus a suffix; newDetailFragment writes them
     * and onCreate reads them.
     */
    public static final String EXTRA_MAIN_CONTENT = InMaterieDetailFragment.class
            .getSimpleName() + "EXTRA_MAIN_CONTENT";// 传入之前的主单对象
    public static final String EXTRA_SUB_CONTENT = InMaterieDetailFragment.class
            .getSimpleName() + "EXTRA_SUB_CONTENT";// 传入之前的子单对象

    private RInappMain mInappMain;//清单主表
    private RInappSub mInappSub;//清单子表
    @BindView(R.id.slv_inRelformNo)
    SingleLineView slvInRelformNo;//其他单号
    @BindView(R.id.slv_inapp_number)
    SingleLineView slvInappNumber;//数量
    @BindView(R.id.slv_inbill_batch)
    SingleLineView slvInbillBatch;//商品批号
    @BindView(R.id.slv_inbill_code)
    SingleLineView slvInbillCode;//商品编号
    @BindView(R.id.slv_material_kind_name)
    SingleLineView slvMaterialKindName;//物料/物品类别
    @BindView(R.id.slv_material_name)
    SingleLineView slvMaterialName;//物料/产品名称
    @BindView(R.id.slv_material_selfCode)
    SingleLineView slvMaterialSelfCode;//自编号
    @BindView(R.id.slv_mexp_date)
    SingleLineView slvMexpDate;//有效期至
    @BindView(R.id.slv_mfactory_name)
    SingleLineView slvMfactoryName;//生产厂家
    @BindView(R.id.slv_min_price)
    SingleLineView slvMinPrice;//单价
    @BindView(R.id.slv_min_recnum)
    SingleLineView slvMinRecnum;
    @BindView(R.id.slv_minsum_price)
    SingleLineView slvMinsumPrice;//金额
    @BindView(R.id.slv_mproddate)
    SingleLineView slvMproddate;//生产日期
    @BindView(R.id.slv_mprodnum)
    SingleLineView slvMprodnum;//生产批号
    @BindView(R.id.slv_mtype)
    SingleLineView slvMtype;//规格
    @BindView(R.id.slv_munit)
    SingleLineView slvMunit;//单位
    @BindView(R.id.slv_remark)
    SingleLineView slvRemark;//备注
    /**
     * Sent as id on save and delete: a fresh random UUID for a new row, otherwise the existing
     * row's id.
     */
    private String subId;//清单子表ID
    private String materialId;//物料/物品id，用于新建的时候保存物料名称id
    /**
     * Non-empty once onCreate has run. It is "1" for a new row and after a product pick or kind
     * change; otherwise it is the row's or the chosen unit's rate, falling back to "1" when that
     * rate is empty.
     */
    private String conversionRate;//当前物料/产品单位的转换率，数量乘以这个比率得到基本单位的数量
    /**
     * Fixed in onCreate; drives the menu, the read-only disabling in initView and the editability
     * applied from the server config.
     */
    private int mode;// 0增加，1编辑，2查看
    private int modeNew = 0;
    private int modeEditable = 1;
    private int modeReadOnly = 2;
    /**
     * Set from the row or the kind picker; it filters the product list and is sent on save.
     */
    protected String materialKindCode = "";//物料/产品类别编号
    /**
     * Request code for the unit picker, kept apart from codes 1, 2, 3 and 5, which
     * onActivityResult also handles.
     */
    private int unitRequestCode = 6;
    /**
     * Static, but replaced by a new map in every onCreate. applyDynamicConfig fills it keyed by
     * field name, and the same name is the tag used to find each row's view.
     */
    private static HashMap<String, LocalConfigOriginal.LocalConfigModel> configModelCache;//隐藏配置参数信息缓存

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("物品清单详情");
        mInappMain = (RInappMain) getArguments().getSerializable(
                EXTRA_MAIN_CONTENT);
        mInappSub = (RInappSub) getArguments().getSerializable(EXTRA_SUB_CONTENT);
        configModelCache = new HashMap<>();
        // No row passed means a new row with its own id and a rate of 1.
        if (mInappSub == null) {
            subId = UUID.randomUUID().toString();
            mode = modeNew;
            conversionRate = "1";
        } else {
            subId = mInappSub.getId();
            materialId = mInappSub.getMaterialId();//当前物品对应的产品id
            materialKindCode = mInappSub.getMaterialKindCode();//当前物品对应的物料/产品类别
            //转换率可能是null 也可能是空，这样防止空指针
            conversionRate = TextUtils.isEmpty(mInappSub.getConversionRelationship()) ? "1" : mInappSub.getConversionRelationship();
            // mInappMain is read here and again in saveDetail and the kind picker, so a main bill
            // must always be passed. A row stays editable only when the bill status is "new" or
            // "abort" (case ignored); any other status, including null, gives read-only.
            if ("new".equalsIgnoreCase(mInappMain.getMinbillStatusCode()) || "abort".equalsIgnoreCase(mInappMain.getMinbillStatusCode())) {
                mode = modeEditable;//新建状态或者作废
            } else {
                mode = modeReadOnly;
            }
        }
    }


    /**
     * 添加菜单，保存和删除
     *
     * @param menu     菜单
     * @param inflater 加载器
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A new row hides the second item of menu_save_delete, so only the first item is offered;
        // read-only mode falls through to the base menu.
        if (mode == modeNew) {
            inflater.inflate(R.menu.menu_save_delete, menu);
            menu.getItem(1).setVisible(false);
        } else if (mode == modeEditable) {
            inflater.inflate(R.menu.menu_save_delete, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    /**
     * 选择保存和删除
     *
     * @param item 菜单项
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            // Nothing is sent unless every visible required row is filled.
            case R.id.menu_item_save:
                if (validateInput())
                    saveDetail();
                break;
            // Only asks for confirmation; the delete itself runs from onActivityResult when
            // request code 3 comes back OK.
            case R.id.menu_item_delete:
                openForRequest(3);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_inmaterial_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before applyDynamicConfig, whose callback looks rows up by tag under
        // this root view.
        ButterKnife.bind(this, v);
        applyDynamicConfig(v);
        return v;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // For an existing row, the price, number, total and recnum getters are turned into
        // strings, so they must be non-null.
        if (mInappSub != null) {
            slvMaterialKindName.setTextContent(mInappSub.getMaterialKindName());
            slvMaterialName.setTextContent(mInappSub.getMaterialName());
            slvInbillCode.setTextContent(mInappSub.getInbillCode());
            slvMaterialSelfCode.setTextContent(mInappSub.getMaterialSelfCode());
            slvMtype.setTextContent(mInappSub.getMtype());
            slvMunit.setTextContent(mInappSub.getMunit());
            slvMinPrice.setTextContent(mInappSub.getMinPrice().toString());
            slvInappNumber.setTextContent(mInappSub.getInappNumber().toString());
            slvMinsumPrice.setTextContent(mInappSub.getMinsumPrice().toString());
            slvInbillBatch.setTextContent(mInappSub.getInbillBatch());
            slvMfactoryName.setTextContent(mInappSub.getMfactoryName());
            slvMprodnum.setTextContent(mInappSub.getMprodnum());
            slvMproddate.setTextContent(mInappSub.getMproddate());
            slvMexpDate.setTextContent(mInappSub.getMexpDate());
            slvMinRecnum.setTextContent(mInappSub.getMinRecnum().toString());
            slvRemark.setTextContent(mInappSub.getRemark());
            slvInRelformNo.setTextContent(mInappSub.getInRelformNo());
        } else {
            // New row defaults: number 1.00, batch stamped with the current time to the minute,
            // recnum 0.
            slvInappNumber.setTextContent("1.00");
            slvInbillBatch.setTextContent(MyDateUtil.formatDate(new Date(), "yyyyMMddHHmm"));//商品条码规则
            slvMinRecnum.setTextContent("0");
        }
        // Read-only mode disables every row; the server config callback may later disable rows
        // too, but in this mode it never enables one.
        if (modeReadOnly == mode)
            MyViewUtil.setInputEnabled(false, slvMaterialKindName, slvMaterialName, slvInbillCode,
                    slvMaterialSelfCode, slvMtype, slvMunit, slvMinPrice, slvInappNumber,
                    slvMinsumPrice, slvInbillBatch, slvMfactoryName, slvMprodnum,
                    slvMproddate, slvMexpDate, slvMinRecnum, slvRemark, slvInRelformNo);
        setClick();
        // The watchers are attached after the rows are filled, so an existing row shows its stored
        // total rather than a recomputed one. From here on, any edit of price or number recomputes
        // the total.
        slvMinPrice.getTvContent().addTextChangedListener(amountWatcher);
        slvInappNumber.getTvContent().addTextChangedListener(amountWatcher);
    }

    private void setClick() {
        slvMaterialKindName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForRequest(5);
            }
        });
        slvMaterialName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product list is filtered by the chosen kind, so a kind must be picked first;
                // otherwise a prompt is shown.
                if (TextUtils.isEmpty(slvMaterialKindName.getTextContent()))
                    ToastUtil.show(R.string.choose_kind);
                else
                    openForRequest(1);
            }
        });
        slvMunit.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择单位，需要查询Munit表通过物料/产品id
                if (!TextUtils.isEmpty(materialId)) {
                    // The inherited mBaseParams gets the product id so the unit list can find that
                    // product's units; with no product chosen, the tap does nothing.
                    mBaseParams.setId(materialId);
                    MunitListActivity.newInstance(InMaterieDetailFragment.this, MunitListActivity.class, mBaseParams, unitRequestCode);
                }
            }
        });
        slvMproddate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at today, and the chosen date is written as yyyy-MM-dd.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMproddate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvMexpDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker and format, for the expiry date.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMexpDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
    }

    /**
     * Checks kind, product, unit and number in that order and stops at the first empty one. A row
     * hidden by the server config is skipped, so hiding a row also drops its requirement. Returns
     * true only when all four checks pass.
     */
    private boolean validateInput() {
        boolean b = false;
        if (slvMaterialKindName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slvMaterialKindName.getTextContent())) {
            ToastUtil.show(R.string.notComplete);
        } else if (slvMaterialName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slvMaterialName.getTextContent())) {
            ToastUtil.show(R.string.notComplete);
        } else if (slvMunit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slvMunit.getTextContent())) {
            ToastUtil.show(R.string.notComplete);
        } else if (slvInappNumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slvInappNumber.getTextContent())) {
            ToastUtil.show(R.string.notComplete);
        } else
            b = true;
        return b;
    }

    /**
     * Only onTextChanged does work: every change to the price or number text runs
     * recalculateTotal.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            recalculateTotal();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Total = number × conversion rate × price, with an empty number or price counted as 0 and an
     * empty rate as 1. E.g. number 2, rate 12, price 3.5 gives 84, formatted by NumberUtil. Text
     * that isn't a number sets the total to "0.0" instead of throwing.
     */
    private void recalculateTotal() {
        try {
            Double count = TextUtils.isEmpty(slvInappNumber.getTextContent()) ? 0 : Double.parseDouble(slvInappNumber.getTextContent());
            Double price = TextUtils.isEmpty(slvMinPrice.getTextContent()) ? 0 : Double.parseDouble(slvMinPrice.getTextContent());
            Double conversion = TextUtils.isEmpty(conversionRate) ? 1 : Double.parseDouble(conversionRate);
            slvMinsumPrice.setTextContent(NumberUtil.format(count * conversion * price));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            slvMinsumPrice.setTextContent("0.0");
        }
    }

    /**
     * Request code 1 opens the product list, 3 and 4 show a confirm dialog targeted back at this
     * fragment, and 5 opens the kind tree; other codes show nothing.
     */
    protected void openForRequest(int requestCode) {
        DialogFragment fragment = null;
        switch (requestCode) {
            case 1: {
                // The product list gets the kind code and name, and its pick returns under request
                // code 1.
                BaseVolleyActivity.newInstance(InMaterieDetailFragment.this, MaterialNameListActivity.class,
                        new MaterialNameListParams(materialKindCode, slvMaterialKindName.getTextContent()), 1);
                break;
            }
            case 3: {
                fragment = new BaseRestartDialogFragment();
                fragment = BaseRestartDialogFragment.newInstance(R.string.deleteConfirm, R.string.restart_title);
                break;
            }
            case 4: {
                fragment = new BaseRestartDialogFragment();
                fragment = BaseRestartDialogFragment.newInstance(R.string.ifSave, R.string.restart_title);
                break;
            }
            case 5: {
                // The kind tree is limited with materialKindCodeLike to the main bill's kind code.
                // No break here, so case 5 falls into default. That leaves fragment null, and
                // nothing is shown.
                openKindTree(InMaterieDetailFragment.this, CurrentUser.newInstance(mActivity).getMemberCode(), mInappMain.getMaterialKindCode(), 5);
            }
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fragment != null) {
            // Targets the dialog at this fragment with its request code; onActivityResult treats
            // an OK result for code 3 as a confirmed delete.
            fragment.setTargetFragment(this, requestCode);
            fragment.show(fm, "");
        }
    }

    /**
     * Opens the material kind tree for the fragment's result; an empty kindCodeLike leaves the tree whole.
     */
    protected static void openKindTree(Fragment from, String memberCode, String kindCodeLike, int requestCode) {
        // The root item has an empty name and id. Nodes are linked by id (child) and pid (parent)
        // and labelled by name. The pick comes back under EXTRA_PARAMS as these params, with the
        // chosen ZTreeNode as item.
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode treeNode = new ZTreeNode();
        treeNode.setName("");
        treeNode.setId("");
        params.setItem(treeNode);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("物料/产品类别");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getAppMaterialKindTree.ht");
        params.setParamsNotEmpty(new ParamsNotEmpty()
                .put("memberCode", memberCode)
                .put("dataStatus", "publish")
                .put("type", "app")
                .put("materialKindCodeLike", kindCodeLike));
        BaseVolleyActivity.newInstance(from, ZTreeListActivity.class, params, requestCode);
    }

    /**
     * 隐藏或改变行名称的函数
     *
     * @param rootView 根布局 用于查找控件
     */
    private void applyDynamicConfig(final View rootView) {
        // Asks for the display config of resource inBill_LG for the current member; the loading
        // indicator is closed only in the success callback.
        String url = ApiConst.getUrl("/velvenorUI/runManagement/standard/disConf/dynamicDisConf/getList_app.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();//此属性要传入查询条件
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("resourceFlag", "inBill_LG");
        paramsNotEmpty.put("dataStatus", "publish");
        MyUtils.showLoading(getActivity());
        this.mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {


            @Override
            public void onVolleyError(VolleyError volleyError) {
            }

            @Override
            public void onVolleyResponse(String json) throws JSONException {
                // Dismissed before the empty check so the indicator also closes when no config
                // exists; with no rows, every row keeps its layout defaults.
                MyUtils.dismissLoading();
                ConfigOrignal config = new Gson().fromJson(json, ConfigOrignal.class);
                if (config == null || config.getRows() == null || config.getRows().isEmpty())
                    return;
                // Only the first row is used. Its contentApp holds a JSON array of per-field
                // settings, and backslashes are removed before parsing.
                ConfigOrignal.ConfigModel configModel = config.getRows().get(0);
                String content = configModel.getContentApp();
                content = content.replace("\\", "");//去掉转义符
                LogUtil.info("本地配置=" + content);
                LocalConfigOriginal.LocalConfigModel[] arrayModel = new Gson().fromJson(content, LocalConfigOriginal.LocalConfigModel[].class);
                // Null entries are skipped, and a field listed twice keeps the later entry.
                for (LocalConfigOriginal.LocalConfigModel model : arrayModel) {
                    if (model != null)
                        configModelCache.put(model.getField(), model);
                }
                Set<String> keySet = configModelCache.keySet();
                for (String key : keySet) {
                    SingleLineView slv = (SingleLineView) rootView.findViewWithTag(key);
                    if (slv != null) {
                        LocalConfigOriginal.LocalConfigModel localConfigModel = configModelCache.get(key);
                        slv.setVisibility(localConfigModel.isHidden() ? View.GONE : View.VISIBLE);
                        // A title gets a full-width colon appended unless it already contains ':'
                        // or '：', e.g. "单价" becomes "单价：" while "单价:" is kept.
                        String title = (localConfigModel.getTitle().contains(":")) || (localConfigModel.getTitle().contains("：")) ? localConfigModel.getTitle() : MyStringUtil.concat(localConfigModel.getTitle(), "：");
                        slv.setTextTitle(title);
                        // A row is editable only when the screen isn't read-only and the config
                        // allows edits, so the config can lock rows in add and edit mode too.
                        slv.setInputEnabled(mode != modeReadOnly && localConfigModel.isIfedit());
                    }
                }
            }
        });
    }

    /**
     * Sends every row's text plus the held ids, kind code and rate; subId gives the server the new
     * UUID for a new row and the existing id for an edit.
     */
    private void saveDetail() {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappSub/save_App.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", subId);
        paramsNotEmpty.put("mainid", mInappMain.getId());
        paramsNotEmpty.put("materialKindCode", materialKindCode);
        paramsNotEmpty.put("materialKindName", slvMaterialKindName.getTextContent());
        paramsNotEmpty.put("materialId", materialId);
        paramsNotEmpty.put("materialName", slvMaterialName.getTextContent());
        paramsNotEmpty.put("inbillCode", slvInbillCode.getTextContent());
        paramsNotEmpty.put("materialSelfCode", slvMaterialSelfCode.getTextContent());
        paramsNotEmpty.put("mtype", slvMtype.getTextContent());
        paramsNotEmpty.put("munit", slvMunit.getTextContent());
        paramsNotEmpty.put("minPrice", slvMinPrice.getTextContent());
        paramsNotEmpty.put("conversionRelationship", conversionRate);
        double minNumber;
        try {
            // Base-unit quantity = number × rate, e.g. 2 at rate 12 gives 24.0; an empty number
            // counts as 0. A number or rate that won't parse shows the incomplete-input toast and
            // sends nothing.
            minNumber = (TextUtils.isEmpty(slvInappNumber.getTextContent()) ? 0 : Double.parseDouble(slvInappNumber.getTextContent())) * Double.parseDouble(conversionRate);
        } catch (NumberFormatException e) {
            ToastUtil.show(R.string.notComplete);
            return;
        }
        paramsNotEmpty.put("minNumber", String.valueOf(minNumber));//基本单位的数量
        paramsNotEmpty.put("inappNumber", slvInappNumber.getTextContent());
        // An empty total is sent as "0".
        paramsNotEmpty.put("minsumPrice", TextUtils.isEmpty(slvMinsumPrice.getTextContent()) ? "0" : slvMinsumPrice.getTextContent());
        paramsNotEmpty.put("inbillBatch", slvInbillBatch.getTextContent());
        paramsNotEmpty.put("mfactoryName", slvMfactoryName.getTextContent());
        paramsNotEmpty.put("mprodnum", slvMprodnum.getTextContent());
        paramsNotEmpty.put("mproddate", slvMproddate.getTextContent());
        paramsNotEmpty.put("mexpDate", slvMexpDate.getTextContent());
        paramsNotEmpty.put("minRecnum", slvMinRecnum.getTextContent());
        paramsNotEmpty.put("remark", slvRemark.getTextContent());
        paramsNotEmpty.put("inRelformNo", slvInRelformNo.getTextContent());
        MyUtils.showLoading(getActivity());
        this.mActivity.volleyPost(url, paramsNotEmpty.getParams(), createSaveResponse());
    }

    /**
     * Shared by save and delete. Result "1" shows success, sets RESULT_OK and finishes. "0", a
     * null message or result, or unparseable JSON shows failure. Any other result value shows
     * nothing and leaves the screen open.
     */
    private VolleyResponse createSaveResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {

            }

            @Override
            public void onVolleyResponse(String json) throws JSONException {
                try {
                    MyUtils.dismissLoading();
                    SuccessMessage message = new Gson().fromJson(json, SuccessMessage.class);
                    if (message != null && message.getResult() != null) {
                        String result = message.getResult();
                        if (result.equals("0"))
                            ToastUtil.show(R.string.failure_operation);
                        else if (result.equals("1")) {
                            ToastUtil.show(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else
                        ToastUtil.show(R.string.failure_operation);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        };
    }

    /**
     * Only the row id is posted, and the outcome is handled the same way as a save.
     */
    private void deleteDetail() {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappSub/del_App.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", subId);
        MyUtils.showLoading(getActivity());
        this.mActivity.volleyPost(url, paramsNotEmpty.getParams(), createSaveResponse());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any pick or dialog that doesn't return RESULT_OK is ignored, including a declined delete
        // confirmation.
        if (resultCode != Activity.RESULT_OK) return;
        // A product pick resets the rate to 1, since the unit becomes the product's own unit. The
        // price is locked when the product has a sale price and left editable when it has none.
        if (requestCode == 1) {
            rProductsListMain productsListMain = (rProductsListMain) data.getSerializableExtra(MaterialNameListFragment.EXTRA_ITEM);
            materialId = productsListMain.getId();//赋值
            conversionRate = "1";
            slvMaterialName.setTextContent(productsListMain.getProductName());
            slvInbillCode.setTextContent(productsListMain.getMaterialCode());
            slvMaterialSelfCode.setTextContent(productsListMain.getMaterialSelfCode());
            slvMtype.setTextContent(productsListMain.getMtype());
            slvMunit.setTextContent(productsListMain.getMunit());
            if (TextUtils.isEmpty(productsListMain.getSalePrice())) {
                slvMinPrice.setInputEnabled(true);
            } else {
                slvMinPrice.setInputEnabled(false);
            }
            slvMinPrice.setTextContent(productsListMain.getSalePrice());
        }
        // A new kind invalidates the earlier product, so the product id, the rate and every
        // product-derived row, plus price and number, are cleared.
        if (requestCode == 5) {
            SimpleTreeListParams treeListParams = (SimpleTreeListParams) data
                    .getSerializableExtra(EXTRA_PARAMS);
            ZTreeNode item = (ZTreeNode) treeListParams.getItem();
            slvMaterialKindName.setTextContent(item.getName());
            materialKindCode = item.getId();
            //清空之前选择的物料/产品名称
            conversionRate = "1";
            materialId = "";
            slvMaterialName.setTextContent("");
            slvInbillCode.setTextContent("");
            slvMaterialSelfCode.setTextContent("");
            slvMtype.setTextContent("");
            slvMunit.setTextContent("");
            slvMinPrice.setTextContent("");
            slvInappNumber.setTextContent("");
        }
        // A unit pick changes only the rate, not the price or number text, so the watcher won't
        // fire and the total is recomputed here; an empty rate falls back to "1".
        if (requestCode == unitRequestCode) {
            MaterialMunit materialMunit = (MaterialMunit) data.getSerializableExtra(EXTRA_PARAMS);
            slvMunit.setTextContent(materialMunit.getUnitName());
            conversionRate = TextUtils.isEmpty(materialMunit.getConversionRelationship()) ? "1" : materialMunit.getConversionRelationship();
            recalculateTotal();
        }
        // Code 2 closes the screen with RESULT_OK.
        if (requestCode == 2) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        // Code 3 is the confirmed delete from the dialog opened in openForRequest.
        if (requestCode == 3)
            deleteDetail();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passing a null row opens the screen in add mode; the main bill is needed in every mode.
     */
    public static InMaterieDetailFragment newDetailFragment(RInappMain mInappMain, RInappSub mInappSub) {
        // 创建一个包裹实例，并将数据填入其中
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MAIN_CONTENT, mInappMain);
        args.putSerializable(EXTRA_SUB_CONTENT, mInappSub);
        InMaterieDetailFragment fragment = new InMaterieDetailFragment();
        // 将包裹赋给fragment
        fragment.setArguments(args);
        return fragment;
    }
}
