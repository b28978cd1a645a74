/*
 * Base for the employee loan form. It inflates the shared layout, binds its views into protected
 * fields for subclasses, and wires the pay date picker, department picker and attachment upload
 * dialog. onCreate takes department defaults from the current user and calls the subclass's
 * setActionBarTitle. onCreateView binds the views and applies the finance module's dynamic display
 * and input config. It then calls onViewInflated, so a subclass can fill or lock fields once they
 * exist. Results from the upload dialog (code 1) and the department tree (code 6) come back
 * through onActivityResult and update docPath, displayFileName, deptCode and deptName.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 员工借款
 */
public abstract class EmpoyeeLoanFragment extends BaseFragment {

    protected SingleLineViewNew loanPersonView;
    protected SingleLineViewNew loanProposerView;
    protected SingleLineViewNew loanDateView;
    protected SingleLineViewNew certificateNoView;
    protected SingleLineViewNew certificateKindView;
    protected SingleLineViewNew poutAmountView;
    protected SingleLineViewNew sumBorrowView;
    protected EditText expenseDescView;
    protected TextView applyPayDateView;
    protected TextView departmentView;
    protected SingleLineViewNew payeeBankView;
    protected SingleLineViewNew payeeAccountView;
    protected SingleLineViewNew payeeAccnameView;
    protected TextView extraView;
    protected ImageView extraImageView;
    /**
     * Start as the current user's department in onCreate and are replaced when a department is
     * picked in the tree (request code 6).
     */
    protected String deptName = "";
    protected String deptCode = "";
    protected String fileUrl = "";
    /**
     * Attachment path chosen in the upload dialog. It is empty when no file is attached, and
     * clearDocument resets it.
     */
    protected String docPath = "";
    protected String fileTitle = "";
    /**
     * File name shown in extraView, derived from docPath.
     */
    protected String displayFileName = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Assigned here, before onCreateView passes it to DynamicConfigLab and before subclasses
        // send requests through it. The host activity must be a BaseVolleyActivity.
        mActivity = (BaseVolleyActivity) getActivity();
        deptName = mCurrentUser.getDeptName();
        deptCode = mCurrentUser.getDeptCode();
        // Runs before a subclass's own onCreate body, so implementations must not rely on fields
        // the subclass sets in onCreate.
        setActionBarTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_employeeloan, container, false);
        certificateNoView = (SingleLineViewNew) view.findViewById(R.id.tv_certificateNo);
        certificateKindView = (SingleLineViewNew) view.findViewById(R.id.tv_certificateKind);
        expenseDescView = (EditText) view.findViewById(R.id.et_expenseDesc);
        poutAmountView = (SingleLineViewNew) view.findViewById(R.id.et_poutAmount);
        sumBorrowView = (SingleLineViewNew) view.findViewById(R.id.tv_sumBorrow);
        loanPersonView = (SingleLineViewNew) view.findViewById(R.id.tv_loanPerson);
        // Loan person and proposer both default to the current user's real name. A subclass can
        // overwrite them in onViewInflated.
        loanPersonView.setTextContent(mCurrentUser.getRealName());
        loanProposerView = (SingleLineViewNew) view.findViewById(R.id.tv_loanProposer);
        loanProposerView.setTextContent(mCurrentUser.getRealName());
        loanDateView = (SingleLineViewNew) view.findViewById(R.id.tv_loanDate);
        applyPayDateView = (TextView) view.findViewById(R.id.tv_applyPayDate);
        departmentView = (TextView) view.findViewById(R.id.tv_department);
        payeeBankView = (SingleLineViewNew) view.findViewById(R.id.et_payeeBank);
        payeeAccnameView = (SingleLineViewNew) view.findViewById(R.id.et_payeeAccname);
        payeeAccountView = (SingleLineViewNew) view.findViewById(R.id.et_payeeAccount);
        extraView = (TextView) view.findViewById(R.id.tv_extra);
        extraImageView = (ImageView) view.findViewById(R.id.iv_extra);
        extraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload dialog receives the current docPath and answers with request code 1.
                DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance(docPath);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(EmpoyeeLoanFragment.this, 1);
                dialog.show(fm, "");
            }
        });

        applyPayDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dialogTime = applyPayDateView.getText().toString();
                Date formatTime = MyDateUtil.parseDate(dialogTime, "yyyy-MM-dd");
                BaseYMDTimeDialogFragment dialog = BaseYMDTimeDialogFragment.
                        newInstance(formatTime).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        // A pay date earlier than the fill-in date is rejected with a toast and
                        // the previous text is kept. For example, picking the day before the loan
                        // date leaves the field unchanged, while the same day is accepted.
                        if (date.before(MyDateUtil.toDate(loanDateView.getTextContent()))) {
                            ToastUtil.showToast("申请支付时间不能早于填写时间!");
                        } else {
                            applyPayDateView.setText(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        }
                    }
                });
                showDialog(dialog);
            }
        });

        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDepartment();
            }
        });
        // The config is applied after all views are bound and before onViewInflated, so changes a
        // subclass makes there come after the config.
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyDisplayConfig(view);
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyInputConfig(view);
        onViewInflated();
        return view;
    }

    protected void onViewInflated() {

    }

    protected abstract void setActionBarTitle();

    /**
     * Opens ZTreeListActivity as a single-select tree (select type 1) built from id/pid links with
     * name as the label. It starts from an empty default node and answers with request code 6.
     */
    private void chooseDepartment() {
        SimpleTreeListParams simleParams = new SimpleTreeListParams();
        ZTreeNode defaultNode = new ZTreeNode();
        defaultNode.setName("");
        defaultNode.setId("");
        simleParams.setItem(defaultNode);
        simleParams.setChildField("id");
        simleParams.setParentField("pid");
        simleParams.setTitleField("name");
        simleParams.setTitle("选择部门");
        simleParams.setSelectType(1);
        simleParams.setClassOriginal(ZTreeNodeListOriginal.class);
        simleParams.setUrl("/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht"); // 设置接口地址
        // Requests the sub-organisation tree for the current member, limited to org styles 001 to
        // 003 and excluding staff nodes.
        simleParams.setParamsNotEmpty(new ParamsNotEmpty().put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode())
                .put("type", "mobile").put("async", "true").put("ifContainStaff", "false")
                .put("orgStyles", "'001','002','003'").put("ifRoleTypeFlag", "F"));
        BaseVolleyActivity.newInstance(EmpoyeeLoanFragment.this, ZTreeListActivity.class, simleParams, 6);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super is called only inside this branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                LogUtil.log("result" + result);
                // The clear marker is compared ignoring case and empties the attachment. Any other
                // value becomes the new docPath. A null result sets docPath to null but leaves the
                // shown name unchanged.
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                    clearDocument();
                } else {
                    docPath = result;
                    LogUtil.log("mDocPath===" + docPath);
                    if (docPath != null) {
                        displayFileName = FileUtil.getFileName(docPath);
                        extraView.setText(displayFileName);
                    }
                }
            }
            if (requestCode == 6) {
                SimpleTreeListParams simpleParams = (SimpleTreeListParams) data
                        .getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode zTreeNode = (ZTreeNode) simpleParams.getItem();
                // The department code comes from the node's custom attributes, not from its id.
                deptCode = zTreeNode.getCustomAttrs();
                deptName = zTreeNode.getName();
                departmentView.setText(deptName);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resets the attachment to the empty state that means no file is attached.
     */
    public void clearDocument() {
        docPath = "";
        displayFileName = "";
        extraView.setText("");
    }
}
