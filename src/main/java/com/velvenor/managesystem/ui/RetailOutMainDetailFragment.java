/*
 * Shows one retail outbound record as a form, lets the user edit it depending on the record's
 * status, and sends save, submit, delete or stop requests to the server. onCreate reads the record
 * and a type from mBaseParams and picks an operation mode. onCreateView binds the views and starts
 * loadFieldConfig, which later shows, titles and enables each row from server field settings.
 * initView fills the rows from the record and wires the pickers, whose results come back through
 * onActivityResult and are written into outappMain, while typed and date values stay in the views
 * until submitOrder reads them. The host activity must implement CallBack.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.OutMainConfig;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.FileUtil;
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

public class RetailOutMainDetailFragment extends BaseFragment{
	/**
	 * Its starting visibility comes from the layout; code in this class only ever sets it to
	 * VISIBLE.
	 */
	@BindView(R.id.ll_rootConfig)
	LinearLayout llRootConfig;
    /**
     * A row gets server settings only if its layout tag equals a setting's field name, because
     * loadFieldConfig finds rows with findViewWithTag rather than through these fields.
     */
    @BindView(R.id.slv_moutbillNo)
    SingleLineView slvMoutbillNo;
    @BindView(R.id.slv_mcustomerName)
    SingleLineView slvMcustomerName;
	@BindView(R.id.slv_customerPhone)
	SingleLineView slvCustomerPhone;
    @BindView(R.id.slv_materialKindName)
    SingleLineView slvMaterialKindName;
    @BindView(R.id.slv_mcustomerDeptName)
    SingleLineView slvMcustomerDeptName;
    @BindView(R.id.slv_moutappmanName)
    SingleLineView slvMoutappmanName;
    @BindView(R.id.slv_moutappDate)
    SingleLineView slvMoutappDate;
    @BindView(R.id.slv_storageName)
    SingleLineView slvStorageName;
    @BindView(R.id.slv_deliveryDate)
    SingleLineView slvDeliveryDate;
    @BindView(R.id.slv_invoiceType)
    SingleLineView slvInvoiceType;
    @BindView(R.id.slv_invoiceDesc)
    SingleLineView slvInvoiceDesc;
    @BindView(R.id.slv_invoiceNo)
    SingleLineView slvInvoiceNo;
    @BindView(R.id.slv_moutCom)
    SingleLineView slvMoutCom;
    @BindView(R.id.slv_deliveryAddress)
    SingleLineView slvDeliveryAddress;
    @BindView(R.id.slv_remark)
    SingleLineView slvRemark;
    @BindView(R.id.slv_tSelfinfo1)
    SingleLineView slvTSelfinfo1;
    @BindView(R.id.slv_tSelfinfo2)
    SingleLineView slvTSelfinfo2;
    @BindView(R.id.slv_tSelfinfo3)
    SingleLineView slvTSelfinfo3;
    @BindView(R.id.slv_tSelfinfo4)
    SingleLineView slvTSelfinfo4;
    @BindView(R.id.slv_tSelfinfo5)
    SingleLineView slvTSelfinfo5;
    @BindView(R.id.slv_dSelfinfo1)
    SingleLineView slvDSelfinfo1;
    @BindView(R.id.slv_dSelfinfo2)
    SingleLineView slvDSelfinfo2;
    @BindView(R.id.slv_dSelfinfo3)
    SingleLineView slvDSelfinfo3;
    @BindView(R.id.slv_sSelfinfo1)
    SingleLineView slvSSelfinfo1;
    @BindView(R.id.slv_sSelfinfo2)
    SingleLineView slvSSelfinfo2;
    @BindView(R.id.slv_sSelfinfo3)
    SingleLineView slvSSelfinfo3;
    @BindView(R.id.slv_sSelfinfo4)
    SingleLineView slvSSelfinfo4;
    @BindView(R.id.slv_sSelfinfo5)
    SingleLineView slvSSelfinfo5;
    /**
     * Attachment row: its icon starts an upload and its blue text opens a download of the stored
     * path.
     */
    @BindView(R.id.slv_fSelfinfo1)
    SingleLineView slvFSelfinfo1;
    @BindView(R.id.slv_regStaffName)
    SingleLineView slvRegStaffName;
    @BindView(R.id.slv_regDate)
    SingleLineView slvRegDate;
    /**
     * Filled through MyUtils.setStatusView from the raw status value rather than through
     * setTextContent.
     */
    @BindView(R.id.slv_moutbillStatus)
    SingleLineView slvMoutbillStatus;
    @BindView(R.id.slv_moutdealmanName)
    SingleLineView slvMoutdealmanName;
    @BindView(R.id.slv_moutdealDate)
    SingleLineView slvMoutdealDate;
    /**
     * Bound and disabled in locked modes, but initView sets no content for it.
     */
    @BindView(R.id.slv_moutconfmanName)
    SingleLineView slvMoutconfmanName;
	/**
	 * Passed to submitOrder to choose what follows a successful add request: 0 reports success and
	 * closes or calls back, 1 chains runSaleOrder.
	 */
	private int actionSave=0;
	private int actionSubmit=1;
    /**
     * Modes decide the menu, whether input is enabled and whether rows are disabled; a paramType
     * other than 1 or 2 leaves operationMode at its default 0, which matches none of them, so no
     * menu items are added and nothing is locked.
     */
    private final int modeCreate=2;
    private final int modeDraft=3;
    private final int modeWaitCheck=4;
    private final int modeReadOnly=5;//只读
    private int operationMode;
    /**
     * The record shown and edited; pickers write ids and names into it, and submitOrder reads from
     * it every field that is not typed into a view.
     */
    private rOutappMain outappMain;
    /**
     * Host activity seen as a CallBack, set in onAttach and cleared in onDetach; submitOrder calls
     * it after saving a new record.
     */
    private CallBack callBack;
    /**
     * Request code for the department tree picker; onActivityResult reads the selected node under
     * it.
     */
    private int customerRequestCode=14;
    /**
     * Request code for the invoice type dialog, matched again in onActivityResult.
     */
    private int invoiceTypeRequestCode=15;
    /**
     * 1 means an existing record whose status sets the mode; 2 means a new record in create mode.
     */
    private int paramType;
	/**
	 * Server field settings keyed by field name; initView replaces it with an empty map and
	 * loadFieldConfig rebuilds it when the settings arrive.
	 */
	private HashMap<String, OutMainConfig> configMap;
    /**
     * The cast below throws ClassCastException unless the host activity implements CallBack.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callBack = (CallBack) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to the activity afterwards.
        callBack = null;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setBack(true);
        // mBaseParams must carry an rOutappMain as its item, or the cast on the next line throws.
        paramType = mBaseParams.getType();
        outappMain = (rOutappMain) mBaseParams.getItem();
        // For an existing record the picker mirrors start from its stored ids, and the status maps
        // to a mode: new or abort gives draft, waitCheck gives waiting check, and anything else,
        // null included, gives read only.
        if(1==paramType){
            personId = outappMain.getMoutappmanId();
            storageId = outappMain.getStorageId();
            materialKindCode = outappMain.getMaterialKindCode();
            String moutbillStatus=outappMain.getMoutbillStatus();
            if("new".equalsIgnoreCase(moutbillStatus)||"abort".equalsIgnoreCase(moutbillStatus)){
                operationMode = modeDraft;//待提交
            }else if("waitCheck".equalsIgnoreCase(moutbillStatus)) {
                operationMode=modeWaitCheck;
            }else{
                operationMode=modeReadOnly;
            }
        }
        // A new record needs no status check and starts in create mode.
        if(2==paramType){
            operationMode=modeCreate;
        }

	}
	/**
	 * Posts the record's kind code to fetch per-field display settings, then for each setting
	 * finds the row tagged with its field name and sets visibility, title and input state. It
	 * reads outappMain, so it must run after onCreate; the progress dialog shown here is dismissed
	 * in both result branches and on network error.
	 */
	private void loadFieldConfig(final View rootView){
        final String url= ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getInsalesRequiredListForApp.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("docKindCode",outappMain.getMoutkindCode());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson=new Gson();
                // The TypeToken keeps the generic element type so each row parses as an
                // OutMainConfig.
                BaseOriginal<OutMainConfig> original=gson.fromJson(response,new TypeToken<BaseOriginal<OutMainConfig>>(){}.getType());
                ArrayList<OutMainConfig> outMainConfigs=new ArrayList<>();
                // Result 1 with rows present counts as success; any other result, or missing rows,
                // shows the failure toast and leaves llRootConfig untouched.
                if(1==original.getResult()&&original.getRows()!=null){
                    outMainConfigs.addAll(original.getRows());
                    configMap = buildConfigMap(outMainConfigs);
                    // Settings whose field name matches no tagged row are skipped without error.
                    for(String field:configMap.keySet()){
                        SingleLineView singleLineView = (SingleLineView)rootView.findViewWithTag(field);
                        if(singleLineView!=null){
                            OutMainConfig config = configMap.get(field);
                            // Only a display flag of T, in any case, shows the row; any other
                            // value, null included, hides it as GONE.
                            singleLineView.setVisibility("T".equalsIgnoreCase(config.getIfDisplayEdit())? View.VISIBLE:View.GONE);
                            // A title that already holds an ASCII or full-width colon is used as
                            // is; otherwise a full-width colon is appended, so a description of
                            // Remark becomes Remark：. getFieldDesc must not be null here.
                            String tagStr = (config.getFieldDesc().contains(":") || config.getFieldDesc().contains("："))?
                                    config.getFieldDesc():MyStringUtil.concat(new String[]{config.getFieldDesc(), "："});
                            singleLineView.setTextTitle(tagStr);
                            // Input is enabled only when the config marks the field "T" and the
                            // record is not locked. A visible field with any other value stays
                            // read-only.
                            singleLineView.setInputEnabled("T".equalsIgnoreCase(config.getIfMustEdit())
                                    && modeWaitCheck!=operationMode && modeReadOnly!=operationMode);
                        }
                    }
                    // The form container is shown only after a successful config load.
                    llRootConfig.setVisibility(View.VISIBLE);
                    MyUtils.dismissProgressDialog();
                }else{
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show("获取界面失败");
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // On network error only the dialog closes; no toast appears and the form container
                // is not shown.
                MyUtils.dismissProgressDialog();
            }
        });
    }
    /**
     * Keys each setting by getFieldNameMap; when two settings share a name the later one in the
     * list wins, and an empty list gives an empty map.
     */
    private HashMap<String, OutMainConfig> buildConfigMap(ArrayList<OutMainConfig> configs){
        HashMap<String,OutMainConfig> configMap=new HashMap<>();
        for(OutMainConfig config:configs){
            configMap.put(config.getFieldNameMap(),config);
        }
        return configMap;
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding must come before loadFieldConfig and initView, since both use the bound rows.
		View view= inflater.inflate(R.layout.fragment_retail_out_config_detail, container, false);
		ButterKnife.bind(this,view);
        // The request runs asynchronously and applies its settings to the given root view when the
        // response arrives.
        loadFieldConfig(view);
		return view;
    }
    /**
     * Copies the record into the rows, attaches the click handlers for pickers and attachments,
     * and in waiting check or read-only mode disables the listed rows.
     */
    @Override
	public void initView(final View view, Bundle savedInstanceState) {
		// Starts empty; loadFieldConfig replaces it once settings arrive.
		configMap=new HashMap<>();
        slvMoutbillNo.setTextContent(outappMain.getMoutbillNo());
        slvMcustomerName.setTextContent(outappMain.getMcustomerName());
        slvCustomerPhone.setTextContent(outappMain.getCustomerPhone());
        slvMaterialKindName.setTextContent(outappMain.getMaterialKindName());
        slvMcustomerDeptName.setTextContent(outappMain.getMcustomerDeptName());
        slvMoutappmanName.setTextContent(outappMain.getMoutappmanName());
        slvMoutappDate.setTextContent(outappMain.getMoutappDate());
        slvStorageName.setTextContent(outappMain.getStorageName());
        slvDeliveryDate.setTextContent(outappMain.getDeliveryDate());
        slvInvoiceType.setTextContent(outappMain.getInvoiceTypeName());
        slvInvoiceDesc.setTextContent(outappMain.getInvoiceDesc());
        slvInvoiceNo.setTextContent(outappMain.getInvoiceNo());
        slvMoutCom.setTextContent(outappMain.getMoutCom());
        slvDeliveryAddress.setTextContent(outappMain.getDeliveryAddress());
        slvRemark.setTextContent(outappMain.getRemark());
        slvTSelfinfo1.setTextContent(outappMain.getTSelfinfo1());
        slvTSelfinfo2.setTextContent(outappMain.getTSelfinfo2());
        slvTSelfinfo3.setTextContent(outappMain.getTSelfinfo3());
        slvTSelfinfo4.setTextContent(outappMain.getTSelfinfo4());
        slvTSelfinfo5.setTextContent(outappMain.getTSelfinfo5());
        slvDSelfinfo1.setTextContent(outappMain.getDSelfinfo1());
        slvDSelfinfo2.setTextContent(outappMain.getDSelfinfo2());
        slvDSelfinfo3.setTextContent(outappMain.getDSelfinfo3());
        // Yes/no fields store T for yes: an empty value leaves the row blank, T shows the yes
        // label, and any other non-empty value shows the no label.
        if(!TextUtils.isEmpty(outappMain.getSSelfinfo1())){
            slvSSelfinfo1.setTextContent("T".equalsIgnoreCase(outappMain.getSSelfinfo1())?"是":"否");
        }
        if(!TextUtils.isEmpty(outappMain.getSSelfinfo2())){
            slvSSelfinfo2.setTextContent("T".equalsIgnoreCase(outappMain.getSSelfinfo2())?"是":"否");
        }
        if(!TextUtils.isEmpty(outappMain.getSSelfinfo3())){
            slvSSelfinfo3.setTextContent("T".equalsIgnoreCase(outappMain.getSSelfinfo3())?"是":"否");
        }
        if(!TextUtils.isEmpty(outappMain.getSSelfinfo4())){
            slvSSelfinfo4.setTextContent("T".equalsIgnoreCase(outappMain.getSSelfinfo4())?"是":"否");
        }
        if(!TextUtils.isEmpty(outappMain.getSSelfinfo5())){
            slvSSelfinfo5.setTextContent("T".equalsIgnoreCase(outappMain.getSSelfinfo5())?"是":"否");
        }
        // The attachment text is made blue, clickable and not focusable so a tap reaches the click
        // listener set below.
        slvFSelfinfo1.getIvLogo().setImageResource(R.drawable.add_address);
        slvFSelfinfo1.getTvContent().setTextColor(Color.BLUE);
        slvFSelfinfo1.getTvContent().setFocusable(false);
        slvFSelfinfo1.getTvContent().setClickable(true);
        slvFSelfinfo1.setTextContent(outappMain.getFSelfinfo1());
        slvRegStaffName.setTextContent(outappMain.getRegStaffName());
        slvRegDate.setTextContent(outappMain.getRegDate());
        MyUtils.setStatusView(getActivity(),slvMoutbillStatus.getViewContent(),outappMain.getMoutbillStatus());
        slvMoutdealmanName.setTextContent(outappMain.getMoutdealmanName());
        slvMoutdealDate.setTextContent(outappMain.getMoutdealDate());
        // Where mBaseParams.getFrom() is 1 or 3 the customer is picked from a department tree,
        // otherwise the customer list opens with request code 11; both results are handled in
        // onActivityResult, which sets the name and id.
        slvMcustomerName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(3==mBaseParams.getFrom()||1==mBaseParams.getFrom()){
                    openDeptTree();
                }else{
                    Intent intent=new Intent(getActivity(),CustomerListChooseActivity.class);
                    startActivityForResult(intent,11);
                }
            }
        });
        // Code 10 returns a CustomerDialog whose id becomes the material kind code.
        slvMaterialKindName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new MaterielKindDialogFragment(), 10);
            }
        });

        // Code 8 returns the storage id and name.
        slvStorageName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new WareHouseDialogFragment(),8);

            }
        });
       // Code 9; in onActivityResult the person's job number, not the dialog id, becomes
       // moutappmanId.
       slvMoutappmanName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 9);
            }
        });
        // Date pickers start at today and write only the row text, formatted yyyy-MM-dd;
        // submitOrder reads these dates back from the rows, not from outappMain.
        slvMoutappDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMoutappDate.setTextContent(MyDateUtil.format(date,"yyyy-MM-dd"));
                    }
                }));
            }
        });
        // Code 15 equals invoiceTypeRequestCode, so the result sets invoice type id and name.
        slvInvoiceType.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new InvoiceTypeDialogFragment(),invoiceTypeRequestCode);
            }
        });
        slvDeliveryDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvDeliveryDate.setTextContent(MyDateUtil.format(date,"yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvDSelfinfo1.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvDSelfinfo1.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvDSelfinfo2.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvDSelfinfo2.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvDSelfinfo3.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvDSelfinfo3.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        // Unlike dates, a yes/no choice stores its id in outappMain at once, because submitOrder
        // sends the sSelfinfo values from the record and not from the row.
        slvSSelfinfo1.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo1.setTextContent(customerDialog.getName());
                        outappMain.setSSelfinfo1(customerDialog.getId());
                    }
                }));
            }
        });
        slvSSelfinfo2.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo2.setTextContent(customerDialog.getName());
                        outappMain.setSSelfinfo2(customerDialog.getId());
                    }
                }));
            }
        });
        slvSSelfinfo3.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo3.setTextContent(customerDialog.getName());
                        outappMain.setSSelfinfo3(customerDialog.getId());
                    }
                }));
            }
        });
        slvSSelfinfo4.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo4.setTextContent(customerDialog.getName());
                        outappMain.setSSelfinfo4(customerDialog.getId());
                    }
                }));
            }
        });
        slvSSelfinfo5.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo5.setTextContent(customerDialog.getName());
                        outappMain.setSSelfinfo5(customerDialog.getId());
                    }
                }));
            }
        });
        // Upload takes two steps: this dialog returns a local path under code 12, then
        // onActivityResult opens the upload dialog under code 13, whose result stores the file
        // name and path.
        slvFSelfinfo1.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("",0), 12);
            }
        });
        slvFSelfinfo1.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download opens only when a file name is shown, and passes the stored path from
                // the record.
                if(!TextUtils.isEmpty(slvFSelfinfo1.getTextContent())){
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", outappMain.getFpSelfinfo1()));
                }
            }
        });
        // In waiting check and read-only modes each listed row is disabled and the upload icon
        // hidden; slvFSelfinfo1 is not in the list, so its download tap still works.
        if(modeWaitCheck==operationMode||modeReadOnly==operationMode){
            MyViewUtil.setEnabled(false,new SingleLineView[]{slvMoutbillNo,slvMcustomerName,slvCustomerPhone,slvMaterialKindName,slvMcustomerDeptName,slvMoutappmanName,
                    slvMoutappDate,slvStorageName,slvDeliveryDate,slvInvoiceType,slvInvoiceDesc,slvInvoiceNo,slvMoutCom,slvDeliveryAddress,slvRemark,
                    slvTSelfinfo1,slvTSelfinfo2,slvTSelfinfo3,slvTSelfinfo4,slvTSelfinfo5,slvDSelfinfo1,slvDSelfinfo2,slvDSelfinfo3,
                    slvSSelfinfo1,slvSSelfinfo2,slvSSelfinfo3,slvSSelfinfo4,slvSSelfinfo5,slvRegStaffName,slvRegDate,slvMoutbillStatus,slvMoutdealmanName,
                    slvMoutdealDate,slvMoutconfmanName});
            MyViewUtil.setVisibility(View.GONE,slvFSelfinfo1.getIvLogo());
        }
    }
	/**
	 * Draft gets save, submit and delete; waiting check gets only stop; create gets save and
	 * submit; read-only and unknown modes add no items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(modeDraft==operationMode){
            inflater.inflate(R.menu.menu_save_submit_delete, menu);
        }
        if(modeWaitCheck==operationMode){
            inflater.inflate(R.menu.menu_stop, menu);
        }
        if(modeCreate==operationMode){
            inflater.inflate(R.menu.menu_save_submit, menu);
            // Index 1 must exist in the inflated menu or getItem throws.
            menu.getItem(1).setTitle(R.string.submit);
        }

	}
	/**
	 * Handled items return true; anything else is passed to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean superBack = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_save:
                // Saving posts straight away once the required check passes.
                if(checkRequiredFields()) {
                    submitOrder(actionSave);
                }
				break;
			case R.id.menu_item_submit:
                if(checkRequiredFields()){
                    // Submit asks for confirmation first; request code 7 routes a confirmed result
                    // to submitOrder with actionSubmit.
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint), 7);

                }
				break;
            case R.id.menu_item_delete:
                // Code 6 routes a confirmed result to deleteWithProcess.
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm),6);
                break;
            case R.id.menu_item_stop:
                // Stopping posts at once, with no confirmation dialog.
                stopProcess();
                break;
			default:
				superBack = super.onOptionsItemSelected(item);
                    break;
		}
		return superBack;
	}

    /**
     * Only the material kind row is checked. It fails when the row is not GONE and is either
     * INVISIBLE or empty: a visible row with text passes, a visible empty row fails with a toast,
     * and a row set to GONE by the config passes regardless.
     */
    private boolean checkRequiredFields(){
        boolean bf=true;
        if (slvMaterialKindName.getVisibility() != View.GONE &&
                (slvMaterialKindName.getVisibility() != View.VISIBLE
                        || TextUtils.isEmpty(slvMaterialKindName.getTextContent()))) {
            bf = false;
            ToastUtil.show(R.string.notComplete);//无法提交
            return bf;
        }

        return bf;
    }
    /**
     * Opens ZTreeListActivity set to build a tree by linking each node's id to its children's pid,
     * showing name as title and extParam2 as content, from a root item with empty name and id. The
     * chosen node comes back under customerRequestCode as the item of the returned params.
     */
    private void openDeptTree(){
        SimpleTreeListParams params=new SimpleTreeListParams();
        ZTreeNode node=new ZTreeNode();
        node.setName("");
        node.setId("");
        params.setItem(node);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setContentField("extParam2");
        params.setTitle("选择部门");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getAllDeptTree.ht");
        // The tree request is limited to the current user's memberCode.
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode()).put("type", "mobile"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, customerRequestCode);
    }
    /**
     * Posts the whole record to the add endpoint for both save and submit. Fields chosen through
     * dialogs come from outappMain, where onActivityResult stored ids, while typed fields and
     * dates are read from the rows at this moment.
     */
    private void submitOrder(final int action){
        String url=ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/add.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("id",outappMain.getId());
        params.put("memberCode",outappMain.getMemberCode());
        params.put("moutappDate",outappMain.getMoutappDate());
        params.put("moutkindCode",outappMain.getMoutkindCode());
        // getSumPrice must be non-null, since toString is called on it.
        params.put("sumPrice",outappMain.getSumPrice().toString());
        params.put("sumPriceString",outappMain.getSumPriceString());
        params.put("isOutAll",outappMain.getIsOutAll());
        params.put("moutbillNo",outappMain.getMoutbillNo());
        params.put("mcustomerName",outappMain.getMcustomerName());
        params.put("mcustomerId",outappMain.getMcustomerId());
        params.put("customerPhone",slvCustomerPhone.getTextContent());
        params.put("materialKindCode",outappMain.getMaterialKindCode());
        params.put("materialKindName",outappMain.getMaterialKindName());
        params.put("mcustomerDeptName",slvMcustomerDeptName.getTextContent());
        params.put("moutappmanName",outappMain.getMoutappmanName());
        params.put("moutappmanId",outappMain.getMoutappmanId());
        params.put("moutappDate",slvMoutappDate.getTextContent());
        params.put("storageName",outappMain.getStorageName());
        params.put("storageId",outappMain.getStorageId());
        params.put("deliveryDate",slvDeliveryDate.getTextContent());
        params.put("invoiceType",outappMain.getInvoiceType());
        params.put("invoiceTypeName",outappMain.getInvoiceTypeName());
        params.put("invoiceDesc",slvInvoiceDesc.getTextContent());
        params.put("invoiceNo",slvInvoiceNo.getTextContent());
        params.put("deliveryAddress",slvDeliveryAddress.getTextContent());
        params.put("moutCom",slvMoutCom.getTextContent());
        params.put("remark",slvRemark.getTextContent());
        params.put("tSelfinfo1",slvTSelfinfo1.getTextContent());
        params.put("tSelfinfo2",slvTSelfinfo2.getTextContent());
        params.put("tSelfinfo3",slvTSelfinfo3.getTextContent());
        params.put("tSelfinfo4",slvTSelfinfo4.getTextContent());
        params.put("tSelfinfo5",slvTSelfinfo5.getTextContent());
        params.put("dSelfinfo1",slvDSelfinfo1.getTextContent());
        params.put("dSelfinfo2",slvDSelfinfo2.getTextContent());
        params.put("dSelfinfo3",slvDSelfinfo3.getTextContent());
        params.put("sSelfinfo1",outappMain.getSSelfinfo1());
        params.put("sSelfinfo2",outappMain.getSSelfinfo2());
        params.put("sSelfinfo3",outappMain.getSSelfinfo3());
        params.put("sSelfinfo4",outappMain.getSSelfinfo4());
        params.put("sSelfinfo5",outappMain.getSSelfinfo5());
        params.put("fSelfinfo1",outappMain.getFSelfinfo1());
        params.put("fpSelfinfo1",outappMain.getFpSelfinfo1());
        params.put("regStaffName",outappMain.getRegStaffName());
        params.put("regStaffId",outappMain.getRegStaffId());
        params.put("regDate",outappMain.getRegDate());
        params.put("moutbillStatus", outappMain.getMoutbillStatus());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url,params.getParams(),new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Closed first, so the dialog is gone even if parsing then throws.
                MyUtils.dismissProgressDialog();
                Gson gson=new Gson();
                SuccessMessage message=gson.fromJson(response,SuccessMessage.class);
                // A null result gives a generic failure toast; 1 continues by action; 0 shows the
                // server's message; any other value does nothing further.
                if(message.getResult()==null){
                    ToastUtil.show(R.string.failure_operation);
                }else{
                    if(message.getResult()!=null&&"1".equalsIgnoreCase(message.getResult())){
                        if(actionSave==action){
                            ToastUtil.show(R.string.success_operation);
                            // For a new record the host is told through callBack with backType 1
                            // and the activity stays open; for an existing record the activity
                            // closes with RESULT_OK.
                            if(2==paramType){
                                getActivity().setResult(Activity.RESULT_OK);
                                callBack.onSaved(outappMain,1);
                            }else{
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }

                        }
                        // Submitting is the add request followed by the run request; runSaleOrder
                        // shows its own progress dialog and closes the activity on success.
                        if(actionSubmit==action){
                           runSaleOrder();

                        }
                    }
                    if(message.getResult()!=null&&"0".equalsIgnoreCase(message.getResult())){
                        ToastUtil.show(message.getMessage());
                    }

                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
            }
        });
    }
    /**
     * Starts the workflow for the saved record by sending ifSaleOrder true with the record id; the
     * shared result listener handles the reply.
     */
    private void runSaleOrder() {
        String url=ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/run.ht");
        HashMap<String,String> params=new HashMap<>();
        params.put("ifSaleOrder", "true");
        params.put("id", outappMain.getId());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url,params,createResultListener());
    }
    /**
     * Ends the record's running workflow by runId; getRunId must be non-null since toString is
     * called on it.
     */
    private void stopProcess(){
        String url=ApiConst.getAbsoluteUrl("/platform/bpm/task/endProcessForMobile.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("runId",outappMain.getRunId().toString());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url,params.getParams(),createResultListener());
    }
    /**
     * Deletes the record together with its workflow run, sending deleteFormRecord true with the
     * id.
     */
    private void deleteWithProcess(){
        String url=ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/delWithProcessRunById.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("id",outappMain.getId());
        params.put("deleteFormRecord","true");
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url,params.getParams(),createResultListener());
    }
    /**
     * Shared reply handler for run, stop and delete: result 1 toasts success, sets RESULT_OK and
     * finishes the activity; 0 toasts the server message; null toasts failure; a network error
     * only closes the dialog.
     */
    public VolleyResponse createResultListener(){
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Gson gson=new Gson();
                SuccessMessage message=gson.fromJson(response,SuccessMessage.class);
                if(message.getResult()==null){
                    ToastUtil.show(R.string.failure_operation);
                }else{
                    if(message.getResult()!=null&&"1".equalsIgnoreCase(message.getResult())){
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    if(message.getResult()!=null&&"0".equalsIgnoreCase(message.getResult())){
                        ToastUtil.show(message.getMessage());
                    }

                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
            }
        };
    }
	/**
	 * Mirrors of the chosen applicant, storage and material kind ids, seeded from the record in
	 * onCreate when paramType is 1 and updated when the matching picker returns.
	 */
	protected String personId = "";
	protected String storageId = "";
	protected String materialKindCode = "";

	/**
	 * Routes each picker and confirmation by request code, only for RESULT_OK, so cancelled
	 * results change nothing. Each picker branch updates both the row and outappMain so a later
	 * submitOrder sends the new choice.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(Activity.RESULT_OK==resultCode) {
            // The customer list returns plain string extras for name and id.
            if (requestCode == 11) {
                String customerName = data.getStringExtra("customerName");
                String customerId = data.getStringExtra("customerId");
                slvMcustomerName.setTextContent(customerName);
                outappMain.setMcustomerName(customerName);
                outappMain.setMcustomerId(customerId);
            } else {
                if (requestCode == customerRequestCode) {
                    // The tree activity returns the whole params object, with the selected node as
                    // its item.
                    SimpleTreeListParams simpleTreeListParams = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                    ZTreeNode customerNode = (ZTreeNode) simpleTreeListParams.getItem();
                    String customerName = customerNode.getName();
                    slvMcustomerName.setTextContent(customerName);
                    outappMain.setMcustomerName(customerName);
                    outappMain.setMcustomerId(customerNode.getId());
                }
                if (requestCode == 10) {
                    // Dialog pickers return a CustomerDialog under the shared extra key; a missing
                    // extra would throw when its name is read.
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String name = customerDialog.getName();
                    materialKindCode = customerDialog.getId();
                    slvMaterialKindName.setTextContent(name);
                    outappMain.setMaterialKindCode(materialKindCode);
                    outappMain.setMaterialKindName(name);

                }
                if (requestCode == 8) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String name = customerDialog.getName();
                    storageId = customerDialog.getId();
                    slvStorageName.setTextContent(name);
                    outappMain.setStorageId(storageId);
                    outappMain.setStorageName(name);
                }
                if (requestCode == invoiceTypeRequestCode) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    slvInvoiceType.setTextContent(customerDialog.getName());
                    outappMain.setInvoiceType(customerDialog.getId());
                    outappMain.setInvoiceTypeName(customerDialog.getName());
                }
                if (requestCode == 9) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String name = customerDialog.getName();
                    personId = customerDialog.getJobNo();
                    slvMoutappmanName.setTextContent(name);
                    outappMain.setMoutappmanId(personId);
                    outappMain.setMoutappmanName(name);
                }
                // Code 12 returns a local path, which is passed with the record id and table name
                // to the upload dialog, whose result arrives as 13.
                if(requestCode==12){
                    showDialog(FileUploadDialgFragment.newInstance(data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_ABSOLUTEPATH"), outappMain.getId(),
                            "imsmm.r_outapp_main",false), 13);
                }
                // Stores the display name from FileUtil.getFileName and the full path separately;
                // the download tap later uses the path.
                if(requestCode==13){
                    String strPath=data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                    slvFSelfinfo1.setTextContent(FileUtil.getFileName(strPath));
                    outappMain.setFSelfinfo1(FileUtil.getFileName(strPath));
                    outappMain.setFpSelfinfo1(strPath);
                }
                if(requestCode==6){
                    deleteWithProcess();
                }
                if(requestCode==7){
                    submitOrder(actionSubmit);
                }
                // Reached only for results other than 11.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
	}
    /**
     * Implemented by the host activity; onSaved receives the saved record and a backType, which
     * this fragment sets to 1.
     */
    public interface CallBack{
        void onSaved(rOutappMain main, int backType);//回调
    }
}
