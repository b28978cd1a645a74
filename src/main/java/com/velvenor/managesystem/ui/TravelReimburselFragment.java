/*
 * Shared base of the travel reimbursement form. onCreate sets the defaults: the user's department
 * bears the cost, kind "01" is a company cost, and the user's member is the object. It then calls
 * the title hooks. onCreateView finds every view and points each alias at the same view, and
 * initView then runs initViews and the fill hooks in order. Every picker result returns through
 * onActivityResult, which routes by request code into the shared fields and views. The incurred
 * amount, the repaid amount and the offset choice feed recalculate, which writes the actual
 * reimbursement.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 差旅费报销单的表单, 新增、修改和查看共用。
 * <p>
 * The form holds the reimbursement's views and the values that the pickers choose: the linked
 * contract or order (request code 0), the attachment (1), the cost owner kind (3), the applied
 * object (4) and the bearing department (8). Offsetting a loan ("T") makes the repaid amount
 * editable, and the actual reimbursement follows as incurred cost less the repaid amount.
 * <p>
 * Hooks, in this order: initTitle and setupTitle at the end of onCreate; once the views exist,
 * initViews (which sets up the pickers; a read-only form overrides it to do nothing), then
 * loadInitInfo, fillForm and fillData to fill the form. Some views and values are read under two
 * names; both names hold the same view.
 */
public abstract class TravelReimburselFragment extends BaseFragment {
    protected SingleLineViewNew certificateNoView;//票据编号
    protected SingleLineViewNew categoryView;//票据类型
    /**
     * Alias of categoryView, set in onCreateView. relatedProjectView, registrantView,
     * applicantView, totalAmountView, payAmountView, payeeAccountNameView, ownerKindView and
     * appObjectView alias the field just above them in the same way.
     */
    protected SingleLineViewNew certificateKindView;
    protected SingleLineViewNew sumBorrowView;//借款总额
    protected SingleLineViewNew contractView;//关联合同、订单或项目
    protected SingleLineViewNew relatedProjectView;
    protected SingleLineViewNew regNameView;//登记人
    protected SingleLineViewNew registrantView;
    protected SingleLineViewNew applicantNameView;//申请人
    protected SingleLineViewNew applicantView;
    protected SingleLineViewNew applyTimeView;//申请日期
    protected SingleLineViewNew receiverNameView;//报销审核人
    protected EditText expenseDescView;//费用说明
    protected SingleLineViewNew toutAmountView;//发生费用
    protected SingleLineViewNew totalAmountView;
    protected SingleLineViewNew offBorrowView;//已还借款
    protected SingleLineViewNew poutAmountView;//实际报销
    protected SingleLineViewNew payAmountView;
    protected RadioButton offBorrowYesButton;
    protected RadioButton offBorrowNoButton;
    protected EditText billAmountView;//票据金额
    protected TextView usedDeptView;//承担部门
    protected SingleLineViewNew payeeBankView;//收款银行
    protected SingleLineViewNew payeeAccnameView;//收款人
    protected SingleLineViewNew payeeAccountNameView;
    protected SingleLineViewNew payeeAccountView;//银行账号
    protected SingleLineViewNew fownerkindView;//归口类别
    protected SingleLineViewNew ownerKindView;
    protected SingleLineViewNew appobjectView;//归属对象
    protected SingleLineViewNew appObjectView;
    protected TextView attachmentView;//附件名
    protected View uploadAttachmentView;//选择附件

