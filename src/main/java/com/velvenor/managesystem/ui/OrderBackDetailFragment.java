/*
 * Shows a bill record handed in through mBaseParams and lets the user edit, save, submit, stop or
 * delete it, depending on the mode and the bill's status code. onCreate turns these into
 * operationState, which picks the options menu and, once field configs arrive, whether every field
 * is disabled. onCreateView binds the views and then requests per-field configs for the bill's
 * minkindCode, which set each tagged SingleLineView's visibility, title and editability. Pickers
 * write their choices both to the views and to rInappMain, and saveOrder sends those values.
 * Picker results and confirm-dialog answers come back through onActivityResult, told apart by the
 * request codes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.OutMainConfig;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 零售退货单详情
 */
public class OrderBackDetailFragment extends BaseFragment {
    /**
     * Set only in onCreate. When mode is neither 1 nor 2 it stays 0, so no menu is inflated and
     * loadFieldConfigs does not disable the fields.
     */
    private int operationState; //页面操作状态
    @BindView(R.id.ll_retailIn)
    LinearLayout llRetailIn;
    // 基本信息
    @BindView(R.id.slv_invoiceNo)
    SingleLineView slvInvoiceNo;
    @BindView(R.id.slv_minbillno)
    SingleLineView slvMinbillno;
    @BindView(R.id.slv_msupplyName)
    SingleLineView slvMsupplyName;
    @BindView(R.id.slv_storageName)
    SingleLineView slvStorageName;
    @BindView(R.id.slv_materialKindName)
    SingleLineView slvMaterialKindName;
    @BindView(R.id.slv_remark)
    SingleLineView slvRemark;
    //    单据明细
    @BindView(R.id.slv_minCom)
    SingleLineView slvMinCom;
    @BindView(R.id.slv_minappmanName)
    SingleLineView slvMinappmanName;
    @BindView(R.id.slv_minappmanDeptName)
    SingleLineView slvMinappmanDeptName;
    @BindView(R.id.slv_minappDate)
    SingleLineView slvMinappDate;
    @BindView(R.id.slv_mquamanName)
    SingleLineView slvMquamanName;
    @BindView(R.id.slv_mquaDate)
    SingleLineView slvMquaDate;
    @BindView(R.id.slv_minbillStatusName)
    SingleLineView slvMinbillStatusName;
    @BindView(R.id.slv_regDate)
    SingleLineView slvRegDate;
    @BindView(R.id.slv_regStaffName)
    SingleLineView slvRegStaffName;
    @BindView(R.id.slv_mindealmanName)
    SingleLineView slvMindealmanName;
    @BindView(R.id.slv_mindealDate)
    SingleLineView slvMindealDate;

    /**
     * Field configs keyed by fieldNameMap; loadFieldConfigs matches those keys against view tags.
     */
    private HashMap<String, OutMainConfig> outMainConfigs;

