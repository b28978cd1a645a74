/*
 * Shows one retail inbound bill as a form, lets the user edit it through pickers and date dialogs,
 * and sends it to the server to save, submit, stop or delete. The bill object passed in through
 * mBaseParams is the single shared state: the views are filled from it, pickers write their
 * choices back into it, and saveForm builds its request from it. The fragment type and the bill's
 * status code set billStatus, which then chooses the menu and whether inputs are enabled. A server
 * field config, loaded when the view is created, decides which fields are shown, their titles and
 * which accept input.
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

public class RetailInDetailFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach. It is used only after a successful plain save of a
     * type 2 form.
     */
    private CallBack callBack;
    @BindView(R.id.llRetailIn)
    LinearLayout llRetailIn;
    @BindView(R.id.slvMinbillno)
    SingleLineView slvMinbillno;
    @BindView(R.id.slvMsupplyName)
    SingleLineView slvMsupplyName;
    @BindView(R.id.slvMaterialKindName)
    SingleLineView slvMaterialKindName;
    @BindView(R.id.slvStorageName)
    SingleLineView slvStorageName;
    @BindView(R.id.slvMinappmanName)
    SingleLineView slvMinappmanName;
    @BindView(R.id.slvMinappmanDeptName)
    SingleLineView slvMinappmanDeptName;
    @BindView(R.id.slvMinappDate)
    SingleLineView slvMinappDate;
    @BindView(R.id.slvMquamanName)
    SingleLineView slvMquamanName;
    @BindView(R.id.slvMquaDate)
    SingleLineView slvMquaDate;
    @BindView(R.id.slvInvoiceNo)
    SingleLineView slvInvoiceNo;
    @BindView(R.id.slvMinCom)
    SingleLineView slvMinCom;
    @BindView(R.id.slvRemark)
    SingleLineView slvRemark;
    @BindView(R.id.slvMinbillStatusName)
    SingleLineView slvMinbillStatusName;
    @BindView(R.id.slvRegStaffName)
    SingleLineView slvRegStaffName;
    @BindView(R.id.slvRegDate)
    SingleLineView slvRegDate;
    @BindView(R.id.slvMindealmanName)
    SingleLineView slvMindealmanName;
    @BindView(R.id.slvMindealDate)
    SingleLineView slvMindealDate;
    /**
     * The bill being edited. Pickers and date dialogs update it in place, so it can differ from
     * what the server holds until saveForm sends it.
     */
    private RInappMain inappMain;
    /**
     * Request codes for pickers and confirm dialogs. onActivityResult tells results apart only by
     * these codes, so each value must stay distinct.
     */
    private int requestWarehouse = 1;
    private int requestQuaPerson = 2;
    private int requestMinappPerson = 3;
    private int requestDelete = 4;
    private int requestSubmit = 5;
    private int requestCustomer = 6;
    private int requestMaterialKind = 7;

    /**
     * Type 1 derives billStatus from the bill's status code. Type 2 always starts as a draft, and
     * its save reports back through callBack instead of closing the screen.
     */
    private int fragmentType;
    /**
     * Passed to saveForm as its mode. The response handler compares the mode against these values
     * to decide whether to finish or to go on to runProcess.
     */
    private int saveMode = 0;
    private int submitMode = 1;

    // decides which menu is shown and whether the fields can be edited
    private int billStatus;
    private final int statusDraft = 2;
    private final int statusSaved = 3;
    private final int statusWaitCheck = 4;
    private final int statusStopped = 5;

    /**
     * Maps a field's name key to its display and edit rules. It is replaced wholesale when the
     * config response arrives.
     */
    private HashMap<String, OutMainConfig> configMap;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, or this cast throws ClassCastException when
        // the fragment is attached.
        callBack = (CallBack) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callBack = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        inappMain = (RInappMain) mBaseParams.getItem();
        fragmentType = mBaseParams.getType();
        // Status codes are compared ignoring case. For example, "ABORT" maps to statusSaved like
        // "new" does, and any code other than new, abort or waitCheck maps to statusStopped.
        if (1 == fragmentType) {
            String statusCode = inappMain.getMinbillStatusCode();
            if ("new".equalsIgnoreCase(statusCode) ||
                    "abort".equalsIgnoreCase(statusCode)) {
                billStatus = statusSaved;
            } else if ("waitCheck".equalsIgnoreCase(statusCode)) {
                billStatus = statusWaitCheck;
            } else {
                billStatus = statusStopped;
            }
        }
        if (2 == fragmentType)
            billStatus = statusDraft;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // statusStopped and any status left unset add no menu items, so only the home action
        // remains.
        switch (billStatus) {
            case statusDraft:
                inflater.inflate(R.menu.menu_save_submit, menu);
                // The second item of the save/submit menu gets the submit title here, which relies
                // on that menu's item order.
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case statusSaved:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case statusWaitCheck:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
            case statusStopped:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                retValue = true;
                break;
            case R.id.menu_item_save:
                // Save runs only after isFormValid passes. A failed check shows a toast but still
                // returns true, so the event counts as handled.
                if (isFormValid())
                    saveForm(saveMode);
                retValue = true;
                break;
            case R.id.menu_item_submit:
                // Submit first asks for confirmation. The actual save-then-run happens in
                // onActivityResult under requestSubmit, once the dialog reports RESULT_OK.
                if (isFormValid())
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint), requestSubmit);
                retValue = true;
                break;
            case R.id.menu_item_delete:
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm), requestDelete);
                retValue = true;
                break;
            case R.id.menu_item_stop:
                // Stop sends the request at once, with no confirm dialog, unlike delete and
                // submit.
                endProcess();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    /**
     * Only the material kind field is checked. A GONE field (hidden by config) passes, an
     * INVISIBLE field fails, and a VISIBLE field passes only when its text is non-empty.
     */
    private boolean isFormValid() {
        if (slvMaterialKindName.getVisibility() == View.GONE) {
            return true;
        } else {
            if (slvMaterialKindName.getVisibility() != View.VISIBLE || TextUtils.isEmpty(slvMaterialKindName.getTextContent())) {
                ToastUtil.show(R.string.notComplete);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Only invoiceNo, minCom and remark are read from their views. Every other value comes from
     * inappMain, which the pickers and date dialogs update as choices are made.
     */
    private void saveForm(final int mode) {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/save_App.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", inappMain.getId());
        params.put("minbillno", inappMain.getMinbillno());
        params.put("minkindCode", inappMain.getMinkindCode());
        params.put("minkindName", inappMain.getMinkindName());
        params.put("msupplyName", inappMain.getMsupplyName());
        params.put("msupplyId", inappMain.getMsupplyId());
        params.put("materialKindCode", inappMain.getMaterialKindCode());
        params.put("materialKindName", inappMain.getMaterialKindName());
        params.put("storageName", inappMain.getStorageName());
        params.put("storageId", inappMain.getStorageId());
        params.put("minappmanName", inappMain.getMinappmanName());
        params.put("minappmanId", inappMain.getMinappmanId());
        params.put("minappmanDeptName", inappMain.getMinappmanDeptName());
        params.put("minappmanDeptCode", inappMain.getMinappmanDeptCode());
        params.put("minappDate", inappMain.getMinappDate());
        params.put("mquamanName", inappMain.getMquamanName());
        params.put("mquamanId", inappMain.getMquamanId());
        params.put("mquaDate", inappMain.getMquaDate());
        params.put("minbillStatusName", inappMain.getMinbillStatusName());
        params.put("minbillStatusCode", inappMain.getMinbillStatusCode());
        params.put("invoiceNo", slvInvoiceNo.getTextContent());
        params.put("minCom", slvMinCom.getTextContent());
        params.put("remark", slvRemark.getTextContent());

        // The loading indicator is dismissed in both the response and error callbacks. No other
        // step in between closes it.
        MyUtils.showLoading(getActivity());

        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                Gson gson = new Gson();
                SuccessMessage m = gson.fromJson(response, SuccessMessage.class);
                // The server's result string decides the outcome: null gives a generic failure
                // toast, "1" means success and "0" shows the server's own message. Any other value
                // only dismisses the loading indicator.
                if (m.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                } else {
                    if (m.getResult() != null && "1".equalsIgnoreCase(m.getResult())) {
                        // A plain save of a type 2 form hands the bill back through callBack with
                        // type 1 and leaves the screen open. For other types it toasts, sets
                        // RESULT_OK and closes the activity.
                        if (saveMode == mode) {
                            if (2 == fragmentType) {
                                getActivity().setResult(Activity.RESULT_OK);
                                callBack.onFormResult(inappMain, 1);
                            } else {
                                ToastUtil.show(R.string.success_operation);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                        // Submitting is a two-step chain: the bill is saved first, and only a "1"
                        // result starts runProcess. Its own response then closes the screen.
                        if (submitMode == mode)
                            runProcess();
                    }
                    if (m.getResult() != null && "0".equalsIgnoreCase(m.getResult()))
                        ToastUtil.show(m.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Sends only the bill id. createProcessResponse handles the result, finishing the activity on
     * success.
     */
    private void runProcess() {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/run_App.ht");
        ParamsNotEmpty empty = new ParamsNotEmpty();
        empty.put("id", inappMain.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, empty.getParams(), createProcessResponse());
    }

    /**
     * Identifies the bill by its runId, sent as a string, rather than by the bill id used in the
     * other requests.
     */
    private void endProcess() {
        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        ParamsNotEmpty empty = new ParamsNotEmpty();
        empty.put("runId", inappMain.getRunId().toString());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, empty.getParams(), createProcessResponse());
    }

    /**
     * Reached only after the delete confirm dialog returns RESULT_OK. It sends the bill id with
     * deleteFormRecord set to "true".
     */
    private void deleteProcess() {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/delWithProcessRunById.ht");
        ParamsNotEmpty empty = new ParamsNotEmpty();
        empty.put("id", inappMain.getId());
        empty.put("deleteFormRecord", "true");
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, empty.getParams(), createProcessResponse());
    }

    /**
     * Shared by run, stop and delete. It reads the same result codes as saveForm, but a "1" result
     * always toasts, sets RESULT_OK and closes the activity.
     */
    public VolleyResponse createProcessResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                Gson gson = new Gson();
                SuccessMessage m = gson.fromJson(response, SuccessMessage.class);
                if (m.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                } else {
                    if (m.getResult() != null && "1".equalsIgnoreCase(m.getResult())) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    if (m.getResult() != null && "0".equalsIgnoreCase(m.getResult()))
                        ToastUtil.show(m.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.show(R.string.failure_operation);
            }
        };
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_retail_in_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before loadFieldConfig, because its response callback uses
        // llRetailIn and looks up the bound SingleLineViews by tag.
        ButterKnife.bind(this, view);
        loadFieldConfig(view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Starts empty. loadFieldConfig replaces it with the server config once the response
        // arrives.
        configMap = new HashMap<>();

        slvMinbillno.setTextContent(inappMain.getMinbillno());
        slvMsupplyName.setTextContent(inappMain.getMsupplyName());
        slvMaterialKindName.setTextContent(inappMain.getMaterialKindName());
        slvStorageName.setTextContent(inappMain.getStorageName());
        slvMinappmanName.setTextContent(inappMain.getMinappmanName());
        slvMinappmanDeptName.setTextContent(inappMain.getMinappmanDeptName());
        slvMinappDate.setTextContent(inappMain.getMinappDate());
        slvMquamanName.setTextContent(inappMain.getMquamanName());
        slvMquaDate.setTextContent(inappMain.getMquaDate());
        slvInvoiceNo.setTextContent(inappMain.getInvoiceNo());
        slvMinCom.setTextContent(inappMain.getMinCom());
        slvRemark.setTextContent(inappMain.getRemark());
        slvMinbillStatusName.setTextContent(inappMain.getMinbillStatusName());
        slvRegStaffName.setTextContent(inappMain.getRegStaffName());
        slvRegDate.setTextContent(inappMain.getRegDate());
        slvMindealmanName.setTextContent(inappMain.getMindealmanName());
        slvMindealDate.setTextContent(inappMain.getMindealDate());

        // Each tap opens a picker. Its result comes back through onActivityResult under the
        // request code given here, and that handler updates both the view and inappMain.
        slvMsupplyName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustomerListChooseActivity.class);
                startActivityForResult(intent, requestCustomer);
            }
        });

        slvMaterialKindName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterielKindDialogFragment dialogFragment = new MaterielKindDialogFragment();
                showDialog(dialogFragment, requestMaterialKind);
            }
        });

        slvStorageName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WareHouseDialogFragment dialogFragment = new WareHouseDialogFragment();
                showDialog(dialogFragment, requestWarehouse);
            }
        });
        slvMinappmanName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestMinappPerson);
            }
        });
        slvMinappDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the date parsed from the field's current text. The chosen
                // day is written back as year-month-day text and copied into inappMain, so
                // saveForm sends the displayed value.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvMinappDate.getTextContent()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                slvMinappDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                inappMain.setMinappDate(slvMinappDate.getTextContent());
                            }
                        }));
            }
        });
        slvMquamanName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestQuaPerson);
            }
        });
        slvMquaDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvMquaDate.getTextContent()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                slvMquaDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                inappMain.setMquaDate(slvMquaDate.getTextContent());
                            }
                        }));
            }
        });

        // Waiting-for-check and stopped bills are read-only: every field view is disabled, on top
        // of the per-field input rules set from the config.
        if (statusWaitCheck == billStatus || statusStopped == billStatus)
            MyViewUtil.setEnabled(false, new SingleLineView[]{slvMaterialKindName, slvMinbillno, slvMsupplyName,
                    slvMaterialKindName, slvStorageName, slvMinappmanName, slvMinappmanDeptName,
                    slvMinappDate, slvMquamanName, slvMquaDate, slvInvoiceNo, slvMinCom, slvRemark,
                    slvMinbillStatusName, slvRegStaffName, slvRegDate, slvMindealmanName, slvMindealDate});
    }

    /**
     * Requests the field rules for the bill's minkindCode. Each rule is matched to the view whose
     * tag equals its fieldNameMap key. Keys with no tagged view are skipped.
     */
    private void loadFieldConfig(final View rootView) {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getInsalesRequiredListForApp.ht");
        ParamsNotEmpty empty = new ParamsNotEmpty();
        empty.put("docKindCode", inappMain.getMinkindCode());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, empty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                BaseOriginal<OutMainConfig> result = gson.fromJson(response, new TypeToken<BaseOriginal<OutMainConfig>>() {
                }.getType());
                ArrayList<OutMainConfig> configs = new ArrayList<>();
                // A non-1 result, or rows missing from the response, leaves the form as it is and
                // only shows the failure toast.
                if (1 == result.getResult() && result.getRows() != null) {
                    configs.addAll(result.getRows());
                    configMap = buildConfigMap(configs);
                    for (String key : configMap.keySet()) {
                        SingleLineView entryView =
                                (SingleLineView) rootView.findViewWithTag(key);
                        if (entryView != null) {
                            OutMainConfig config = configMap.get(key);
                            // ifDisplayEdit equal to "T" in any case shows the field; any other
                            // value, including null, hides it with GONE. A hidden material kind
                            // field is then skipped by isFormValid.
                            entryView.setVisibility("T".equalsIgnoreCase(config.getIfDisplayEdit()) ?
                                    View.VISIBLE : View.GONE);
                            // A colon suffix is added only when the description has neither an
                            // ASCII nor a full-width colon. For example, "Supplier" becomes
                            // "Supplier：" and "Supplier:" is kept as it is.
                            entryView.setTextTitle(config.getFieldDesc().contains(":") ||
                                    config.getFieldDesc().contains("：") ? config.getFieldDesc() :
                                    MyStringUtil.concat(new String[]{config.getFieldDesc(), "："}));
                            // Input is allowed only when ifMustEdit is "T" and the bill is not
                            // locked, so a field can be shown but read-only.
                            entryView.setInputEnabled("T".equalsIgnoreCase(config.getIfMustEdit())
                                    && statusWaitCheck != billStatus && statusStopped != billStatus);
                        }
                    }
                    // The form container is made visible only on this success path, after every
                    // matched field has been configured.
                    llRetailIn.setVisibility(View.VISIBLE);
                    MyUtils.dismissLoading();
                } else {
                    MyUtils.dismissLoading();
                    ToastUtil.show("获取界面失败");
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.show("获取界面失败");
            }
        });
    }

    /**
     * 循环取出configMap的值（key）值不能相同
     */
    private HashMap<String, OutMainConfig> buildConfigMap(ArrayList<OutMainConfig> configs) {
        // When two configs share a fieldNameMap key, HashMap.put keeps the later one in list
        // order.
        HashMap<String, OutMainConfig> configMap = new HashMap<>();
        for (OutMainConfig config : configs)
            configMap.put(config.getFieldNameMap(), config);
        return configMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker or dialog, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCustomer) {
                String customerName = data.getStringExtra("customerName");
                String customerId = data.getStringExtra("customerId");
                slvMsupplyName.setTextContent(customerName);
                inappMain.setMsupplyName(customerName);
                inappMain.setMsupplyId(customerId);
            } else {
                // Material kind, warehouse and person pickers all return a CustomerDialog under
                // the same extra key. Only the request code tells which field it fills.
                if (requestCode == requestMaterialKind) {
                    CustomerDialog materielKind = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String materielKindName = materielKind.getName();
                    String materielKindId = materielKind.getId();
                    slvMaterialKindName.setTextContent(materielKindName);
                    inappMain.setMaterialKindCode(materielKindId);
                    inappMain.setMaterialKindName(materielKindName);
                }
                if (requestCode == requestWarehouse) {
                    CustomerDialog wareHouse = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String wareHouseName = wareHouse.getName();
                    String wareHouseId = wareHouse.getId();
                    slvStorageName.setTextContent(wareHouseName);
                    inappMain.setStorageId(wareHouseId);
                    inappMain.setStorageName(wareHouseName);
                }
                // Both person fields use the same search activity. The minapp person also brings
                // the department name and member code, while the quality person sets only name and
                // id.
                if (requestCode == requestMinappPerson || requestCode == requestQuaPerson) {
                    CustomerDialog person = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String userName = person.getName();
                    String userId = person.getId();
                    if (requestCode == requestMinappPerson) {
                        slvMinappmanName.setTextContent(userName);
                        slvMinappmanDeptName.setTextContent(person.getDept());
                        inappMain.setMinappmanId(userId);
                        inappMain.setMinappmanName(userName);
                        inappMain.setMinappmanDeptCode(person.getMemberCode());
                        inappMain.setMinappmanDeptName(person.getDept());
                    }
                    if (requestCode == requestQuaPerson) {
                        slvMquamanName.setTextContent(userName);
                        inappMain.setMquamanId(userId);
                        inappMain.setMquamanName(userName);
                    }
                }
                // Confirm dialogs report through this same path: delete starts deleteProcess, and
                // submit runs saveForm in submit mode.
                if (requestCode == requestDelete)
                    deleteProcess();
                if (requestCode == requestSubmit)
                    saveForm(submitMode);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Implemented by the host activity. It receives the edited bill after a successful plain save
     * of a type 2 form, with type set to 1.
     */
    public interface CallBack {
        void onFormResult(RInappMain rInappMain, int type);
    }
}
