/*
 * Shows and edits one contract or order record (rContractListMain) as labelled lines, with the set
 * of visible lines chosen by a field configuration fetched from the server. initData picks the
 * record and mode from mBaseParams. initView fills the lines at once, then starts two asynchronous
 * requests: the field configuration, and either a blank template (mode 2) or the stored detail.
 * Pickers return through onActivityResult, keyed by request code, and dialogs write straight into
 * contractMain and the matching line. The options menu depends on mode and dataStatus: save copies
 * the line text into contractMain and posts it as JSON, submit saves first and then runs the
 * process, and stop, delete and return each send their own request.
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
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.BaseSelectObjectListOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.DataStatusSplit;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.OutMainConfig;
import com.velvenor.managesystem.entity.SimpleNetworkCallBackDialogParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * The host activity must implement Callback, because onAttach casts it. All view fields are bound
 * by ButterKnife in onCreateView, so no field here may be touched before that.
 */
public class SaleOrderDetailFragment extends BaseFragment {
    /**
     * loadFieldConfig finds these lines again with findViewWithTag, and showComValueDialog reads
     * their tag. A line is shown and titled only when its layout tag equals a configured
     * fieldNameMap.
     */
    @BindView(R.id.mSlvContractKindName)
    SingleLineViewNew mSlvContractKindName;
    @BindView(R.id.mSlvContractKindDesc)
    SingleLineViewNew mSlvContractKindDesc;
    @BindView(R.id.mSlvContractCode)
    SingleLineViewNew mSlvContractCode;
    @BindView(R.id.mSlvDealManName)
    SingleLineViewNew mSlvDealManName;
    @BindView(R.id.mSlvContractSignDate)
    SingleLineViewNew mSlvContractSignDate;
    @BindView(R.id.mSlvPartaName)
    SingleLineViewNew mSlvPartaName;
    @BindView(R.id.mSlvPartaAreaName)
    SingleLineViewNew mSlvPartaAreaName;
    @BindView(R.id.mSlvPartaLinkName)
    SingleLineViewNew mSlvPartaLinkName;
    @BindView(R.id.mSlvPartaLinkPhone)
    SingleLineViewNew mSlvPartaLinkPhone;
    @BindView(R.id.mSlvPartbName)
    SingleLineViewNew mSlvPartbName;
    @BindView(R.id.mSlvPartbLinkName)
    SingleLineViewNew mSlvPartbLinkName;
    @BindView(R.id.mSlvPartbLinkPhone)
    SingleLineViewNew mSlvPartbLinkPhone;
    @BindView(R.id.mSlvRequireDate)
    SingleLineViewNew mSlvRequireDate;
    @BindView(R.id.mSlvDeliveryStyle)
    SingleLineViewNew mSlvDeliveryStyle;
    @BindView(R.id.mSlvDeliveryAddress)
    SingleLineViewNew mSlvDeliveryAddress;
    @BindView(R.id.mSlvInvoiceType)
    SingleLineViewNew mSlvInvoiceType;
    @BindView(R.id.mSlvInvoiceDesc)
    SingleLineViewNew mSlvInvoiceDesc;
    @BindView(R.id.mSlvOtherHelp)
    SingleLineViewNew mSlvOtherHelp;
    @BindView(R.id.mSlvTSelfinfo1)
    SingleLineViewNew mSlvTSelfinfo1;
    @BindView(R.id.mSlvTSelfinfo2)
    SingleLineViewNew mSlvTSelfinfo2;
    @BindView(R.id.mSlvTSelfinfo3)
    SingleLineViewNew mSlvTSelfinfo3;
    @BindView(R.id.mSlvTSelfinfo4)
    SingleLineViewNew mSlvTSelfinfo4;
    @BindView(R.id.mSlvTSelfinfo5)
    SingleLineViewNew mSlvTSelfinfo5;
    @BindView(R.id.mSlvDSelfinfo1)
    SingleLineViewNew mSlvDSelfinfo1;
    @BindView(R.id.mSlvDSelfinfo2)
    SingleLineViewNew mSlvDSelfinfo2;
    @BindView(R.id.mSlvDSelfinfo3)
    SingleLineViewNew mSlvDSelfinfo3;
    @BindView(R.id.mSlvSSelfinfo1)
    SingleLineViewNew mSlvSSelfinfo1;
    @BindView(R.id.mSlvSSelfinfo2)
    SingleLineViewNew mSlvSSelfinfo2;
    @BindView(R.id.mSlvSSelfinfo3)
    SingleLineViewNew mSlvSSelfinfo3;
    @BindView(R.id.mSlvSSelfinfo4)
    SingleLineViewNew mSlvSSelfinfo4;
    @BindView(R.id.mSlvSSelfinfo5)
    SingleLineViewNew mSlvSSelfinfo5;
    @BindView(R.id.mSlvTaSelfinfo1)
    SingleLineViewNew mSlvTaSelfinfo1;
    @BindView(R.id.mSlvTaSelfinfo2)
    SingleLineViewNew mSlvTaSelfinfo2;
    @BindView(R.id.mSlvTaSelfinfo3)
    SingleLineViewNew mSlvTaSelfinfo3;
    @BindView(R.id.mSlvFSelfinfo1)
    SingleLineViewNew mSlvFSelfinfo1;
    @BindView(R.id.mSlvRegStaffName)
    SingleLineViewNew mSlvRegStaffName;
    @BindView(R.id.mSlvRegDate)
    SingleLineViewNew mSlvRegDate;
    @BindView(R.id.mSlvContractAmount)
    SingleLineViewNew mSlvContractAmount;
    @BindView(R.id.mSlvSendAmount)
    SingleLineViewNew mSlvSendAmount;
    @BindView(R.id.mSlvShippedAmount)
    SingleLineViewNew mSlvShippedAmount;
    /**
     * Group views for the lines above. loadFieldConfig makes each one visible once any line in its
     * group is visible, and never hides one.
     */
    @BindView(R.id.mInLinePartaName)
    View mInLinePartaName;
    @BindView(R.id.mInLinePartbName)
    View mInLinePartbName;
    @BindView(R.id.mInLineContractCode)
    View mInLineContractCode;
    @BindView(R.id.mInLineRequireDate)
    View mInLineRequireDate;
    @BindView(R.id.mInLineInvoiceType)
    View mInLineInvoiceType;
    @BindView(R.id.mInLineTSelfinfo1)
    View mInLineTSelfinfo1;
    @BindView(R.id.mInLineDSelfinfo1)
    View mInLineDSelfinfo1;
    @BindView(R.id.mInLineSSelfinfo1)
    View mInLineSSelfinfo1;
    @BindView(R.id.mInLineTaSelfinfo1)
    View mInLineTaSelfinfo1;
    @BindView(R.id.mInLineFSelfinfo1)
    View mInLineFSelfinfo1;
    @BindView(R.id.mInLineContractAmount)
    View mInLineContractAmount;
    /**
     * fillViews writes the record's dataStatus into this line's content view through
     * MyUtils.showDataStatus, using the saleOrderMap lookup.
     */
    @BindView(R.id.mSlvMoutbillStatus)
    SingleLineViewNew mSlvMoutbillStatus;
    /**
     * Made visible only at the end of a successful field-config response, so the form appears
     * after line visibility has been settled.
     */
    @BindView(R.id.mLlRootConfig)
    LinearLayout mLlRootConfig;
    /**
     * Maps fieldNameMap to its config row. It is empty until the config response arrives and is
     * then replaced as a whole. showComValueDialog looks up the tagged line's row here to get the
     * id it sends.
     */
    private HashMap<String, OutMainConfig> configMap;
    /**
     * Copied from mBaseParams.getType(). The value 2 means a new record: the template is loaded,
     * isEditable is always true, the menu shows save and submit, and a successful save reports
     * through callback instead of finishing the activity.
     */
    private int mode;
    /**
     * Set from the host activity in onAttach and cleared in onDetach. It is used only after a
     * successful save in mode 2.
     */
    private Callback callback;
    /**
     * The working record, non-null from initData on. The detail or template response replaces it
     * as a whole. Pickers and dialogs write into it field by field, and save copies the free-text
     * lines into it before serialising.
     */
    private rContractListMain contractMain;