    private RInappMain rInappMain;
    /**
     * Request codes that onActivityResult uses to route results; they must stay distinct.
     * requestDelete and requestSubmit come from confirm dialogs, the rest from pickers.
     */
    private int requestWarehouse = 1;
    private int requestMquaman = 2;
    private int requestMinappman = 3;
    private int requestDelete = 4;
    private int requestSubmit = 5;
    private int requestCustomer = 6;
    private int requestMaterialKind = 7;
    /**
     * Passed to saveOrder so its callback knows whether to finish (save) or go on to startProcess
     * (submit).
     */
    private int saveAction = 0;
    private int submitAction = 1;
    /**
     * These are final with constant initializers, so they can be switch case labels; they must
     * differ from each other and from 0, which falls to the default case.
     */
    private final int stateSubmit = 2;
    private final int stateDelete = 3;
    private final int stateStop = 4;
    private final int stateOther = 5;  //非新建，退回，审批中之外的状态
    /**
     * 1 means the menu is chosen from the bill's status; 2 means save/submit with RESULT_OK set in
     * advance.
     */
    private int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The item must be a RInappMain, or this cast throws; initView and every request read this
        // object afterwards.
        rInappMain = (RInappMain) mBaseParams.getItem();
        mode = mBaseParams.getType();
        // Status codes are matched case-insensitively; for example "NEW" or "abort" gives
        // stateDelete (save/submit/delete menu), "waitCheck" gives stateStop (stop menu), and any
        // other code gives stateOther (no menu, fields disabled).
        if (1 == mode) {
            String minbillStatusCode = rInappMain.getMinbillStatusCode();
            if ("new".equalsIgnoreCase(minbillStatusCode) || "abort".equalsIgnoreCase(minbillStatusCode)) {
                operationState = stateDelete;
            } else if ("waitCheck".equalsIgnoreCase(minbillStatusCode)) {
                operationState = stateStop;
            } else {
                operationState = stateOther;
            }
        }
        if (2 == mode) {
            operationState = stateSubmit;
            // Set up front so the caller gets RESULT_OK even if the user leaves without saving; a
            // mode-2 save also leaves the screen open because of this.
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        switch (operationState) {
            case stateSubmit:
                inflater.inflate(R.menu.menu_save_submit, menu);
                // Assumes menu_save_submit has at least two items; the second one is retitled to
                // the submit string.
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case stateDelete:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case stateStop:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the item as handled; only unmatched ids go to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                if (checkRequiredFields()) {
                    saveOrder(saveAction);
                }
                break;
            case R.id.menu_item_submit:
                if (checkRequiredFields()) {
                    // Submitting asks for confirmation first; the actual save-then-run happens in
                    // onActivityResult under requestSubmit.
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint),requestSubmit);
                }
                break;
            case R.id.menu_item_stop:
                // Stopping runs at once, with no confirm dialog and no field check.
                stopProcess();
                break;
            case R.id.menu_item_delete:
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm),requestDelete);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private boolean checkRequiredFields() {
        boolean passCheck = true;
        // Fails unless the view is GONE or is VISIBLE with text: a VISIBLE view with empty text
        // fails, an INVISIBLE one fails whatever its text, and a GONE one passes. Material kind is
        // the only field checked.
        if (slvMaterialKindName.getVisibility() != View.GONE && (slvMaterialKindName.getVisibility() != View.VISIBLE || TextUtils.isEmpty(slvMaterialKindName.getTextContent()))) {
            ToastUtil.show(R.string.notComplete);
            passCheck = false;
        }
        return passCheck;
    }

    private void saveOrder(final int action) {
        // Bill fields come from the rInappMain object that the pickers update. Only the invoiceNo,
        // minCom and remark fields are read from the views.
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/save_App.ht");
        final ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", rInappMain.getId());
        paramsNotEmpty.put("minbillno", rInappMain.getMinbillno());
        paramsNotEmpty.put("minkindCode", rInappMain.getMinkindCode());
        paramsNotEmpty.put("minkindName", rInappMain.getMinkindName());
        paramsNotEmpty.put("msupplyName", rInappMain.getMsupplyName());
        paramsNotEmpty.put("msupplyId", rInappMain.getMsupplyId());
        paramsNotEmpty.put("materialKindCode", rInappMain.getMaterialKindCode());
        paramsNotEmpty.put("materialKindName", rInappMain.getMaterialKindName());
        paramsNotEmpty.put("storageName", rInappMain.getStorageName());
        paramsNotEmpty.put("storageId", rInappMain.getStorageId());
        paramsNotEmpty.put("minappmanName", rInappMain.getMinappmanName());
        paramsNotEmpty.put("minappmanId", rInappMain.getMinappmanId());
        paramsNotEmpty.put("minappmanDeptName", rInappMain.getMinappmanDeptName());
        paramsNotEmpty.put("minappmanDeptCode", rInappMain.getMinappmanDeptCode());
        paramsNotEmpty.put("minappDate", rInappMain.getMinappDate());
        paramsNotEmpty.put("mquamanName", rInappMain.getMquamanName());
        paramsNotEmpty.put("mquamanId", rInappMain.getMquamanId());
        paramsNotEmpty.put("mquaDate", rInappMain.getMquaDate());
        paramsNotEmpty.put("minbillStatusName", rInappMain.getMinbillStatusName());
        paramsNotEmpty.put("minbillStatusCode", rInappMain.getMinbillStatusCode());
        paramsNotEmpty.put("invoiceNo", slvInvoiceNo.getTextContent());
        paramsNotEmpty.put("minCom", slvMinCom.getTextContent());
        paramsNotEmpty.put("remark", slvRemark.getTextContent());
        // Both callbacks below dismiss this loading indicator.
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                // The result is compared as a string: null shows the failure toast, "1" is
                // success, "0" shows the server's message, and any other value shows nothing.
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successMessage.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                } else {
                    if (successMessage.getResult() != null && "1".equalsIgnoreCase(successMessage.getResult())) {
                        // A plain save in mode 2 keeps the screen open; in other modes it toasts,
                        // returns RESULT_OK and closes.
                        if (saveAction == action) {
                            if (2 == mode) {
                                getActivity().setResult(Activity.RESULT_OK);
                            } else {
                                ToastUtil.show(R.string.success_operation);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                        if (submitAction == action) {
                            // Submit starts the process only after the save succeeds, so the run
                            // uses the values just saved.
                            startProcess();
                        }
                    }
                    if (successMessage.getResult() != null && "0".equalsIgnoreCase(successMessage.getResult())) {
                        ToastUtil.showText(successMessage.getMessage());
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // A network error only hides the loading indicator; the user gets no message.
                MyUtils.dismissLoading();
            }

        });
    }

    /**
     * Starts the process for the bill's id; the shared callback closes the screen on success.
     */
    private void startProcess() {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/run_App.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", rInappMain.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), createProcessCallback());
    }

    private void stopProcess() {
        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // Stopping is keyed by the bill's runId rather than its id.
        paramsNotEmpty.put("runId", rInappMain.getRunId().toString());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), createProcessCallback());
    }

    private void deleteProcess() {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/delWithProcessRunById.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", rInappMain.getId());
        // Sent as the literal string "true" together with the bill id.
        paramsNotEmpty.put("deleteFormRecord", "true");
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), createProcessCallback());
    }

    /**
     * Shared by start, stop and delete. Result "1" toasts, returns RESULT_OK and finishes; "0"
     * shows the server message; null shows the failure toast; a network error only hides the
     * loading indicator.
     */
    public VolleyResponse createProcessCallback() {
        VolleyResponse response = new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successMessage.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                } else {
                    if (successMessage.getResult() != null && "1".equalsIgnoreCase(successMessage.getResult())) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    if (successMessage.getResult() != null && "0".equalsIgnoreCase(successMessage.getResult())) {
                        ToastUtil.showText(successMessage.getMessage());
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoading();
            }

        };
        return response;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_retail_in_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before loadFieldConfigs, whose callback uses llRetailIn and the bound
        // SingleLineViews.
        ButterKnife.bind(this, view);
        // The root view is passed so the callback can find fields by tag.
        loadFieldConfigs(view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts empty; the config response replaces it with the server's map.
        outMainConfigs = new HashMap<>();
//        单据基本信息
        slvMinbillno.setTextContent(rInappMain.getMinbillno());
        slvMsupplyName.setTextContent(rInappMain.getMsupplyName());
        slvMaterialKindName.setTextContent(rInappMain.getMaterialKindName());
        slvStorageName.setTextContent(rInappMain.getStorageName());
        slvMinappmanName.setTextContent(rInappMain.getMinappmanName());
        slvMinappmanDeptName.setTextContent(rInappMain.getMinappmanDeptName());
        slvMinappDate.setTextContent(rInappMain.getMinappDate());
        slvMquamanName.setTextContent(rInappMain.getMquamanName());
        slvMquaDate.setTextContent(rInappMain.getMquaDate());
//       单据明细
        slvInvoiceNo.setTextContent(rInappMain.getInvoiceNo());
        slvMinCom.setTextContent(rInappMain.getMinCom());
        slvRemark.setTextContent(rInappMain.getRemark());
        slvMinbillStatusName.setTextContent(rInappMain.getMinbillStatusName());
        slvRegStaffName.setTextContent(rInappMain.getRegStaffName());
        slvRegDate.setTextContent(rInappMain.getRegDate());
        slvMindealmanName.setTextContent(rInappMain.getMindealmanName());
        slvMindealDate.setTextContent(rInappMain.getMindealDate());
        // Customer, material kind, warehouse and person pickers return through onActivityResult;
        // the two date pickers return through their own callbacks instead.
        slvMsupplyName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustomerListChooseActivity.class);
                startActivityForResult(intent, requestCustomer);
            }
        });
        slvMaterialKindName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new MaterielKindDialogFragment(), requestMaterialKind);
            }
        });
        slvStorageName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new WareHouseDialogFragment(), requestWarehouse);
            }
        });
        slvMinappmanName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                // This extra is passed to SearchPersonActivity exactly as written; both person
                // pickers use the same value.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestMinappman);
            }
        });
        slvMinappDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the date parsed from the current text; the chosen date is
                // written back in yyyy-MM-dd form and copied into rInappMain so saveOrder sends
                // it.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.toDate(slvMinappDate.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMinappDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        rInappMain.setMinappDate(slvMinappDate.getTextContent());
                    }
                }));
            }
        });
        slvMquamanName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestMquaman);
            }
        });
        slvMquaDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.toDate(slvMquaDate.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMquaDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        rInappMain.setMquaDate(slvMquaDate.getTextContent());
                    }
                }));
            }
        });
    }

    /**
     * Requests the field configs for this bill kind and applies them to the tagged views; the
     * content layout is only shown once this succeeds.
     */
    private void loadFieldConfigs(final View rootView) {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getInsalesRequiredListForApp.ht");
        ParamsNotEmpty param = new ParamsNotEmpty();
        param.put("docKindCode", rInappMain.getMinkindCode());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, param.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                BaseOriginal<OutMainConfig> outCommon = gson.fromJson(response, new TypeToken<BaseOriginal<OutMainConfig>>() {
                }.getType());
                ArrayList<OutMainConfig> configs = new ArrayList<OutMainConfig>();
                // Needs result 1 and non-null rows; otherwise a toast is shown and llRetailIn
                // keeps its layout visibility.
                if (1 == outCommon.getResult() && outCommon.getRows() != null) {
                    configs.addAll(outCommon.getRows());
                    outMainConfigs = toConfigMap(configs);
                    for (String fieldCode : outMainConfigs.keySet()) {
                        // The view tag must equal the config's fieldNameMap. Configs with no
                        // matching view are skipped, and views with no config keep their layout
                        // defaults.
                        SingleLineView slv = (SingleLineView) rootView.findViewWithTag(fieldCode);
                        if (slv != null) {
                            OutMainConfig config = outMainConfigs.get(fieldCode);
                            // Only "T" shows the field; others become GONE, which also lets
                            // checkRequiredFields pass for material kind.
                            slv.setVisibility("T".equalsIgnoreCase(config.getIfDisplayEdit()) ? View.VISIBLE : View.GONE);
                            // A colon is added only when the description has neither an ASCII nor
                            // a full-width colon; for example "Remark" becomes "Remark：".
                            slv.setTextTitle((config.getFieldDesc().contains(":") || config.getFieldDesc().contains("："))
                                    ? config.getFieldDesc() : MyStringUtil.concat(config.getFieldDesc(), "："));
                            // Input is enabled only when ifMustEdit is "T" (case-insensitive).
                            slv.setInputEnabled("T".equalsIgnoreCase(config.getIfMustEdit()));
                            // Choose-type fields that are not editable hide their arrow icon;
                            // INVISIBLE keeps its space, so the row layout does not shift.
                            if (!"T".equalsIgnoreCase(config.getIfMustEdit()) && slv.getType() == SingleLineView.TYPE_CHOOSE) {
                                slv.getIvLogo().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // The content becomes visible only after every config has been applied.
                    llRetailIn.setVisibility(View.VISIBLE);
                    MyUtils.dismissLoading();
//                    审批中及其他状态下字段均不可编辑
                    if (stateStop == operationState || stateOther == operationState) {
                        // Runs after the per-field setup so that no config-enabled field stays
                        // editable in the stop or other states.
                        MyViewUtil.setViewsEnabled(false, slvMaterialKindName,
                                slvMinbillno, slvMsupplyName, slvMaterialKindName, slvStorageName,
                                slvMinappmanName, slvMinappmanDeptName, slvMinappDate, slvMquamanName,
                                slvMquaDate, slvInvoiceNo, slvMinCom, slvRemark, slvMinbillStatusName,
                                slvRegStaffName, slvRegDate, slvMindealmanName, slvMindealDate);
                    }
                } else {
                    MyUtils.dismissLoading();
                    ToastUtil.showText("获取界面失败");
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoading();
            }
        });
    }

    /**
     * If two configs share a fieldNameMap, the later one in the list replaces the earlier one.
     */
    private HashMap<String, OutMainConfig> toConfigMap(ArrayList<OutMainConfig> configs) {
        HashMap<String, OutMainConfig> map = new HashMap<>();

        for (OutMainConfig config : configs) {
            map.put(config.getFieldNameMap(), config);
        }
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is dropped here, and the superclass is not called for
        // it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCustomer) {
                // The customer picker returns plain string extras, unlike the other pickers, which
                // return a CustomerDialog.
                String customerName = data.getStringExtra("customerName");
                String customerId = data.getStringExtra("customerId");
                slvMsupplyName.setTextContent(customerName);
                rInappMain.setMsupplyName(customerName);
                rInappMain.setMsupplyId(customerId);
            } else {
                if (requestCode == requestMaterialKind) {
                    // The dialog pickers return a CustomerDialog under this extra key; its name is
                    // shown and its id is stored with it.
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String materialKindName = customerDialog.getName();
                    String materialKindCode = customerDialog.getId();
                    slvMaterialKindName.setTextContent(materialKindName);
                    rInappMain.setMaterialKindCode(materialKindCode);
                    rInappMain.setMaterialKindName(materialKindName);
                }
                if (requestCode == requestWarehouse) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String storageName = customerDialog.getName();
                    String storageId = customerDialog.getId();
                    slvStorageName.setTextContent(storageName);
                    rInappMain.setStorageId(storageId);
                    rInappMain.setStorageName(storageName);
                }
                if (requestCode == requestMinappman || requestCode == requestMquaman) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String name = customerDialog.getName();
                    String id = customerDialog.getId();
                    if (requestCode == requestMinappman) {
                        slvMinappmanName.setTextContent(name);
                        // For the applicant, getDept supplies the department name and
                        // getMemberCode the department code.
                        slvMinappmanDeptName.setTextContent(customerDialog.getDept());
                        rInappMain.setMinappmanId(id);
                        rInappMain.setMinappmanName(name);
                        rInappMain.setMinappmanDeptCode(customerDialog.getMemberCode());
                        rInappMain.setMinappmanDeptName(customerDialog.getDept());
                    }
                    if (requestCode == requestMquaman) {
                        slvMquamanName.setTextContent(name);
                        rInappMain.setMquamanId(id);
                        rInappMain.setMquamanName(name);
                    }
                }
                // Confirm dialogs reach here only when confirmed; deleting removes the bill along
                // with its process run.
                if (requestCode == requestDelete) {
                    deleteProcess();
                }
                if (requestCode == requestSubmit) {
                    // Saves with submitAction; the save callback then calls startProcess.
                    saveOrder(submitAction);
                }
                // Called for every OK result except the customer picker.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
