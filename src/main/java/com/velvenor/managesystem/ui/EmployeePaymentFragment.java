/*
 * Builds the repayment form that subclasses share. onCreate seeds the department from the current
 * user and asks the subclass for its title bar. onCreateView inflates the layout, binds every
 * field, applies the finance module's dynamic view and input config and then calls the fillViews
 * hook. Each picker reports its choice back through onActivityResult under its own request code: 0
 * for the repay date, 1 for the repay type, 2 for the attachment and 7 for the department tree.
 * The chosen values are kept in protected fields for subclasses to read.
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
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * Subclasses must supply setTitleBar, which onCreate calls before any view exists. They may
 * override fillViews to populate fields after all views are bound and configured.
 */
public abstract class EmployeePaymentFragment extends BaseFragment implements
	View.OnClickListener{
    protected SingleLineViewNew certificateNoView, certificateKindView, poutAmountView,
    sumBorrowView, loanPersonView, loanProposerView, loanDateView, repayDateView, repayTypeView;
	protected EditText expenseDescInput;
	protected ImageView attachmentIcon;
	/**
	 * Local path of the picked attachment; empty means none. It is handed to the attachment dialog
	 * each time it opens and is reset by clearAttachment.
	 */
	protected String docPath = "";
	protected String newFilePath="";
	protected String originalFileName="";
	protected String fileName = "";
	protected SingleLineViewNew payeeBankView, payeeAccnameView, payeeAccountView;
	protected TextView departmentView;
	/**
	 * Both are set together from the repay type dialog's result and stay null until a type is
	 * chosen.
	 */
	protected String repayTypeId, repayTypeName;
	/**
	 * These start from the current user's department in onCreate and are replaced by the
	 * department picker's choice. The code comes from the node's custom attrs, not from its id.
	 */
	protected String deptName="",deptCode = "";
	protected TextView attachmentTextView;//tv_extra附件文件名
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleBar();
		// The host activity must be a BaseVolleyActivity, or this cast fails.
		mActivity = (BaseVolleyActivity) getActivity();
		deptName=mCurrentUser.getDeptName();
		deptCode=mCurrentUser.getDeptCode();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// One repayment layout serves all subclasses; attach is false because the fragment manager
		// adds the returned view itself.
		View v = inflater.inflate(R.layout.fragment_employee_repayment, container,
				false);

		// 借单流水号
		certificateNoView = (SingleLineViewNew) v.findViewById(R.id.tv_certificateNo_repayment);
		// 还款种类
		certificateKindView = (SingleLineViewNew) v
				.findViewById(R.id.tv_certificateKind);
		// 事由说明
		expenseDescInput = (EditText) v
				.findViewById(R.id.et_expenseDesc_repayment);
		// 还款金额
		poutAmountView = (SingleLineViewNew) v
				.findViewById(R.id.et_poutAmount_repayment);
		// 借款总额
		sumBorrowView = (SingleLineViewNew) v.findViewById(R.id.tv_sumBorrow_repayment);
		// 借款人
		loanPersonView = (SingleLineViewNew) v.findViewById(R.id.tv_loanPerson_repayment);
		// 借款申请人
		loanProposerView = (SingleLineViewNew) v
				.findViewById(R.id.tv_loanProposer_repayment);
		// 借款日期
		loanDateView = (SingleLineViewNew) v.findViewById(R.id.tv_loanDate_repayment);
		// 还款日期
		repayDateView = (SingleLineViewNew) v.findViewById(R.id.tv_repayDate_repayment);
		// 还款类型
		repayTypeView = (SingleLineViewNew) v.findViewById(R.id.tv_repayType_repayment);
		// 借款部门
		departmentView = (TextView)v.findViewById(R.id.tv_department);
		// Only the date and type rows send clicks to this fragment's onClick, which tells them
		// apart by tag.
		repayDateView.setOnClickContentListener(this);
		repayTypeView.setOnClickContentListener(this);
		
		//支付银行
		payeeBankView =(SingleLineViewNew)v.findViewById(R.id.et_payeeBank);
		payeeAccnameView =(SingleLineViewNew)v.findViewById(R.id.et_payeeAccname);
		payeeAccountView =(SingleLineViewNew)v.findViewById(R.id.et_payeeAccount);
		
		attachmentTextView = (TextView) v.findViewById(R.id.tv_extra);
		attachmentIcon = (ImageView) v.findViewById(R.id.iv_extra);
		attachmentIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Request code 2 opens the attachment dialog with the current docPath, and its
				// answer returns under the same code.
				showPickerDialog(2,null);
				
			}
		});
		
		//点击选择借款部门
		departmentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The department choice comes back from an activity, not a dialog, under request
				// code 7.
				showDeptPicker();		
			}
		});

        // Config is applied after every field is bound and before fillViews, so subclass values
        // land in views that are already configured.
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyViewConfig(v);
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyInputConfig(v);
		fillViews();
		return v;
	}
	
	protected void fillViews()
	{
		
	}
	
	/**
	 * Opens the tree picker activity under request code 7, starting from an empty root node with
	 * single selection. It maps id, pid and name as the child, parent and title fields. The query
	 * asks for the member's organisation tree without staff, with the org styles sent as one
	 * quoted, comma-separated string.
	 */
	private void showDeptPicker() {
		SimpleTreeListParams params = new SimpleTreeListParams();
		ZTreeNode item = new ZTreeNode();
		item.setName("");
		item.setId("");
		params.setItem(item);
		params.setChildField("id");
		params.setParentField("pid");
		params.setTitleField("name");
		params.setTitle("选择部门");
		params.setSelectType(1);
		params.setClassOriginal(ZTreeNodeListOriginal.class);
		params.setUrl("/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();

		params.setParamsNotEmpty(mParams.put("memCode",
				CurrentUser.newInstance(getActivity()).getMemberCode()).put(
				"type", "mobile").put("async", "true")
				.put("ifContainStaff", "false")
				.put("orgStyles", "'001','002','003'")
				.put("ifRoleTypeFlag", "F"));
		BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params,
				7);
	}
	
    @Override
    public void onClick(View v)
    {
        // Rows are identified by an Integer tag compared against their layout ids; a view with any
        // other kind of tag is ignored.
        if (!(v.getTag() instanceof Integer))
        {
            return;
        }

        switch ((Integer) v.getTag())
        {
            case R.id.tv_repayDate_repayment:
                // The date dialog opens on today's date.
                showPickerDialog(0, new Date());
                break;
            case R.id.tv_repayType_repayment:
                showPickerDialog(1, null);
                break;
            default:
                break;
        }
    }
    
    /**
     * Picks the dialog by code and targets this fragment with that same code as the request code.
     * This is how the answer reaches onActivityResult under 0, 1 or 2.
     */
    private void showPickerDialog(int code, Date date)
    {
        DialogFragment dialogFragment = null;
        switch (code)
        {
            case 1:
                dialogFragment = new RepayTypeDialogFragment();
                break;
            case 0:
                dialogFragment = WorkProgressTimeDialogFragment.newInstance(date, R.string.choose_repaytDate);
                break;
            case 2:               
                dialogFragment = ExtraUpLoadDialogFragment.newInstance(docPath);
                break;

            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialogFragment.setTargetFragment(this, code);
        dialogFragment.show(fm, "");
    }
    
    protected abstract void setTitleBar();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Non-OK results are ignored entirely, so earlier choices stay as they were.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 0 && data != null)
            {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Only the formatted text is kept, in the view; no separate Date field holds the
                // choice.
                String str = DateUtil.format(date);
                repayDateView.setTextContent(str);
            }
            else if (requestCode == 1 && data != null)
            {
                CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                repayTypeName = customer.getName();
                repayTypeId = customer.getId();
                repayTypeView.setTextContent(repayTypeName);
            }
            else
            {
                // Attachment result: the clear marker empties the attachment, and any other string
                // becomes the new docPath, with the file name that FileUtil derives from it shown
                // beside the icon.
                if(requestCode == 2)
                {
                	String filePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                	if("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(filePath))
                		clearAttachment();
                	else
                	{
                		docPath = filePath;
            			LogUtil.log("mDocPath==="+docPath);
            			if(docPath!=null)
            			{        				
            				fileName = FileUtil.getFileName(docPath);
            				attachmentTextView.setText(fileName);
            			}
                	}
                }
            	if(requestCode == 7)
            	{
            		// The picker returns the whole params object under EXTRA_PARAMS, and the
            		// selected node is its item.
            		ZTreeNode selectNode = (ZTreeNode) ((SimpleTreeListParams)data.getSerializableExtra(EXTRA_PARAMS)).getItem();
            		
            		deptCode=selectNode.getCustomAttrs();
            		deptName=selectNode.getName();
            		departmentView.setText(deptName);
            	}
                // The superclass handler is reached only for request codes other than 0 and 1,
                // including 2 and 7.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    
    
    /**
     * Resets the local path and the shown name; it also runs when the attachment dialog returns
     * its clear marker.
     */
    public void clearAttachment() {
		docPath = "";
		fileName = "";
		attachmentTextView.setText("");
	}
}