    /**
     * "T": the loan is offset. offBorrowFlag and ifOffBorrowYes are the same value.
     */
    protected final String ifOffBorrowYes = "T";
    protected final String offBorrowFlag = ifOffBorrowYes;
    /**
     * Stays "F" until the yes button is checked; recalculate subtracts the repaid amount only
     * while this equals "T".
     */
    protected String ifOffBorrow = "F";
    protected String recordId;
    /**
     * The file picked on this device; empty while none is picked.
     */
    protected String selectedFilePath = "";
    /**
     * Result code 1 sets both names to the picked file's name and clears them together with
     * selectedFilePath.
     */
    protected String fileOriginalName = "";
    protected String attachmentName = "";
    /**
     * The server path of the attachment, once uploaded.
     */
    protected String filePath = "";
    protected String attachmentPath = "";
    protected String fileUuid = "";
    /**
     * Start as the user's department in onCreate and change through the department picker, request
     * code 8.
     */
    protected String usedDeptName = "", usedDeptCode = "";
    /**
     * The code "01", "02", "03" or "04" selects what pickAppObject opens; result code 3 sets it.
     */
    protected String fownerkindName = "", fownerkindCode = "";
    /**
     * Cleared whenever the kind changes; refilled by result code 4 or, for kind "04", directly
     * from the user.
     */
    protected String appobjectName = "", appobjectId = "";
    /**
     * setContract empties this group, the order group and the project group, then fills only the
     * group matching the picked type. contractAmount is also filled for an order.
     */
    protected String contractId, contractName, contractKind, contractCode, contractAmount;
    /**
     * orderType is "in" or "out", derived from the direction the order picker returns.
     */
    protected String orderId, orderName, orderType;
    protected String contractProjectId, contractProjectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Defaults: the user's department bears the cost, a company cost of the user.
        usedDeptName = mCurrentUser.getDeptName();
        usedDeptCode = mCurrentUser.getDeptCode();
        fownerkindName = "公司费用";
        fownerkindCode = "01";
        appobjectName = mCurrentUser.getMemberName();
        appobjectId = mCurrentUser.getMemberCode();
        // The title hooks run after setTitleCustom, so anything a subclass sets there comes later.
        setTitleCustom(R.string.travelReimburse);
        initTitle();
        setupTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up below, and each cast assumes the view type
        // that its field declares.
        View view = inflater.inflate(R.layout.fragment_travel_reimburse_detail, container, false);
        certificateNoView = (SingleLineViewNew) view.findViewById(R.id.tv_certificateNo);
        categoryView = (SingleLineViewNew) view.findViewById(R.id.tv_certificateKind);
        // Aliases share one view, so a change through either name shows on the same screen row.
        certificateKindView = categoryView;
        sumBorrowView = (SingleLineViewNew) view.findViewById(R.id.tv_sumBorrow);
        contractView = (SingleLineViewNew) view.findViewById(R.id.tv_contractId);
        relatedProjectView = contractView;
        regNameView = (SingleLineViewNew) view.findViewById(R.id.tv_regStaffName);
        registrantView = regNameView;
        applicantNameView = (SingleLineViewNew) view.findViewById(R.id.tv_applicantName);
        applicantView = applicantNameView;
        applyTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_applyTime);
        receiverNameView = (SingleLineViewNew) view.findViewById(R.id.tv_receiverName);
        expenseDescView = (EditText) view.findViewById(R.id.et_expenseDesc);
        toutAmountView = (SingleLineViewNew) view.findViewById(R.id.et_toutAmount);
        totalAmountView = toutAmountView;
        offBorrowView = (SingleLineViewNew) view.findViewById(R.id.et_offBorrow);
        poutAmountView = (SingleLineViewNew) view.findViewById(R.id.et_poutAmount);
        payAmountView = poutAmountView;
        offBorrowYesButton = (RadioButton) view.findViewById(R.id.rb_true_offset);
        offBorrowNoButton = (RadioButton) view.findViewById(R.id.rb_false_offset);
        billAmountView = (EditText) view.findViewById(R.id.et_billAmount);
        usedDeptView = (TextView) view.findViewById(R.id.tv_department);
        payeeBankView = (SingleLineViewNew) view.findViewById(R.id.et_payeeBank);
        payeeAccnameView = (SingleLineViewNew) view.findViewById(R.id.et_payeeAccname);
        payeeAccountNameView = payeeAccnameView;
        payeeAccountView = (SingleLineViewNew) view.findViewById(R.id.et_payeeAccount);
        fownerkindView = (SingleLineViewNew) view.findViewById(R.id.tv_fownerkindName);
        ownerKindView = fownerkindView;
        appobjectView = (SingleLineViewNew) view.findViewById(R.id.tv_appobjectName);
        appObjectView = appobjectView;
        attachmentView = (TextView) view.findViewById(R.id.tv_extra);
        uploadAttachmentView = view.findViewById(R.id.iv_extra);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The order matters: the fill hooks run after initViews, so values they set replace the
        // defaults that initViews has just shown.
        super.initView(view, savedInstanceState);
        initViews();
        loadInitInfo();
        fillForm();
        fillData();
    }

    /**
     * Empty hooks for subclasses; the base form does nothing in them.
     */
    protected void initTitle() {
    }

    protected void setupTitle() {
    }

    protected void loadInitInfo() {
    }

    protected void fillForm() {
    }

    protected void fillData() {
    }

    /**
     * Sets up the editable form: the offset choice, the amounts and the pickers.
     */
    protected void initViews() {
        // Shows the defaults set in onCreate, or any values changed since then.
        usedDeptView.setText(usedDeptName);
        fownerkindView.setTextContent(fownerkindName);
        appobjectView.setTextContent(appobjectName);
        // Checked before the listener below is attached, so the default "not offset" state does
        // not trigger recalculate.
        offBorrowNoButton.setChecked(true);
        offBorrowView.setTextContent("0.0");
        // The repaid amount stays locked at 0.0 until the loan is offset.
        offBorrowView.setInputEnabled(false);
        ((RadioGroup) offBorrowYesButton.getParent()).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_true_offset) {
                    ifOffBorrow = ifOffBorrowYes;
                    offBorrowView.setInputEnabled(true);
                } else {
                    // Turning the offset off resets the repaid amount to 0.0 and locks it again.
                    ifOffBorrow = "F";
                    offBorrowView.setTextContent("0.0");
                    offBorrowView.setInputEnabled(false);
                }
                // Also called here because switching to "T" changes no text and so fires no
                // watcher.
                recalculate();
            }
        });
        // One watcher serves both amounts, so each keystroke in either amount refreshes the actual
        // reimbursement.
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Attached after the 0.0 above was set, so that initial text fires no recalculation.
        toutAmountView.getTvContent().addTextChangedListener(amountWatcher);
        offBorrowView.getTvContent().addTextChangedListener(amountWatcher);
        contractView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contract picker answers with request code 0, and setContract handles that
                // answer.
                startActivityForResult(new Intent(getActivity(), ContractChoosePagerActivity.class), 0);
            }
        });
        uploadAttachmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the currently selected path; the dialog's answer comes back as code 1.
                showDialog(ExtraUpLoadDialogFragment.newInstance(selectedFilePath), 1);
            }
        });
        usedDeptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 8 sets the bearing department; code 4 reuses the same tree for a department
                // object.
                showDeptTreePicker(8);
            }
        });
        fownerkindView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen kind comes back as code 3, which also clears the applied object.
                showDialog(new FownerKindDialogFrament(), 3);
            }
        });
        appobjectView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAppObject();
            }
        });
    }

    /**
     * actual reimbursement = incurred cost − repaid loan; the repaid loan counts only when offset.
     */
    private void recalculate() {
        // For 500 incurred and 200 repaid, 300 is shown while the offset is "T". With "F" the
        // repaid text is ignored and 500 is shown.
        double tout = MyStringUtil.toDouble((Object) toutAmountView.getTextContent(), 0);
        double off = ifOffBorrowYes.equals(ifOffBorrow) ? MyStringUtil.toDouble((Object) offBorrowView.getTextContent(), 0) : 0;
        poutAmountView.setTextContent(NumberUtil.format(tout - off));
    }

    /**
     * The picker follows the owner kind: "01" a member, "02" a department, "03" a project; "04" is
     * the user without a picker.
     */
    private void pickAppObject() {
        // Only the kinds "01" to "04" do anything; any other code leaves the object unchanged.
        if ("01".equals(fownerkindCode)) {
            DialogFragment dialog = AppObjectDialogFragment.newInstance(AppObjectDialogFragment.TYPE_MEMBER);
            showDialog(dialog, 4);
        } else if ("02".equals(fownerkindCode)) {
            showDeptTreePicker(4);
        } else if ("03".equals(fownerkindCode)) {
            startActivityForResult(new Intent(getActivity(), ProjectChooseListActivity.class), 4);
        } else if ("04".equals(fownerkindCode)) {
            // Kind "04" needs no picker: the user's real name and job number are used directly.
            appobjectName = mCurrentUser.getRealName();
            appobjectId = mCurrentUser.getJobNumber();
            appobjectView.setTextContent(appobjectName);
        }
    }

    private void showDeptTreePicker(int requestCode) {
        // Builds a department tree request for the member's organisation without staff nodes, then
        // opens ZTreeListActivity with the given request code.
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode root = new ZTreeNode();
        root.setName("");
        root.setId("");
        params.setItem(root);
        // Each node's child, parent and title are read from its id, pid and name fields.
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("选择部门");
        params.setSelectType(1);
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht");
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memCode", mCurrentUser.getMemberCode()).put("type", "mobile")
                .put("async", "true").put("ifContainStaff", "false").put("orgStyles", "'001','002','003'")
                .put("ifRoleTypeFlag", "F"));
        // The chosen node comes back inside the returned SimpleTreeListParams, which
        // onActivityResult reads.
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // These keys match EXTRA_CONTRACT and EXTRA_TYPE of SingleContractListFragment.
            case 0:
                setContract((CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT"),
                        data.getStringExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE"));
                break;
            case 1:
                String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                // A null result or the clear value, compared ignoring case, drops the attachment.
                // Any other value is kept as a local path, and its file name becomes the shown
                // name.
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result) || result == null) {
                    selectedFilePath = "";
                    fileOriginalName = "";
                    attachmentName = "";
                    attachmentView.setText("");
                } else {
                    selectedFilePath = result;
                    fileOriginalName = FileUtil.getFileName(result);
                    attachmentName = fileOriginalName;
                    attachmentView.setText(fileOriginalName);
                }
                break;
            case 3:
                // The kind arrives as a CustomerDialog: its name is shown, and its id becomes the
                // code that pickAppObject branches on.
                CustomerDialog kind = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                fownerkindName = kind.getName();
                fownerkindCode = kind.getId();
                fownerkindView.setTextContent(fownerkindName);
                // The object belongs to the old kind, so it is cleared.
                appobjectName = "";
                appobjectId = "";
                appobjectView.setTextContent("");
                break;
            // setAppObject reads the result by the current kind, which matches the picker that
            // pickAppObject opened for that kind.
            case 4:
                setAppObject(data);
                break;
            case 8:
                // The department code is taken from the node's custom attributes, not from its id.
                ZTreeNode dept = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
                usedDeptCode = dept.getCustomAttrs();
                usedDeptName = dept.getName();
                usedDeptView.setText(usedDeptName);
                break;
            default:
                break;
        }
    }

    private void setAppObject(Intent data) {
        // Each kind reads its own extra: a member dialog, a tree node or a project record.
        if ("01".equals(fownerkindCode)) {
            CustomerDialog member = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            appobjectName = member.getName();
            appobjectId = member.getId();
        } else if ("02".equals(fownerkindCode)) {
            ZTreeNode dept = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
            appobjectName = dept.getName();
            appobjectId = dept.getCustomAttrs();
        } else if ("03".equals(fownerkindCode)) {
            ProjectCollectOriginal.ProjectCollectContent project = (ProjectCollectOriginal.ProjectCollectContent)
                    data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
            appobjectName = project.getProjectName();
            appobjectId = project.getId();
        }
        // Runs for every kind; for any other code it shows the earlier name again.
        appobjectView.setTextContent(appobjectName);
    }

    /**
     * An order ("1" out, "2" in), a contract or a project; picking one clears the other kinds.
     */
    private void setContract(CustomerDialog choice, String type) {
        // A result without a choice or without a type changes nothing.
        if (choice == null || type == null) {
            return;
        }
        // Clearing all three groups first keeps only one linked kind, so an earlier contract
        // cannot remain beside a new order.
        contractId = contractName = contractKind = contractCode = contractAmount = "";
        orderId = orderName = orderType = "";
        contractProjectId = contractProjectName = "";
        if ("ORDER".equals(type)) {
            orderId = choice.getId();
            orderName = choice.getName();
            // The order picker sends "2" for an incoming order; "2" maps back to "in", and
            // anything else to "out".
            orderType = "2".equals(choice.getJobNo()) ? "in" : "out";
            // For both orders and contracts, the amount travels in the dept slot.
            contractAmount = choice.getDept();
        } else if ("CONTRACT".equals(type)) {
            contractId = choice.getId();
            contractName = choice.getName();
            contractCode = choice.getJobNo();
            contractKind = choice.getMemberCode();
            contractAmount = choice.getDept();
        } else if ("PROJECT".equals(type)) {
            contractProjectId = choice.getId();
            contractProjectName = choice.getName();
        }
        // The same row shows the name whichever kind was picked.
        contractView.setTextContent(choice.getName());
    }
}
