/*
 * Shows one purchase application so it can be created, edited, checked or stopped, and sends it to
 * the server. onCreate derives a mode from the caller's source code and the order status, and that
 * mode picks the menu and whether the inputs are disabled. Pickers and dialogs answer through
 * onActivityResult, which stores the chosen codes both in fields and in order; the submit and
 * delete confirmations also return there before their requests are sent. Requests go through the
 * host activity's volleyPost and, on success, either finish the host activity or report back
 * through CallBack.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

import org.json.JSONException;

public class BuyApplyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.sl_materialKindName)
    SingleLineView slMaterialKindName;
    @BindView(R.id.sl_buyPurposeName)
    SingleLineView slBuyPurposeName;
    @BindView(R.id.sl_projectName)
    SingleLineView slProjectName;
    @BindView(R.id.et_buyappCom)
    MultiLinesViewNew etBuyappCom;
    @BindView(R.id.et_remark)
    MultiLinesViewNew etRemark;
    @BindView(R.id.sl_buyappDate)
    SingleLineView slBuyappDate;
    @BindView(R.id.sl_buyappName)
    SingleLineView slBuyappName;
    @BindView(R.id.sl_buyappDeptName)
    SingleLineView slBuyappDeptName;
    @BindView(R.id.sl_buyappStatus)
    SingleLineView slBuyappStatus;
    @BindView(R.id.sl_buyappNo)
    SingleLineView slBuyappNo;
    @BindView(R.id.sl_mainproject)
    SingleLineView slMainproject;
    /**
     * Order handed in through mBaseParams; picker results are copied into it as well as into the
     * code fields below.
     */
    private rBuyappMain order;
    /**
     * Caller's mode: 2 means a new order and 1 an existing one; any other value skips both
     * branches in onCreate.
     */
    private int source;
    /**
     * Codes sent with each request; the matching names are read back from the views at send time.
     */
    private String materialKindCode;
    private String deptCode;
    private String projectId;
    private String buyPurposeCode;
    private String buyappSum;

    /**
     * Each picker, project screen and confirm dialog has its own code so onActivityResult can
     * route it; the codes must stay distinct. requestCodeNew through requestCodeStop also double
     * as mode values.
     */
    private int treeRequestCode = 0;
    private int projectRequestCode = 1;
    private final int requestCodeNew = 2;
    private final int requestCodeEdit = 3;
    private final int requestCodeCheck = 4;
    private final int requestCodeStop = 5;
    private final int requestCodeOther = 6;
    private int submitRequestCode = 7;
    private int deleteRequestCode = 8;
    private int purposeRequestCode = 9;
    /**
     * Holds 2 (new), 3 (edit), 4 (check) or 5 (stop) as set in onCreate; it stays 0 when source is
     * neither 1 nor 2.
     */
    private int mode;
    private CallBack callBack;
    /**
     * Id of order, sent with the submit, delete and stop requests.
     */
    private String id;

    /**
     * Implemented by the host activity; submitOrder calls onOrderUpdated with type 3 after a new
     * order is saved.
     */
    public interface CallBack {
        void onOrderUpdated(rBuyappMain order, int type);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, otherwise this cast throws
        // ClassCastException.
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
        setTitleCustom(R.string.buyApply);
        source = mBaseParams.getFrom();
        order = (rBuyappMain) mBaseParams.getItem();
        // order must be non-null even for a new application, because its id is read
        // unconditionally.
        id=order.getId();
        // New order: empty codes, the current user's department and a sum of "0".
        if (requestCodeNew == source) {
            mode = requestCodeNew;
            materialKindCode = "";
            deptCode = mCurrentUser.getDeptCode();
            projectId = "";
            buyPurposeCode = "";
            buyappSum="0";
        }

        // Existing order: codes come from the order and its status chooses the mode, e.g.
        // "waitCheck" gives 4 (stop menu, disabled inputs), "new" or "abort" gives 3 (edit), and
        // any other status gives 5 (disabled inputs, no menu).
        if (1 == source) {
            materialKindCode = order.getMaterialKindCode();
            deptCode = order.getBuyappDeptCode();
            projectId = order.getProjectId();
            buyPurposeCode = order.getBuyPurposeCode();
            buyappSum = order.getBuyappSum();
            String state = order.getBuyappStatusName();
            if ("new".equalsIgnoreCase(state)||"abort".equalsIgnoreCase(state)) {
                mode = 3;
            } else if ("waitCheck".equalsIgnoreCase(state)) {
                mode = 4;
            } else {
                mode = 5;
            }
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Modes without a case, 5 and 0, inflate no menu items.
        switch (mode) {
            case requestCodeNew:
                inflater.inflate(R.menu.menu_save_submit, menu);
                break;
            case requestCodeEdit:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case requestCodeCheck:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                // Save is sent at once; submit first asks for confirmation and is sent from
                // onActivityResult when the dialog returns RESULT_OK.
                if (validateInput()) {
                    submitOrder("save");
                }
                break;
            case R.id.menu_item_submit:
                if (validateInput()) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint), submitRequestCode);
                }
                break;
            case R.id.menu_item_delete:
                showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm), deleteRequestCode);
                break;
            case R.id.menu_item_stop:
                // Stop is sent with no confirmation and no input check.
                stopOrder();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_buy_appply_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Existing orders show their stored values; new ones get today's date as yyyy-MM-dd, the
        // current user and department, and status "new".
        if (1==source){
            slMaterialKindName.setTextContent(order.getMaterialKindName());
            slBuyPurposeName.setTextContent(order.getBuyPurposeName());
            slProjectName.setTextContent(order.getProjectName());
            etBuyappCom.setTextContent(order.getBuyappCom());
            etRemark.setTextContent(order.getRemark());
            slBuyappDate.setTextContent(order.getBuyappDate());
            slBuyappName.setTextContent(order.getBuyappName());
            slBuyappDeptName.setTextContent(order.getBuyappDeptName());
            MyUtils.setStatusText(getActivity(), slBuyappStatus.getViewContent(), order.getBuyappStatusName());
            slBuyappNo.setTextContent(order.getBuyappNo());
        }else{
            slBuyappDate.setTextContent(MyDateUtil.format(new Date(),"yyyy-MM-dd"));
            slBuyappName.setTextContent(mCurrentUser.getRealName());
            slBuyappDeptName.setTextContent(mCurrentUser.getDeptName());
            MyUtils.setStatusText(getActivity(), slBuyappStatus.getViewContent(),"new");
        }
        if (requestCodeCheck == mode || requestCodeStop == mode) {
            setViewsReadOnly();
        }

        slMaterialKindName.setOnClickContentListener(this);
        slBuyPurposeName.setOnClickContentListener(this);
        slProjectName.setOnClickContentListener(this);
        slBuyappDeptName.setOnClickContentListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returned, so they can be used once
        // the view exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer are handled; the tag is compared with the row ids, so
        // a view without such a tag is ignored.
        if (!(v.getTag() instanceof Integer)) return;

        switch ((int) v.getTag()) {
            case R.id.sl_materialKindName:
                chooseMaterialKind();
                break;
            case R.id.sl_buyPurposeName:
                // The purpose dialog answers through onActivityResult under purposeRequestCode.
                showDialog(BuyPurposeDialogFragment.newInstance("detail"),purposeRequestCode);
                break;
            case R.id.sl_projectName:
                chooseProject();
                break;
            case R.id.sl_buyappDeptName:
                chooseDept();
                break;
            default:
                break;
        }
    }

    /**
     * Disables the content of every input row; the applicant, status and number rows are left
     * unchanged.
     */
    private void setViewsReadOnly() {
        slMaterialKindName.getViewContent().setEnabled(false);
        slBuyPurposeName.getViewContent().setEnabled(false);
        slProjectName.getViewContent().setEnabled(false);
        etBuyappCom.getViewContent().setEnabled(false);
        etRemark.getViewContent().setEnabled(false);
        slBuyappDate.getViewContent().setEnabled(false);
        slMainproject.getViewContent().setEnabled(false);
        slBuyappDeptName.getViewContent().setEnabled(false);
    }

    private void chooseMaterialKind() {
        // The tree picker starts from an empty node; the chosen node comes back in the same params
        // under EXTRA_PARAMS with treeRequestCode.
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode item = new ZTreeNode();
        item.setName("");
        item.setId("");
        params.setItem(item);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("物料类别");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getAppMaterialKindTree.ht");
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("dataStatus", "publish"));
        BaseVolleyActivity.newInstance(BuyApplyFragment.this, ZTreeListActivity.class, params, treeRequestCode);
    }

    private void chooseDept() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode item = new ZTreeNode();
        item.setName("");
        item.setId("");
        params.setItem(item);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        // The department picker shows extParam2 as content, and onActivityResult takes the
        // department code from the node's extParam.
        params.setContentField("extParam2");
        params.setTitle("选择部门");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getAllDeptTree.ht");
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("type", "mobile"));
        BaseVolleyActivity.newInstance(BuyApplyFragment.this, ZTreeListActivity.class, params, requestCodeOther);
    }

    private void chooseProject() {
        Intent intent = new Intent(getActivity(), ProjectChooseListActivity.class);
        // The chosen project comes back under the ProjectChooseListFragment extra with
        // projectRequestCode.
        startActivityForResult(intent, projectRequestCode);
    }

    /**
     * Only material kind and purpose are required; project, department and the text fields may be
     * empty.
     */
    private boolean validateInput() {
        boolean result;
        if (TextUtils.isEmpty(slMaterialKindName.getTextContent())
                || TextUtils.isEmpty(slBuyPurposeName.getTextContent())) {
            ToastUtil.show(R.string.notComplete);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * saveOrRun is "save" from the menu or "run" after the submit confirmation. Names are read
     * from the views, while codes come from the fields the pickers set.
     */
    private void submitOrder(final String saveOrRun) {
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappMain/run.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", id);
        paramsNotEmpty.put("materialKindCode", materialKindCode);
        paramsNotEmpty.put("materialKindName", slMaterialKindName.getTextContent());
        paramsNotEmpty.put("buyPurposeCode", buyPurposeCode);
        paramsNotEmpty.put("buyPurposeName", slBuyPurposeName.getTextContent());
        paramsNotEmpty.put("projectName", slProjectName.getTextContent());
        paramsNotEmpty.put("projectId", projectId);
        paramsNotEmpty.put("buyappCom", etBuyappCom.getTextContent());
        paramsNotEmpty.put("buyappDeptName", slBuyappDeptName.getTextContent());
        paramsNotEmpty.put("buyappDeptCode",deptCode);
        // buyappSum is sent, as "0", only for new orders.
        if (requestCodeNew==source)paramsNotEmpty.put("buyappSum", "0");
        paramsNotEmpty.put("remark", etRemark.getTextContent());
        paramsNotEmpty.put("saveOrRun ", saveOrRun);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                SuccessMessage result = new Gson().fromJson(response, SuccessMessage.class);
                // The three checks are independent: a null result shows failure, "1" shows
                // success, "0" shows the server's message, and any other value shows nothing.
                if (result.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                }
                if (result.getResult() != null && "1".equalsIgnoreCase(result.getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    // Saving a new order keeps the screen open and hands order to the host through
                    // CallBack with type 3; every other success closes the screen.
                    if (requestCodeNew == source && saveOrRun.equalsIgnoreCase("save")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        callBack.onOrderUpdated(order, 3);
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
                if (result.getResult() != null && "0".equalsIgnoreCase(result.getResult())) {
                    ToastUtil.showText(result.getMessage());
                }
            }
        });
    }

    private void deleteOrder() {
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappMain/delIds.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", id);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), createResponseListener());
    }

    private void stopOrder() {
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappMain/overFlowStatus.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", id);
        paramsNotEmpty.put("buyappStatusName", "abort");
        paramsNotEmpty.put("runId", order.getRunId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), createResponseListener());
    }

    /**
     * Shared by delete and stop: the result is handled as in submitOrder, except that every
     * success closes the screen.
     */
    private VolleyResponse createResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                SuccessMessage result = new Gson().fromJson(response, SuccessMessage.class);
                if (result.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                }
                if (result.getResult() != null && "1".equalsIgnoreCase(result.getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if (result.getResult() != null && "0".equalsIgnoreCase(result.getResult())) {
                    ToastUtil.showText(result.getMessage());
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and dialogs change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == treeRequestCode) {
                // Material kind: the chosen node's id becomes materialKindCode.
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode node = (ZTreeNode) params.getItem();
                materialKindCode = node.getId();
                slMaterialKindName.setTextContent(node.getName());
                order.setMaterialKindName(node.getName());
                order.setMaterialKindCode(materialKindCode);

            }
            if (requestCode == projectRequestCode) {
                ProjectCollectOriginal.ProjectCollectContent project = (ProjectCollectOriginal.ProjectCollectContent)
                        data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
                projectId = project.getId();
                slProjectName.setTextContent(project.getProjectName());
                order.setProjectId(projectId);
                order.setProjectName(project.getProjectName());
            }

            if (requestCode == requestCodeOther) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode node = (ZTreeNode) params.getItem();
                // The department code comes from the node's extParam, not from its id.
                deptCode = node.getExtParam();
                slBuyappDeptName.setTextContent(node.getName());
                order.setBuyappDeptCode(deptCode);
                order.setBuyappDeptName(node.getName());
            }

            if (requestCode == purposeRequestCode) {
                CustomerDialog customer = (CustomerDialog)
                        data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                buyPurposeCode = customer.getId();
                slBuyPurposeName.setTextContent(customer.getName());
                order.setBuyPurposeCode(buyPurposeCode);
                order.setBuyPurposeName(customer.getName());
            }

            // Confirm dialogs return here as well; RESULT_OK from the delete or submit dialog
            // sends that request.
            if (requestCode == deleteRequestCode) {
                deleteOrder();
            }
            if (requestCode == submitRequestCode) {
                submitOrder("run");
            }
        }
    }

}