    @Override
    public void initData() {
        super.initData();
        // An item that is not an rContractListMain, including null since instanceof is false for
        // null, gives an empty record, so later getters and setters need no null checks.
        contractMain = mBaseParams.getItem() instanceof rContractListMain ?
                (rContractListMain) mBaseParams.getItem() : new rContractListMain();
        mode = mBaseParams.getType();
        configMap = new HashMap<>();
    }

    @Override
    public void initView(final View mainView, Bundle b) {
        // Rebuilds the menu with the mode and status known at this point. The later detail load
        // does not call this again.
        mActivity.invalidateOptionsMenu();
        // Fills the lines from the passed item before any request returns. A later detail or
        // template response calls fillViews again and overwrites whatever the lines hold then.
        fillViews(contractMain);
        // Runs alongside the load below, and either response may arrive first. The config callback
        // reads contractMain's status when it arrives, which decides whether the sent and shipped
        // amount lines are shown.
        loadFieldConfig(mainView);
        if (2 == mode) {
            loadNewData();
        } else {
            loadDetail();
        }

        mSlvContractKindName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from an empty root node and walks id/pid links, showing the
                // name field, with single selection. Its result comes back to onActivityResult as
                // request code 13.
                SimpleTreeListParams params = new SimpleTreeListParams();
                ZTreeNode node = new ZTreeNode();
                node.setName("");
                node.setId("");
                params.setItem(node);
                params.setChildField("id");
                params.setParentField("pid");
                params.setTitleField("name");
                params.setTitle("选择类别");
                params.setClassOriginal(ZTreeNodeListOriginal.class);
                params.setUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
                params.setSelectType(1);
                // textField3 is "order" when mBaseParams has no code and "indent" otherwise.
                // textField2 is "out" when from is 1 and "in" otherwise. showContractKindDialog
                // and loadNewData use the same rules, so all the kind-related requests agree. Both
                // memberCode and memCode carry the current member code.
                params.setParamsNotEmpty(new ParamsNotEmpty()
                        .put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                        .put("memCode", mCurrentUser.getMemberCode())
                        .put("dictFlg", "oaContractType")
                        .put("textField3", MyStringUtil.isEmpty(mBaseParams.getCode()) ? "order" : "indent")
                        .put("textField2", mBaseParams.getFrom() == 1 ? "out" : "in"));
                BaseVolleyActivity.newInstance(SaleOrderDetailFragment.this, ZTreeListActivity.class, params,
                        13);
            }
        });
        mSlvPartaName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enterprise search filtered by wlType, with the single quotes kept inside the
                // value. The picked customer returns as request code 11 and fills party A.
                CustomerMultiSearchParams params = new CustomerMultiSearchParams();
                params.setMode(1);
                params.setWlType("'customer'");
                EnterpriseSearchListActivity.newInstance(SaleOrderDetailFragment.this, EnterpriseSearchListActivity.class,
                        params, 11);
            }
        });
        mSlvPartaAreaName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district tree comes back as request code 14, which sets party A's area code
                // and full area name.
                BaseVolleyActivity.newInstance(SaleOrderDetailFragment.this, AddressTreeListActivity.class,
                        AddressTreeListActivity.createDefaultParams(), 14);
            }
        });
        mSlvPartbName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same search as party A but for 'provider'. It returns as request code 12 and
                // fills party B.
                CustomerMultiSearchParams params = new CustomerMultiSearchParams();
                params.setMode(1);
                params.setWlType("'provider'");
                EnterpriseSearchListActivity.newInstance(SaleOrderDetailFragment.this, EnterpriseSearchListActivity.class,
                        params, 12);
            }
        });
        mSlvContractKindDesc.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options depend on the kind already chosen. With an empty kind code,
                // showContractKindDialog sends nothing, so no dialog appears.
                showContractKindDialog(contractMain.getContractKind());
            }
        });
        mSlvDealManName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the person search in its common form. The chosen CustomerDialog returns as
                // request code 9 and sets the handler's name and jobNo.
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 9);
            }
        });
        mSlvContractSignDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today. The chosen day is stored and shown with the same
                // yyyy-MM-dd pattern, so the record and the line always hold identical text.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                contractMain.setContractSignDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                mSlvContractSignDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        })
                );
            }
        });
        mSlvInvoiceType.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A server list of invoice types from the dictionary. The chosen node's
                // customAttrs becomes the stored invoice type code and its name becomes the
                // display name. A null selection changes nothing.
                SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
                params.setUrl(ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getInvoiceTypeData.ht"));
                params.setParameters(new ParamsNotEmpty().put("memberCode", mCurrentUser.getMemberCode())
                        .put("dictFlg", "InvocieType").build());
                params.setShowField("name");
                params.setClassOriginal(ZTreeNodeListOriginal.class);
                showDialog(BaseDialogFragment.newInstance(params, new SimpleNetworkCallBackDialogFragment<>()
                        .setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<ZTreeNode>() {
                            @Override
                            public void onItemSelected(ZTreeNode object) {
                                if (object != null) {
                                    contractMain.setInvoiceType(object.getCustomAttrs());
                                    contractMain.setInvoiceTypeName(object.getName());
                                    mSlvInvoiceType.setTextContent(object.getName());
                                }

                            }
                        })));

            }
        });
        mSlvRequireDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same date flow as the sign date, writing the required-by date into the record
                // and the line.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                contractMain.setRequireDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                mSlvRequireDate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        })
                );
            }
        });
        mSlvDSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three dSelfinfo lines are date fields. Each writes its own dSelfinfo field
                // in yyyy-MM-dd form directly, so save does not copy them from the line text.
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                contractMain.setdSelfinfo1(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                mSlvDSelfinfo1.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        })
                );
            }
        });
        mSlvDSelfinfo2.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                contractMain.setdSelfinfo2(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                mSlvDSelfinfo2.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        })
                );
            }
        });
        mSlvDSelfinfo3.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                contractMain.setdSelfinfo3(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                mSlvDSelfinfo3.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        })
                );
            }
        });
        mSlvSSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sSelfinfo lines pick from server values tied to their config row. The dialog
                // only changes the line's text, and save later copies each line into its sSelfinfo
                // field.
                showComValueDialog(mSlvSSelfinfo1);
            }
        });
        mSlvSSelfinfo2.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComValueDialog(mSlvSSelfinfo2);
            }
        });

        mSlvSSelfinfo3.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComValueDialog(mSlvSSelfinfo3);
            }
        });
        mSlvSSelfinfo4.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComValueDialog(mSlvSSelfinfo4);
            }
        });
        mSlvSSelfinfo5.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComValueDialog(mSlvSSelfinfo5);
            }
        });
        mSlvFSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two chained dialogs. The first picks a file. For a non-empty path, the second
                // uploads it against the record id and table name. On a non-empty upload result,
                // the line and fSelfinfo1 get the bare file name while fpSelfinfo1 keeps the full
                // path used for download.
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String mediaType, String string1, int i) {
                        if (!MyStringUtil.isEmpty(string1)) {
                            showDialog(FileUploadDialgFragment.newInstance(string1, contractMain.getId(),
                                    "imsoa.r_contract_list_main", false)
                                    .setCallBack(new FileUploadDialgFragment.CallBack() {
                                        @Override
                                        public void onUploadSuccess(String filePath) {
                                            if (!MyStringUtil.isEmpty(filePath)) {
                                                mSlvFSelfinfo1.setTextContent(FileUtil.getFileName(filePath));
                                                contractMain.setfSelfinfo1(FileUtil.getFileName(filePath));
                                                contractMain.setFpSelfinfo1(filePath);
                                            }

                                        }
                                    }), 0);
                        }

                    }
                }), 0);
            }
        });
        mSlvFSelfinfo1.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download is offered only when the line shows a file name, and it fetches the
                // stored path fpSelfinfo1, not the line text.
                if (!TextUtils.isEmpty(mSlvFSelfinfo1.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", contractMain.getFpSelfinfo1()));
                }
            }
        });
        // For a record that cannot be edited, every input line is passed to
        // MyViewUtil.setViewsVisible with false. The registration, amount and status lines are not
        // in that list.
        if (!isEditable()) {
            MyViewUtil.setViewsVisible(false, new SingleLineView[]{mSlvContractKindName, mSlvContractKindDesc, mSlvContractCode
                    , mSlvDealManName, mSlvContractSignDate, mSlvPartaName, mSlvPartaAreaName, mSlvPartaLinkName
                    , mSlvPartaLinkPhone, mSlvPartbName, mSlvPartbLinkName, mSlvPartbLinkPhone, mSlvRequireDate
                    , mSlvDeliveryStyle, mSlvDeliveryAddress, mSlvInvoiceType, mSlvInvoiceDesc, mSlvOtherHelp
                    , mSlvTSelfinfo1, mSlvTSelfinfo2, mSlvTSelfinfo3, mSlvTSelfinfo4, mSlvTSelfinfo5
                    , mSlvDSelfinfo1, mSlvDSelfinfo2, mSlvDSelfinfo3, mSlvSSelfinfo1, mSlvSSelfinfo2, mSlvSSelfinfo3, mSlvSSelfinfo4, mSlvSSelfinfo5
                    , mSlvTaSelfinfo1, mSlvTaSelfinfo2, mSlvTaSelfinfo3, mSlvFSelfinfo1});
        }

    }

    /**
     * Fetches the dictionary node for the given kind code and offers the options encoded in its
     * len string. An empty kind, an empty row list, an empty len or zero parsed options ends
     * without a dialog. Request errors are ignored and not toasted by this callback.
     */
    private void showContractKindDialog(String kindCode) {

        if (!MyStringUtil.isEmpty(kindCode)) {
            String url = ApiConst.buildUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("memCode", mCurrentUser.getMemberCode());
            params.put("dictFlg", "oaContractType");
            params.put("textField3", MyStringUtil.isEmpty(mBaseParams.getCode()) ? "order" : "indent");
            params.put("textField2", mBaseParams.getFrom() == 1 ? "out" : "in");
            params.put("recordCode", kindCode);
            mActivity.volleyPost(url, params.build(), new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    // The server may answer with a bare JSON array or an object. A response
                    // starting with "[" is wrapped as {"rows": ...}, so one BaseOriginal type
                    // parses both. For example, [{...}] becomes {"rows":[{...}]}.
                    BaseOriginal<ZTreeNode> list = new Gson().fromJson(response.trim().startsWith("[") ? "{\"rows\":" + response + "}"
                            : response, new TypeToken<BaseOriginal<ZTreeNode>>() {
                    }.getType());
                    if (list.getRows() == null || list.getRows().size() == 0) {
                        return;
                    }
                    // Only the first row is used, since the request is narrowed to one kind by
                    // recordCode.
                    ZTreeNode treeNode = list.getRows().get(0);
                    String len = treeNode.getLen();
                    if (!MyStringUtil.isEmpty(len)) {
                        // The len string is split with "|" and "#*". onActivityResult uses the
                        // same separators to prefill the first option after a kind is picked.
                        ArrayList<BaseSelectObject> data = MyStringUtil.splitObjects(len, "|", "#*");
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        showDialog(SimpleArrayCallBackDialogFragment.newInstance(data).setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object object) {
                                applySelection((BaseSelectObject) object);
                            }

                            // Writes the chosen option into both the record and the line, so
                            // save's later copy from the line gives the same value. A null
                            // selection is ignored.
                            public void applySelection(BaseSelectObject object) {
                                if (object != null) {
                                    contractMain.setContractKindDesc(object.getName());
                                    mSlvContractKindDesc.setTextContent(object.getName());
                                }
                            }
                        }));
                    }
                }

                @Override
                public void onVolleyError(VolleyError e) {

                }
            });
        }
    }

    /**
     * Copies every displayed field from obj into its line, and does nothing for null. The three
     * amounts pass through MyStringUtil.formatAmount. Party A's area line reads the shared
     * partAreaName, which the party B picker also overwrites.
     */
    protected void fillViews(rContractListMain obj) {
        if (obj != null) {
            mSlvContractKindName.setTextContent(obj.getContractKindName());
            mSlvContractKindDesc.setTextContent(obj.getContractKindDesc());
            mSlvContractCode.setTextContent(obj.getContractCode());
            mSlvDealManName.setTextContent(obj.getDealManName());
            mSlvContractSignDate.setTextContent(obj.getContractSignDate());
            mSlvPartaName.setTextContent(obj.getPartaName());
            mSlvPartaAreaName.setTextContent(obj.getPartAreaName());
            mSlvPartaLinkName.setTextContent(obj.getPartaLinkName());
            mSlvPartaLinkPhone.setTextContent(obj.getPartaLinkPhone());
            mSlvPartbName.setTextContent(obj.getPartbName());
            mSlvPartbLinkName.setTextContent(obj.getPartbLinkName());
            mSlvPartbLinkPhone.setTextContent(obj.getPartbLinkPhone());
            mSlvRequireDate.setTextContent(obj.getRequireDate());
            mSlvDeliveryStyle.setTextContent(obj.getDeliveryStyle());
            mSlvDeliveryAddress.setTextContent(obj.getDeliveryAddress());
            mSlvInvoiceType.setTextContent(obj.getInvoiceTypeName());
            mSlvInvoiceDesc.setTextContent(obj.getInvoiceDesc());
            mSlvOtherHelp.setTextContent(obj.getOtherHelp());
            mSlvTSelfinfo1.setTextContent(obj.gettSelfinfo1());
            mSlvTSelfinfo2.setTextContent(obj.gettSelfinfo2());
            mSlvTSelfinfo3.setTextContent(obj.gettSelfinfo3());
            mSlvTSelfinfo4.setTextContent(obj.gettSelfinfo4());
            mSlvTSelfinfo5.setTextContent(obj.gettSelfinfo5());
            mSlvDSelfinfo1.setTextContent(obj.getdSelfinfo1());
            mSlvDSelfinfo2.setTextContent(obj.getdSelfinfo2());
            mSlvDSelfinfo3.setTextContent(obj.getdSelfinfo3());
            mSlvSSelfinfo1.setTextContent(obj.getsSelfinfo1());
            mSlvSSelfinfo2.setTextContent(obj.getsSelfinfo2());
            mSlvSSelfinfo3.setTextContent(obj.getsSelfinfo3());
            mSlvSSelfinfo4.setTextContent(obj.getsSelfinfo4());
            mSlvSSelfinfo5.setTextContent(obj.getsSelfinfo5());
            mSlvTaSelfinfo1.setTextContent(obj.getTaSelfinfo1());
            mSlvTaSelfinfo2.setTextContent(obj.getTaSelfinfo2());
            mSlvTaSelfinfo3.setTextContent(obj.getTaSelfinfo3());
            mSlvFSelfinfo1.setTextContent(obj.getfSelfinfo1());
            mSlvRegStaffName.setTextContent(obj.getRegStaffName());
            mSlvRegDate.setTextContent(obj.getRegDate());
            mSlvContractAmount.setTextContent(MyStringUtil.formatAmount(obj.getContractAmount()));
            mSlvSendAmount.setTextContent(MyStringUtil.formatAmount(obj.getSendAmount()));
            mSlvShippedAmount.setTextContent(MyStringUtil.formatAmount(obj.getShippedAmount()));
            MyUtils.showDataStatus(mActivity, mSlvMoutbillStatus.getViewContent()
                    , obj.getDataStatus(), DataStatusSplit.saleOrderMap);

        }
    }

    /**
     * Fetches the stored record by id. A record with no id, such as a new one, sends no request.
     * On success, contractMain is replaced and every line is rewritten, including any text typed
     * before the response arrived.
     */
    public void loadDetail() {
        if (contractMain == null || MyStringUtil.isEmpty(contractMain.getId())) {
            return;
        }
        String id = contractMain.getId();
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDetail.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        params.put("memberCode", mCurrentUser.getMemberCode());
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {
            // Returning false tells VolleyResponse not to show its own error toast. Together with
            // the empty onVolleyError, a failed detail load leaves the initial data on screen
            // without notice.
            @Override
            public boolean ifToastError() {
                return false;
            }

            @Override
            public void onVolleyError(VolleyError e) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                BaseOriginal<rContractListMain> obj = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<rContractListMain>>() {
                        }.getType());
                if (obj.getData() != null) {
                    contractMain = obj.getData();
                    fillViews(contractMain);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement Callback.
        callback = (Callback) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Uses the line's tag to find its config row and sends that row's id, so it needs
     * loadFieldConfig's response to have filled configMap. The selection sets only the line text.
     * A null selection leaves the line as is.
     */
    protected void showComValueDialog(final SingleLineViewNew line) {
        SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
        params.setUrl(ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getComValue.ht"));
        String tag = (String) line.getTag();
        String baseMainId = configMap.get(tag).getId();
        params.setParameters(new ParamsNotEmpty().put("memberCode", mCurrentUser.getMemberCode()).put("id", baseMainId).build());
        params.setShowField("name");
        params.setClassOriginal(BaseSelectObjectListOriginal.class);
        showDialog(BaseDialogFragment.newInstance(params, new SimpleNetworkCallBackDialogFragment<>()
                .setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<BaseSelectObject>() {
                    @Override
                    public void onItemSelected(BaseSelectObject object) {
                        if (object != null) {
                            line.setTextContent(object.getName());
                        }
                    }
                })));
    }

    /**
     * Fetches the published dynamic field configuration for this document kind: docKindCode is the
     * purchase variant when from is 1 and the sales variant otherwise. It then shows each
     * configured line and titles it, and shows the group views. A progress dialog stays up until
     * the response or the error.
     */
    private void loadFieldConfig(final View mainView) {
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getList.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("certificateType", "dynamic");
        params.put("dataStatus", "publish");
        params.put("docKindCode", mBaseParams.getFrom() == 1 ? "CG_ORDER-imsoa.r_contract_list_main" : "XS_ORDER-imsoa.r_contract_list_main");
        params.put("ifDisplayEdit", "T");
        params.put("mCodes", mCurrentUser.getMemberCode());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                BaseOriginal<OutMainConfig> list = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<OutMainConfig>>() {
                        }.getType());
                // Replaces any earlier map. No rows gives an empty map, so no line or group is
                // shown by this pass, although the root container still appears.
                configMap = buildConfigMap(list.getRows());
                for (String key : configMap.keySet()) {
                    // Keys with no view carrying that tag in mainView are skipped.
                    SingleLineView view = (SingleLineView) mainView.findViewWithTag(key);
                    if (view != null) {
                        OutMainConfig value = configMap.get(key);
                        // amount fields are only shown once the order has passed checking
                        if (MyStringUtil.isEqual(key, "sendAmount") || MyStringUtil.isEqual(key, "shippedAmount")) {
                            if (MyStringUtil.isStatusEqual(contractMain.getDataStatus(), "checkPass")) {
                                view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                        // The title is the config's fieldDesc followed by a full-width colon. For
                        // example, "Contract code" becomes "Contract code：".
                        view.setTextTitle(MyStringUtil.joinStrings(new String[]{value.getFieldDesc(), "："}));
                    }
                }
                // These group checks must follow the loop, because they read the visibility it
                // just set. A group becomes visible when any one of its lines is visible.
                if (mSlvContractCode.getVisibility() == View.VISIBLE || mSlvDealManName.getVisibility() == View.VISIBLE || mSlvContractSignDate.getVisibility() == View.VISIBLE) {
                    mInLineContractCode.setVisibility(View.VISIBLE);
                }
                if (mSlvPartaName.getVisibility() == View.VISIBLE || mSlvPartaAreaName.getVisibility() == View.VISIBLE || mSlvPartaLinkName.getVisibility() == View.VISIBLE || mSlvPartaLinkPhone.getVisibility() == View.VISIBLE) {
                    mInLinePartaName.setVisibility(View.VISIBLE);
                }
                if (mSlvPartbName.getVisibility() == View.VISIBLE || mSlvPartbLinkName.getVisibility() == View.VISIBLE || mSlvPartbLinkPhone.getVisibility() == View.VISIBLE) {
                    mInLinePartbName.setVisibility(View.VISIBLE);
                }
                if (mSlvRequireDate.getVisibility() == View.VISIBLE || mSlvDeliveryStyle.getVisibility() == View.VISIBLE || mSlvDeliveryAddress.getVisibility() == View.VISIBLE) {
                    mInLineRequireDate.setVisibility(View.VISIBLE);
                }
                if (mSlvInvoiceType.getVisibility() == View.VISIBLE || mSlvInvoiceDesc.getVisibility() == View.VISIBLE || mSlvOtherHelp.getVisibility() == View.VISIBLE) {
                    mInLineInvoiceType.setVisibility(View.VISIBLE);
                }
                if (mSlvTSelfinfo1.getVisibility() == View.VISIBLE || mSlvTSelfinfo2.getVisibility() == View.VISIBLE || mSlvTSelfinfo3.getVisibility() == View.VISIBLE || mSlvTSelfinfo4.getVisibility() == View.VISIBLE || mSlvTSelfinfo5.getVisibility() == View.VISIBLE) {
                    mInLineTSelfinfo1.setVisibility(View.VISIBLE);
                }
                if (mSlvDSelfinfo1.getVisibility() == View.VISIBLE || mSlvDSelfinfo2.getVisibility() == View.VISIBLE || mSlvDSelfinfo3.getVisibility() == View.VISIBLE) {
                    mInLineDSelfinfo1.setVisibility(View.VISIBLE);
                }
                if (mSlvSSelfinfo1.getVisibility() == View.VISIBLE || mSlvSSelfinfo2.getVisibility() == View.VISIBLE || mSlvSSelfinfo3.getVisibility() == View.VISIBLE || mSlvSSelfinfo4.getVisibility() == View.VISIBLE || mSlvSSelfinfo5.getVisibility() == View.VISIBLE) {
                    mInLineSSelfinfo1.setVisibility(View.VISIBLE);
                }
                if (mSlvTaSelfinfo1.getVisibility() == View.VISIBLE || mSlvTaSelfinfo2.getVisibility() == View.VISIBLE || mSlvTaSelfinfo3.getVisibility() == View.VISIBLE) {
                    mInLineTaSelfinfo1.setVisibility(View.VISIBLE);
                }
                // The file line is alone in its group.
                if (mSlvFSelfinfo1.getVisibility() == View.VISIBLE) {
                    mInLineFSelfinfo1.setVisibility(View.VISIBLE);
                }
                if (mSlvContractAmount.getVisibility() == View.VISIBLE || mSlvSendAmount.getVisibility() == View.VISIBLE || mSlvShippedAmount.getVisibility() == View.VISIBLE) {
                    mInLineContractAmount.setVisibility(View.VISIBLE);
                }
                // The root container is made visible only here, after the config has set each
                // line's visibility. The progress dialog opened above is dismissed here and on an
                // error.
                mLlRootConfig.setVisibility(View.VISIBLE);
                MyUtils.dismissProgressDialog();
            }

            @Override
            public void onVolleyError(VolleyError e) {
                // Only the progress dialog is dismissed on error, so the root container stays as
                // the layout left it.
                MyUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Keys each row by fieldNameMap. A null or empty list gives an empty map. When two rows share
     * a key, the later row wins, because HashMap.put replaces the value.
     */
    private HashMap<String, OutMainConfig> buildConfigMap(ArrayList<OutMainConfig> rows) {
        HashMap<String, OutMainConfig> tempData = new HashMap<>();
        if (rows == null || rows.size() == 0) {
            return tempData;
        }
        for (OutMainConfig val : rows) {
            tempData.put(val.getFieldNameMap(), val);
        }
        return tempData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields to this inflated view, so the same views are
        // later found again by tag in loadFieldConfig.
        View mainView = inflater.inflate(R.layout.fragment_sale_order_detail, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sale_order_detail, menu);
        MenuItem saveMenu = menu.findItem(R.id.menu_item_save);
        MenuItem startMenu = menu.findItem(R.id.menu_item_submit);
        MenuItem stopMenu = menu.findItem(R.id.menu_item_stop);
        MenuItem deleteMenu = menu.findItem(R.id.menu_item_delete);
        MenuItem back = menu.findItem(R.id.menu_item_back);
        // Menu visibility table: mode 2 shows save and submit. Any status other than waitCheck
        // shows save, submit and delete when the record is new or abort, or return when
        // ifCanReturn is "T". waitCheck shows stop only. Items not named keep the menu resource's
        // visibility.
        if (2 == mode) {
            saveMenu.setVisible(true);
            startMenu.setVisible(true);
        } else if (isNotWaitingCheck()) {
            if (isEditable()) {
                saveMenu.setVisible(true);
                startMenu.setVisible(true);
                deleteMenu.setVisible(true);
            } else if (contractMain != null && MyStringUtil.isEqual("T", contractMain.getIfCanReturn())) {
                back.setVisible(true);
            }
        } else {
            stopMenu.setVisible(true);
        }

        // Listeners are attached to all five items whatever their visibility. save, endProcess and
        // deleteInfo check the status again before sending.
        saveMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                save(new SaveResponse());
                return true;
            }
        });
        startMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Submit first saves with RunResponse, which starts the process only after the
                // save succeeds.
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint)
                        .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                            @Override
                            public void select() {
                                save(new RunResponse());
                            }

                            @Override
                            public void selectCancle() {

                            }
                        }), 0);
                return true;
            }
        });
        stopMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                endProcess();
                return true;
            }
        });
        deleteMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm)
                        .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                            @Override
                            public void select() {
                                deleteInfo();
                            }

                            @Override
                            public void selectCancle() {

                            }
                        }), 0);
                return true;
            }
        });
        back.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the return list for this record's id with request code 0, which matches no
                // branch in onActivityResult.
                OrderOutListActivity.newInstance(SaleOrderDetailFragment.this, OrderOutListActivity.class, new BaseParams().setId(contractMain.getId()), 0);
                return true;
            }
        });

    }

    /**
     * Returns true at the first non-null, visible line that has no content. Hidden lines
     * never count. A null or empty argument list returns false, and so does the fall-through.
     */
    public boolean hasInvalidView(SingleLineView... views) {
        if (views != null) {
            for (SingleLineView view : views) {
                if (view != null && view.getVisibility() == View.VISIBLE && !view.hasContent()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the record only when it is editable and none of the eleven required lines is visible
     * and empty. Hidden required lines never block. Otherwise it toasts and returns. The caller's
     * response object decides what happens after the post, and it dismisses the progress dialog
     * shown here.
     */
    private void save(VolleyResponse response) {
        if (!isEditable()) {
            ToastUtil.showToast("只有草稿和终止状态能编辑!");
        } else if (hasInvalidView(mSlvContractCode, mSlvDealManName, mSlvContractSignDate, mSlvPartaName, mSlvPartaAreaName, mSlvPartaLinkName, mSlvPartaLinkPhone,
                mSlvPartbName, mSlvPartbLinkPhone, mSlvPartbLinkName, mSlvRequireDate)

                ) {
            ToastUtil.showToast("请填写必填项数据!");
        } else {
            String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/saveInfo.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            // A typed name that differs from the stored one breaks the link to the enterprise
            // picked earlier; a party never picked (no name) and left blank keeps it. The id is
            // cleared so the server never pairs the free text with another party's id.
            if (!MyStringUtil.isEqual(MyStringUtil.nullToEmpty(contractMain.getPartaName()), mSlvPartaName.getTextContent())) {
                contractMain.setPartaId("");
                contractMain.setPartaName(mSlvPartaName.getTextContent());
                contractMain.setPartId("");
                contractMain.setPartName(mSlvPartaName.getTextContent());
            }
            if (!MyStringUtil.isEqual(MyStringUtil.nullToEmpty(contractMain.getPartbName()), mSlvPartbName.getTextContent())) {
                contractMain.setPartbId("");
                contractMain.setPartbName(mSlvPartbName.getTextContent());
                contractMain.setPartId("");
                contractMain.setPartName(mSlvPartbName.getTextContent());
            }
            // The kind description is read back from the line, because the kind picker's prefill
            // in onActivityResult sets only the line's text.
            contractMain.setContractKindDesc(mSlvContractKindDesc.getTextContent());
            contractMain.setContractCode(mSlvContractCode.getTextContent());
            contractMain.setPartaLinkName(mSlvPartaLinkName.getTextContent());
            contractMain.setPartaLinkPhone(mSlvPartaLinkPhone.getTextContent());
            contractMain.setPartbLinkName(mSlvPartbLinkName.getTextContent());
            contractMain.setPartbLinkPhone(mSlvPartbLinkPhone.getTextContent());
            contractMain.setPartbName(mSlvPartbName.getTextContent());
            contractMain.setDeliveryStyle(mSlvDeliveryStyle.getTextContent());
            contractMain.setDeliveryAddress(mSlvDeliveryAddress.getTextContent());
            contractMain.setInvoiceDesc(mSlvInvoiceDesc.getTextContent());
            contractMain.setOtherHelp(mSlvOtherHelp.getTextContent());
            // Only free-text and sSelfinfo lines are copied here. Dates, kind, invoice type,
            // handler, area and file are written into contractMain by their pickers when chosen.
            contractMain.settSelfinfo1(mSlvTSelfinfo1.getTextContent());
            contractMain.settSelfinfo2(mSlvTSelfinfo2.getTextContent());
            contractMain.settSelfinfo3(mSlvTSelfinfo3.getTextContent());
            contractMain.settSelfinfo4(mSlvTSelfinfo4.getTextContent());
            contractMain.settSelfinfo5(mSlvTSelfinfo5.getTextContent());
            contractMain.setTaSelfinfo1(mSlvTaSelfinfo1.getTextContent());
            contractMain.setTaSelfinfo2(mSlvTaSelfinfo2.getTextContent());
            contractMain.setTaSelfinfo3(mSlvTaSelfinfo3.getTextContent());
            contractMain.setsSelfinfo1(mSlvSSelfinfo1.getTextContent());
            contractMain.setsSelfinfo2(mSlvSSelfinfo2.getTextContent());
            contractMain.setsSelfinfo3(mSlvSSelfinfo3.getTextContent());
            contractMain.setsSelfinfo4(mSlvSSelfinfo4.getTextContent());
            contractMain.setsSelfinfo5(mSlvSSelfinfo5.getTextContent());
            // The whole record is serialised as the single json parameter, so fields set earlier
            // by pickers, such as ids, bank details and dept, go along with it.
            params.put("json", MyStringUtil.toJson(contractMain));
            MyUtils.showProgressDialog(getActivity());
            mActivity.volleyPost(url, params.build(), response);
        }
    }

    private boolean isEditable() {
        // Mode 2 is always editable. Otherwise, only the new and abort statuses allow editing. For
        // example, a record in waitCheck opened in mode 1 gives false.
        return 2 == mode || MyStringUtil.isEqual("new", contractMain.getDataStatus()) || MyStringUtil.isEqual("abort", contractMain.getDataStatus());
    }

    /**
     * Called only from RunResponse after a successful save. The progress dialog from save is still
     * open then, and createResultResponse dismisses it when the run request ends.
     */
    private void runProcess() {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", contractMain.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("isList", "1");
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, createResultResponse());
    }

    private void endProcess() {
        // Stopping applies only to records in waitCheck. The menu shows stop only in that case,
        // but the check is repeated here.
        if (isNotWaitingCheck()) {
            ToastUtil.showToast("只有审核中状态能终止!");
        } else {
            String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            // The process run id is sent in string form, as recorded on the contract.
            params.put("runId", contractMain.getRunId().toString());
            MyUtils.showProgressDialog(getActivity());
            mActivity.volleyPost(url, params.build(), createResultResponse());
        }
    }

    private boolean isNotWaitingCheck() {
        // True for every status other than waitCheck, so it drives both the stop guard and the
        // menu branch.
        return !MyStringUtil.isEqual("waitCheck", contractMain.getDataStatus());
    }

    private void deleteInfo() {
        // Uses the same new/abort-or-mode-2 rule as save before deleting by id.
        if (!isEditable()) {
            ToastUtil.showToast("只有草稿和终止状态能删除!");
        } else {
            String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/deleteInfo.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", contractMain.getId());
            params.put("memberCode", mCurrentUser.getMemberCode());
            MyUtils.showProgressDialog(getActivity());
            mActivity.volleyPost(url, params.build(), createResultResponse());
        }
    }

    /**
     * Shared handler for run, stop and delete. A result of 1 toasts success, returns RESULT_OK and
     * finishes the activity. A result of 0 toasts the server message and stays. Any other result
     * only dismisses the dialog. Errors dismiss the dialog as well.
     */
    public VolleyResponse createResultResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Base base = new Gson().fromJson(response, Base.class);
                if (1 == base.getResult()) {
                    ToastUtil.showToast(R.string.success_operation);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if (base.getResult() == 0) {
                    ToastUtil.showToast(base.getMessage());
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Each branch matches the request code used when its
        // picker was launched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13) {
                // The tree picker returns the params object it was given under EXTRA_PARAMS, with
                // the chosen node in item.
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode object = (ZTreeNode) params.getItem();
                contractMain.setContractKind(object.getCustomAttrs());
                contractMain.setContractKindName(object.getName());
                mSlvContractKindName.setTextContent(object.getName());
                // Picking a kind also asks the server for a contract code generated from the kind
                // node's id.
                loadContractCode(object.getId());
                // Prefills the description line with the kind's first option, parsed as in
                // showContractKindDialog. Zero options leave the description line unchanged.
                ArrayList<BaseSelectObject> data1 = MyStringUtil.splitObjects(object.getLen(), "|", "#*");
                if (data1 == null || data1.size() == 0) {
                    return;
                }
                mSlvContractKindDesc.setTextContent(data1.get(0).getName());
            }
            if (requestCode == 11) {
                EnterpriseList object = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                if (object == null) {
                    return;
                }
                contractMain.setPartaId(object.getId());
                contractMain.setPartaName(object.getEnterpriseName());
                mSlvPartaName.setTextContent(object.getEnterpriseName());
                contractMain.setPartaLinkName(object.getContactName());
                mSlvPartaLinkName.setTextContent(object.getContactName());
                contractMain.setPartaLinkPhone(object.getLinkPhone());
                mSlvPartaLinkPhone.setTextContent(object.getLinkPhone());
                // partId and partName follow whichever party, A or B, was picked last. save clears
                // them when a party's typed name no longer matches.
                contractMain.setPartId(object.getId());
                contractMain.setPartName(object.getEnterpriseName());
                contractMain.setPartAreaCode(object.getregionCode());
                contractMain.setPartAreaName(object.getRegionName());
                mSlvPartaAreaName.setTextContent(object.getRegionName());
                // accBankInfo is split on commas, and at least four parts are required. The first
                // four are taken in order: bank name, bank account, account number, tax account.
                // For example, "X,Y,Z,W" sets them to X, Y, Z, W. Fewer parts leave the earlier
                // bank values in place.
                ArrayList<String> datas = MyStringUtil.splitStrings(object.getAccBankInfo(), ",");
                if (datas == null || datas.size() < 4) {
                    return;
                }
                contractMain.setPartBankName(datas.get(0));
                contractMain.setPartBankAccount(datas.get(1));
                contractMain.setPartAccountNumber(datas.get(2));
                contractMain.setPartTaxAccount(datas.get(3));
            }
            if (requestCode == 14) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                // Stores the chosen district's code with the picker's full name, not the node
                // name.
                SysDistrict object = (SysDistrict) params.getItem();
                contractMain.setPartAreaCode(object.getDistrictCode());
                contractMain.setPartAreaName(params.getFullName());
                mSlvPartaAreaName.setTextContent(params.getFullName());
            }
            if (requestCode == 12) {
                EnterpriseList object = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                if (object == null) {
                    return;
                }
                contractMain.setPartbId(object.getId());
                contractMain.setPartbName(object.getEnterpriseName());
                mSlvPartbName.setTextContent(object.getEnterpriseName());
                contractMain.setPartbLinkName(object.getContactName());
                mSlvPartbLinkName.setTextContent(object.getContactName());
                contractMain.setPartbLinkPhone(object.getLinkPhone());
                mSlvPartbLinkPhone.setTextContent(object.getLinkPhone());
                contractMain.setPartId(object.getId());
                contractMain.setPartName(object.getEnterpriseName());
                contractMain.setPartAreaCode(object.getregionCode());
                contractMain.setPartAreaName(object.getRegionName());
                // Party B fills the shared area and bank fields just as party A does, but does not
                // update party A's area line.
                ArrayList<String> data1 = MyStringUtil.splitStrings(object.getAccBankInfo(), ",");
                if (data1 == null || data1.size() < 4) {
                    return;
                }
                contractMain.setPartBankName(data1.get(0));
                contractMain.setPartBankAccount(data1.get(1));
                contractMain.setPartAccountNumber(data1.get(2));
                contractMain.setPartTaxAccount(data1.get(3));

            }
            if (requestCode == 9) {
                CustomerDialog person = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // The person's name is shown and stored as the handler name, while jobNo becomes
                // dealManId.
                String strName = person.getName();
                String strID = person.getJobNo();
                mSlvDealManName.setTextContent(strName);
                contractMain.setDealManId(strID);
                contractMain.setDealManName(strName);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called once after a successful save in mode 2, with the saved record and type 1.
     */
    public interface Callback {
        void onSaveComplete(rContractListMain contractMain, int type);
    }

    /**
     * Asks the server for a blank record prefilled for this document kind. ruleFlag and
     * subKindCode both depend on from. On success, the status is forced to new, recordStyle uses
     * the same order/indent rule as textField3, and the user's department is set before the lines
     * are filled. Errors show a failure toast.
     */
    private void loadNewData() {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/initMobileData.ht");
        HashMap<String, String> param = new HashMap<>();
        param.put("memberCode", mCurrentUser.getMemberCode());
        param.put("dictFlg", "oaContractType");
        param.put("textField3", MyStringUtil.isEmpty(mBaseParams.getCode()) ? "order" : "indent");
        param.put("ruleFlag", mBaseParams.getFrom() == 1 ? "contractFlagCPCG" : "contractFlagCPXS");
        param.put("subKindCode", mBaseParams.getFrom() == 1 ? "contractFlagCPCG" : "contractFlagCPXS");
        param.put("textField2", mBaseParams.getFrom() == 1 ? "out" : "in");

        mActivity.volleyPost(url, param, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                BaseOriginal<rContractListMain> obj = new Gson().fromJson(response, new TypeToken<BaseOriginal<rContractListMain>>() {
                }.getType());
                if (obj.getData() != null) {
                    contractMain = obj.getData();
                    contractMain.setDataStatus("new");
                    contractMain.setRecordStyle(MyStringUtil.isEmpty(mBaseParams.getCode()) ? "order" : "indent");
                    contractMain.setDeptCode(mCurrentUser.getDeptCode());
                    contractMain.setDeptName(mCurrentUser.getDeptName());
                    fillViews(contractMain);
                }
            }

            @Override
            public void onVolleyError(VolleyError e) {
                ToastUtil.showToast(R.string.failure_operation);
            }
        });
    }

    /**
     * The generated code arrives in the message field of a Base response. Only the line is
     * updated, and save later copies it into contractCode. An empty message, or any error, leaves
     * the line unchanged without a toast.
     */
    private void loadContractCode(String id) {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getContractCodeByRuleFlag.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("ruleFlag", mBaseParams.getFrom() == 1 ? "contractFlagCPCG" : "contractFlagCPXS");
        params.put("subKindCode", mBaseParams.getFrom() == 1 ? "contractFlagCPCG" : "contractFlagCPXS");
        params.put("recId", id);
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {
            @Override
            public boolean ifToastError() {
                return false;
            }

            @Override
            public void onVolleyError(VolleyError e) {

            }
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base obj = new Gson().fromJson(response, Base.class);
                if (obj != null && !MyStringUtil.isEmpty(obj.getMessage())) {
                    mSlvContractCode.setTextContent(obj.getMessage());
                }
            }
        });
    }

    /**
     * Response for the save step of submit. A result of 0 toasts the message and dismisses the
     * dialog. Any other result goes on to runProcess and leaves the dialog open for it.
     */
    private class RunResponse extends VolleyResponse {
        @Override
        public void onVolleyError(VolleyError error) {
            MyUtils.dismissProgressDialog();
        }

        @Override
        public void onVolleyResponse(String response) throws JSONException {
            Base base = new Gson().fromJson(response, Base.class);
            if (base.getResult() == 0) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToast(base.getMessage());
            } else {
                runProcess();
            }
        }
    }

    /**
     * Response for a plain save. A result of 0 toasts the server message. Otherwise it returns
     * RESULT_OK. In mode 2, the activity is not finished and the host's Callback receives the
     * record. In other modes, the activity finishes.
     */
    private class SaveResponse extends VolleyResponse {
        @Override
        public void onVolleyError(VolleyError error) {
            MyUtils.dismissProgressDialog();
        }

        @Override
        public void onVolleyResponse(String response) throws JSONException {
            MyUtils.dismissProgressDialog();
            Base base = new Gson().fromJson(response, Base.class);
            if (base.getResult() == 0) {
                ToastUtil.showToast(base.getMessage());
            } else {
                ToastUtil.showToast(R.string.success_operation);
                if (2 == mode) {
                    getActivity().setResult(Activity.RESULT_OK);
                    callback.onSaveComplete(contractMain, 1);
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        }
    }
}
