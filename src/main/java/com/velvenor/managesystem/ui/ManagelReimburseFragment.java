/*
 * Abstract base for an expense-claim form: it inflates one layout, binds its fields, seeds the
 * department, fee-owner kind and applicant object from the current user, and keeps the total
 * amount equal to the payout amount minus the offset amount. Each picker (contract/order/project
 * chooser, department tree, fee-owner kind dialog, object pickers, attachment dialog) is launched
 * with a request code (0, 1, 3, 4 or 8), and onActivityResult writes the chosen values into
 * protected fields that subclasses read. appObjectType is shared state: request 3 sets it, and it
 * then decides both which picker request 4 opens and how that picker's result is decoded.
 * Subclasses implement setupSubclass, which runs at the end of onCreate, and may override
 * onViewInflated, which runs once all views and listeners are set up.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public abstract class ManagelReimburseFragment extends BaseFragment {
    protected SingleLineViewNew certificateNoView;
    protected SingleLineViewNew certificateKindView;
    protected SingleLineViewNew sumBorrowView;
    protected SingleLineViewNew contractIdView;
    protected SingleLineViewNew regStaffNameView;
    protected SingleLineViewNew applicantNameView;
    protected SingleLineViewNew applyTimeView;
    protected EditText expenseDescEdit;
    protected SingleLineViewNew poutAmountView;
    protected SingleLineViewNew offBorrowView;
    protected SingleLineViewNew toutAmountView;
    protected RadioGroup offsetGroup;
    protected RadioButton trueOffsetButton, falseOffsetButton;
    protected TextView departmentView;
    protected SingleLineViewNew payeeBankView;
    protected SingleLineViewNew payeeAccnameView;
    protected SingleLineViewNew payeeAccountView;
    protected SingleLineViewNew fownerKindView;
    protected SingleLineViewNew appObjectView;
    protected TextView extraTextView;
    protected ImageView extraImageView;

    /**
     * Chooser type string from the request-0 result, compared against "ORDER", "CONTRACT" and
     * "PROJECT".
     */
    private String pickType = "";
    protected String pendingText = "";
    /**
     * Attachment path, handed to the upload dialog when it opens and replaced by the request-1
     * result; clearDoc resets it to "".
     */
    protected String docPath = "";
    protected String pendingPath = "";
    protected String docName = "";
    /**
     * Always holds trueFlag or falseFlag: falseFlag from onCreate, then whatever the offset radio
     * group last selected.
     */
    protected String offsetFlag;
    protected String trueFlag = "T";
    protected String falseFlag = "F";
    protected String deptName = "", deptCode = "";
    /**
     * appObjectType is a code from "01" to "04" that picks the object picker in the appObject
     * click listener; appObjectName and appObjectCode hold that picker's result.
     */
    protected String fownerKindName = "", appObjectType = "", appObjectName = "", appObjectCode = "";
    /**
     * The order, contract and project groups exclude each other: a request-0 result fills one
     * group and blanks the other two, while contractDept is filled from a different source field
     * in each case.
     */
    protected String orderName, orderId, orderKind;
    protected String contractName, contractId, contractJobNo, contractMemberCode, contractDept;
    protected String projectName, projectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The host must be a BaseVolleyActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseVolleyActivity) getActivity();
        deptName = mCurrentUser.getDeptName();
        deptCode = mCurrentUser.getDeptCode();
        fownerKindName = "公司费用";
        // "01" selects the member branch of the object picker, which matches the default object
        // being the current member's name and code.
        appObjectType = "01";
        appObjectName = mCurrentUser.getMemberName();
        appObjectCode = mCurrentUser.getMemberCode();
        // Starts the same as the offset field in onCreateView, where the offset is "0.0" and
        // disabled.
        offsetFlag = falseFlag;
        // Runs after the defaults are set, so a subclass can override any of them.
        setupSubclass();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_reimburse_detail, container, false);
        certificateNoView = (SingleLineViewNew) view.findViewById(R.id.tv_certificateNo);
        certificateKindView = (SingleLineViewNew) view.findViewById(R.id.tv_certificateKind);
        sumBorrowView = (SingleLineViewNew) view.findViewById(R.id.tv_sumBorrow);
        contractIdView = (SingleLineViewNew) view.findViewById(R.id.tv_contractId);
        regStaffNameView = (SingleLineViewNew) view.findViewById(R.id.tv_regStaffName);
        applicantNameView = (SingleLineViewNew) view.findViewById(R.id.tv_applicantName);
        applyTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_applyTime);
        expenseDescEdit = (EditText) view.findViewById(R.id.et_expenseDesc);
        poutAmountView = (SingleLineViewNew) view.findViewById(R.id.et_poutAmount);
        offBorrowView = (SingleLineViewNew) view.findViewById(R.id.et_offBorrow);
        toutAmountView = (SingleLineViewNew) view.findViewById(R.id.et_toutAmount);
        departmentView = (TextView) view.findViewById(R.id.tv_department);
        payeeBankView = (SingleLineViewNew) view.findViewById(R.id.et_payeeBank);
        payeeAccnameView = (SingleLineViewNew) view.findViewById(R.id.et_payeeAccname);
        payeeAccountView = (SingleLineViewNew) view.findViewById(R.id.et_payeeAccount);
        fownerKindView = (SingleLineViewNew) view.findViewById(R.id.tv_fownerkindName);
        appObjectView = (SingleLineViewNew) view.findViewById(R.id.tv_appobjectName);
        offsetGroup = (RadioGroup) view.findViewById(R.id.rg_isOffset);
        falseOffsetButton = (RadioButton) view.findViewById(R.id.rb_false_offset);
        trueOffsetButton = (RadioButton) view.findViewById(R.id.rb_true_offset);
        // Offsetting starts as falseFlag, so the offset amount stays read-only until the "true"
        // radio is checked; until then it offsets nothing.
        offBorrowView.setTextContent("0.0");
        offBorrowView.setInputEnabled(false);
        // Each field gets its own watcher instance, and both recompute the same total. They are
        // attached after the "0.0" write above, so that write triggers no recalculation.
        poutAmountView.getTvContent().addTextChangedListener(createAmountWatcher());
        offBorrowView.getTvContent().addTextChangedListener(createAmountWatcher());

        offsetGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "true" only unlocks the offset field. Choosing "false" also writes
                // "0.0" back, so an earlier offset cannot stay in the total.
                switch (checkedId) {
                    case R.id.rb_true_offset:
                        offsetFlag = trueFlag;
                        offBorrowView.setInputEnabled(true);
                        break;
                    case R.id.rb_false_offset:
                        offsetFlag = falseFlag;
                        offBorrowView.setTextContent("0.0");
                        offBorrowView.setInputEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        });

        extraTextView = (TextView) view.findViewById(R.id.tv_extra);
        extraImageView = (ImageView) view.findViewById(R.id.iv_extra);
        extraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current path is passed in; the dialog's result returns with request code 1
                // to onActivityResult, where a clear sentinel or a new path is handled.
                DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance(docPath);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(ManagelReimburseFragment.this, 1);
                dialog.show(fm, "");
            }
        });
        contractIdView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ContractChoosePagerActivity.class);
                // Request code 0: the result carries a CustomerDialog plus a type string that
                // tells whether an order, contract or project was picked.
                startActivityForResult(i, 0);

            }
        });
        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 8 updates only deptName, deptCode and the department label.
                showDeptTreePicker(8);
            }
        });
        fownerKindView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialog = new FownerKindDialogFrament();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Request code 3: the chosen kind's id becomes appObjectType.
                dialog.setTargetFragment(ManagelReimburseFragment.this, 3);
                dialog.show(fm, "");
            }
        });
        appObjectView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "01" to "03" all use request code 4, and onActivityResult decodes the
                // result by the current appObjectType. "04" needs no picker and takes the user's
                // real name and job number directly. Any other type does nothing.
                if ("01".equals(appObjectType)) {
                    DialogFragment dialog2 = AppObjectDialogFragment.newInstance(AppObjectDialogFragment.TYPE_MEMBER);
                    FragmentManager fm2 = getActivity().getSupportFragmentManager();
                    dialog2.setTargetFragment(ManagelReimburseFragment.this, 4);
                    dialog2.show(fm2, "");
                }
                if ("02".equals(appObjectType)) {
                    showDeptTreePicker(4);
                }
                if ("03".equals(appObjectType)) {
                    Intent intent = new Intent(getActivity(), ProjectChooseListActivity.class);
                    startActivityForResult(intent, 4);
                }
                if ("04".equals(appObjectType)) {
                    appObjectName = mCurrentUser.getRealName();
                    appObjectCode = mCurrentUser.getJobNumber();
                    appObjectView.setTextContent(appObjectName);
                }
            }
        });
        // Finance-module config sets visibility and required flags on the inflated tree; this runs
        // before onViewInflated.
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyVisibility(view);
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyRequired(view);
        onViewInflated();
        return view;
    }

    /**
     * No-op hook that runs last in onCreateView, after every field is bound and every listener is
     * attached.
     */
    protected void onViewInflated() {
    }

    /**
     * Opens ZTreeListActivity on a tree loaded from the given URL, with nodes linked through the
     * id/pid fields and labelled by name. The result returns under requestCode as
     * SimpleTreeListParams in EXTRA_PARAMS, with the chosen ZTreeNode as its item. Callers pass 8
     * for the department and 4 for object type "02".
     */
    private void showDeptTreePicker(int requestCode) {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode treeNode = new ZTreeNode();
        // Empty placeholder item; on return, the item read from EXTRA_PARAMS is the chosen node.
        treeNode.setName("");
        treeNode.setId("");
        params.setItem(treeNode);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("选择部门");
        params.setSelectType(1);
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht");
        ParamsNotEmpty pn = new ParamsNotEmpty();
        pn.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode()).put("type", "mobile").put("async", "true").put("ifContainStaff", "false").put("orgStyles", "'001','002','003'").put("ifRoleTypeFlag", "F");
        params.setParamsNotEmpty(pn);
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, requestCode);

    }


    /**
     * Runs on every text change of the payout or offset field. An empty field counts as 0.0, and
     * the total is computed with BigDecimal.valueOf so decimal text subtracts exactly. For
     * example, "100.3" minus "0.1" gives "100.2", with no double rounding noise.
     */
    protected TextWatcher createAmountWatcher() {
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double poutAmount, offBorrow;
                    if (!TextUtils.isEmpty(poutAmountView.getTextContent())) {
                        poutAmount = Double.parseDouble(poutAmountView.getTextContent());
                    } else {
                        poutAmount = 0.0;
                    }
                    if (!TextUtils.isEmpty(offBorrowView.getTextContent())) {
                        offBorrow = Double.parseDouble(offBorrowView.getTextContent());
                    } else {
                        offBorrow = 0.0;
                    }
                    // With payout 50 and offset 80, only the toast appears and the total keeps its
                    // previous value.
                    if (offBorrow > poutAmount) {
                        ToastUtil.show("冲抵金额不能大于应报销！");
                    } else {
                        toutAmountView.setTextContent(BigDecimal.valueOf(poutAmount).subtract(BigDecimal.valueOf(offBorrow)).toPlainString());
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        return amountWatcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3 && data != null) {
                CustomerDialog kind = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                fownerKindName = kind.getName();
                appObjectType = kind.getId();
                fownerKindView.setTextContent(fownerKindName);
                // The old object code belonged to the previous type, so changing the kind clears
                // the object until it is picked again.
                appObjectView.setTextContent("");
                appObjectCode = "";
                appObjectName = "";
            }
            if (requestCode == 4 && data != null) {
                if ("01".equals(appObjectType)) {
                    CustomerDialog object = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    appObjectName = object.getName();
                    appObjectCode = object.getId();
                    appObjectView.setTextContent(appObjectName);
                }
                if ("02".equals(appObjectType)) {
                    // The code comes from the node's custom attributes, not its id.
                    SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                    ZTreeNode result = (ZTreeNode) params.getItem();
                    appObjectCode = result.getCustomAttrs();
                    appObjectName = result.getName();

                    appObjectView.setTextContent(appObjectName);
                }
                if ("03".equals(appObjectType)) {
                    ProjectCollectOriginal.ProjectCollectContent project = (ProjectCollectOriginal.ProjectCollectContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
                    appObjectName = project.getProjectName();
                    appObjectCode = project.getId();
                }
                // Shared label update after the type branches; the "03" branch relies on it
                // because it does not set the view itself.
                appObjectView.setTextContent(appObjectName);
            }
            if (requestCode == 0 && data != null) {
                CustomerDialog contractContent = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT");
                pickType = data.getStringExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE");
                if (pickType.equals("ORDER")) {
                    orderName = contractContent.getName();
                    orderId = contractContent.getId();
                    String spinnerkey = contractContent.getJobNo();
                    // The job-number field of an order holds "1" or "2", mapped to "out" or "in".
                    // Any other value leaves orderKind as it was.
                    if ("1".equals(spinnerkey)) {
                        orderKind = "out";
                    } else if ("2".equals(spinnerkey)) {
                        orderKind = "in";
                    }
                    contractDept = contractContent.getMemberCode();
                    contractName = "";
                    contractId = "";
                    contractJobNo = "";
                    contractMemberCode = "";
                    projectName = "";
                    projectId = "";
                    contractIdView.setTextContent(orderName);
                }
                if (pickType.equals("CONTRACT")) {
                    orderName = "";
                    orderId = "";
                    orderKind = "";
                    contractName = contractContent.getName();
                    contractId = contractContent.getId();
                    contractJobNo = contractContent.getJobNo();
                    contractMemberCode = contractContent.getMemberCode();
                    contractDept = contractContent.getDept();
                    projectName = "";
                    projectId = "";
                    contractIdView.setTextContent(contractName);
                }
                if (pickType.equals("PROJECT")) {
                    orderName = "";
                    orderId = "";
                    orderKind = "";
                    contractName = "";
                    contractId = "";
                    contractJobNo = "";
                    contractMemberCode = "";
                    projectName = contractContent.getName();
                    projectId = contractContent.getId();
                    contractDept = contractContent.getJobNo();
                    contractIdView.setTextContent(projectName);
                }
            } else {
                if (requestCode == 1) {
                    String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                    // The clear sentinel empties the attachment. Any other string becomes the new
                    // path, and a null result sets docPath to null while leaving the name and
                    // label unchanged.
                    if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                        clearDoc();
                    } else {
                        docPath = result;
                        LogUtil.info("mDocPath===" + docPath);
                        if (docPath != null) {
                            docName = FileUtil.getFileName(docPath);
                            extraTextView.setText(docName);
                        }
                    }
                }
                if (requestCode == 8) {
                    SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                    ZTreeNode result = (ZTreeNode) params.getItem();
                    deptCode = result.getCustomAttrs();
                    deptName = result.getName();

                    departmentView.setText(deptName);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Resets the attachment path, file name and label together so they cannot disagree.
     */
    public void clearDoc() {
        docPath = "";
        docName = "";
        extraTextView.setText("");
    }

    /** Called at the end of onCreate so subclasses can prepare their own state. */
    protected abstract void setupSubclass();
}
