/*
 * Drives an employee loan-repayment form whose entries are sent to the server as one JSON record.
 * On creation the fragment reads the certificate code and makes a random UUID. That UUID is the
 * record id in every save, the name given to an uploaded attachment, and the id sent when the
 * approval process is started. fillViews fills in the user and the current time, then fetches the
 * certificate's number, borrowed sum, kinds and payee details. Save and submit check the fields
 * and that the repayment does not exceed the borrowed sum, then upload any attachment before
 * saveInfo runs. Submit then also starts the server-side process.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CertificateNoContent.CertificateKindBean;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEmployeePaymentFragment extends EmployeePaymentFragment implements View.OnClickListener{
	/**
	 * First element of the init-info response; it supplies the certificate number, borrowed sum,
	 * kinds and payee details.
	 */
	private CertificateNoContent certificate;
	private String certificateCode;
	private String certificateNo;
	private String certificateNoValue;
	private String expenseDesc;
	private String sumBorrow;
	private String payMoney;
	private String drawee;
	private String applicant;// 申请人
	private String applyTime;
	private String occurDate;
	private String payMode;
	/**
	 * Kind sent in saveInfo as categoryName and categoryCode. It starts as the first kind from the
	 * server, or an empty bean if there is none, and is replaced by the picker result (request
	 * code 6).
	 */
	private CertificateKindBean certificateKind;
	/**
	 * Created empty in onCreate, so the kind picker has a list to show even before the init
	 * response arrives.
	 */
	private ArrayList<CertificateKindBean> certificateKinds;
	/**
	 * Local path of the chosen attachment. An empty value means save and submit skip the upload
	 * and call saveInfo directly.
	 */
	private String mDocPath = "";
	/**
	 * Display name of the attachment, sent as fileOriginalName.
	 */
	private String mFileName = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument is set by newInstance; a fragment created without arguments gets null from
		// getArguments() and fails here.
		certificateCode = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CODE");
		// Made once per fragment instance, so a save followed by a submit from the same screen
		// reuses the same record id.
		originalFileName = UUID.randomUUID().toString();
		certificateKinds = new ArrayList<CertificateKindBean>();
	}

	@Override
	protected void setTitleBar() {
		setTitleCustom(R.string.employeeRepaymentApply);
	}

	@Override
	protected void fillViews() {
		loanPersonView.setTextContent(mCurrentUser.getRealName());
		loanProposerView.setTextContent(mCurrentUser.getRealName());
		loanDateView.setTextContent(MyDateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		departmentView.setText(deptName);
		// Despite its name, this loads the certificate's init info and wires the kind picker.
		showDeptPicker();
		initData();
	}

	private void showDeptPicker() {
		// Posts the certificate code and the user's job number. The reply is a JSON array, and
		// only its first element is read, so the code expects at least one.
		String API = "/exampleUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht";
		String url = ApiConst.getUrl(API);
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("certificateCode", certificateCode);
		params.put("userJobNo", mCurrentUser.getJobNumber());
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			
			@Override
			public void onVolleyResponse(String string) throws JSONException {
				Gson gson = new Gson();
				CertificateNoContent[] certificates =  gson.fromJson(string, CertificateNoContent[].class);
				certificate = certificates[0];
				certificateNo = certificate.getCertificateNo();
				certificateNoView.setTextContent(certificateNo);
				sumBorrowView.setTextContent(certificate.getSumBorrow());
				certificateKinds =  certificate.getCertificateKind();
				// With no kinds from the server, an empty bean keeps certificateKind non-null for
				// getName() here and in saveInfo.
				if (certificateKinds == null || certificateKinds.size() == 0) {
					certificateKind = new CertificateKindBean();
				}else{
					certificateKind = certificateKinds.get(0);
				}
				certificateKindView.setTextContent(certificateKind.getName());
				payeeBankView.setTextContent(certificate.getPayeeBank());
				payeeAccnameView.setTextContent(certificate.getPayeeAccname());
				payeeAccountView.setTextContent(certificate.getPayeeAccount());
			}
			@Override
			public void onVolleyError(VolleyError volleyError) {
			}
		});
		// Registered at once, not inside the callback. A click opens the picker with request code
		// 6, and onActivityResult receives the choice.
		certificateKindView.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The field is read at click time, so after the response arrives the picker shows
				// the server's kinds.
				showDialog(CertificateKindDialogFragment.newInstance(certificateKinds), 6);
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_save_submit, menu);
		// Index 1 is the second item in menu_save_submit; only its title is changed.
		menu.getItem(1).setTitle(R.string.saveAndSubmit);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_save:
			// Checks run in order (amount, date, type, certificate number), and only the first
			// empty field is reported.
			if (TextUtils.isEmpty(poutAmountView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.payMoney, Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(repayDateView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.payDate, Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(repayTypeView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.payType, Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(certificateNoView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.noCertificateNo, Toast.LENGTH_SHORT).show();
			}else{
				// Amounts are parsed as doubles. For example, borrowed 500 and repayment 200 give
				// a difference of 300, so the save goes ahead; a repayment of 600 gives -100 and
				// shows the error. Text that is not a number throws NumberFormatException.
				Double payMoney = Double.parseDouble(poutAmountView.getTextContent());
				double difference = Double.valueOf(Double.parseDouble(sumBorrowView.getTextContent())) - payMoney;
				if (difference < 0) {
					Toast.makeText(getActivity(), R.string.errorRepayMoney, Toast.LENGTH_SHORT).show();
				}else if (difference >= 0) {
					// With an attachment, the upload handler calls saveInfo(4) only after the
					// server accepts the file, so the record is saved with its filePath.
					if (TextUtils.isEmpty(mDocPath)) {
						saveInfo(4);
					}else{
						MyUtils.showDialogLoading(getActivity());
						uploadFile(4);
					}
				}
				
			}
			break;
		case R.id.menu_item_submit:
			// Same checks as save, with date checked before amount.
			if (TextUtils.isEmpty(repayDateView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.payDate, Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(poutAmountView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.payMoney, Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(repayTypeView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.payType, Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(certificateNoView.getTextContent())) {
				Toast.makeText(getActivity(), R.string.noCertificateNo, Toast.LENGTH_SHORT).show();
			}else{
				Double payMoney = Double.parseDouble(poutAmountView.getTextContent());
				double difference = Double.valueOf(Double.parseDouble(sumBorrowView.getTextContent())) - payMoney;
				if (difference < 0) {
					Toast.makeText(getActivity(), R.string.errorRepayMoney, Toast.LENGTH_SHORT).show();
				}else if (difference >= 0) {
					// Submitting first asks for confirmation. Confirming arrives in
					// onActivityResult as code 5, which uploads the attachment, if any, and
					// calls saveInfo(5).
					showCannotEditDialog(5);
				}
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * The dialog's result returns through onActivityResult with requestCode equal to code, because
	 * this fragment is its target.
	 */
	private void showCannotEditDialog(int code) {
		DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.cannotEdit, R.string.hintMessage);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		dialog.setTargetFragment(this, code);
		dialog.show(fm, "");
	}

	/**
	 * Upload callback that carries the save or submit code, so a finished upload continues into
	 * saveInfo with that same code.
	 */
	private class myUpLoadHandler extends AsyncHttpResponseHandler {
		private int requestCode;

		public myUpLoadHandler(int code) {
			requestCode = code;
		}

		@Override
		public void onStart() {
			MyUtils.showDialogLoading(getActivity());
			super.onStart();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			MyUtils.dismissDialog();
			// The response body is decoded with the platform default charset.
			LogUtil.log("responseBody==" + new String(responseBody));
			Gson gson = new Gson();
			SuccessMessage sMessage;
			try {
				sMessage = gson.fromJson(new String(responseBody), SuccessMessage.class);
				if (sMessage == null) {
					MyUtils.dismissDialog();
					Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
				}
				// A result of "1" means the upload was accepted, and the message holds the stored
				// path. Backslashes become forward slashes, so "a\b\c.pdf" is sent as "a/b/c.pdf".
				if (sMessage != null && sMessage.getResult() != null && sMessage.getResult().equals("1")) {
					newFilePath = sMessage.getMessage();
					newFilePath = newFilePath.replace("\\", "/");
					LogUtil.log("selcurFile==" + newFilePath);
					saveInfo(requestCode);
				} else { 
					MyUtils.dismissDialog();
					Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
				}
			} catch (JsonSyntaxException | Resources.NotFoundException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			MyUtils.dismissDialog();
			Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
		}

	}

	private void uploadFile(final int code) {
		FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
		// The attachment is filed under the r_expense_inexp_main table and named with the record
		// UUID, which ties the file to the record that saveInfo sends.
		fileNetWorkUtil.upload(mDocPath, "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main", originalFileName,
				new myUpLoadHandler(code), false);
	}

	/**
	 * Reads the current view contents into the fields and builds the record map. The map is
	 * serialised as one JSON string under "json", alongside member, certificate and job-number
	 * params. On success, code 4 finishes the activity and code 5 starts the approval process.
	 */
	private void saveInfo(final int code) {
		String API = "/exampleUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht";
		String url = ApiConst.getUrl(API);
		HashMap<String, String> mapData = new HashMap<String, String>();
		certificateNoValue = certificateNoView.getTextContent();
		expenseDesc = expenseDescInput.getText().toString();
		sumBorrow = sumBorrowView.getTextContent();
		payMoney = poutAmountView.getTextContent();
		drawee = loanPersonView.getTextContent();
		applicant = loanProposerView.getTextContent();
		applyTime = loanDateView.getTextContent();
		occurDate = repayDateView.getTextContent();
		payMode = repayTypeView.getTextContent();
		// One job number fills draweeId, applicantId and regStaffId, so the current user is
		// recorded as payer, applicant and registrant.
		String jobNumber = mCurrentUser.getJobNumber();
	
		// The record id is the UUID from onCreate, so repeated saves from this fragment address
		// the same record.
		mapData.put("id", originalFileName);// 表单id
		mapData.put("certificateNo", certificateNoValue);// 凭证号
		mapData.put("categoryName", certificateKind.getName());
		mapData.put("categoryCode", certificateKind.getCustomAttrs());// 凭证类型
		mapData.put("expenseDesc", expenseDesc);
		mapData.put("sumBorrow", sumBorrow);
		mapData.put("inAmount", payMoney);// 本次还款
		mapData.put("draweeName", drawee);
		mapData.put("draweeId", jobNumber);// 职员号
		mapData.put("applicantName", applicant);// 申请人
		mapData.put("applicantId", jobNumber);// 职员号
		mapData.put("applyTime", applyTime);// 申请时间
		mapData.put("occurDate", occurDate);// 还款时间
		mapData.put("payModeName", payMode);// 还款方式
		mapData.put("payModeCode", repayTypeId);// 还款方式
		// From here the flags and zero amounts are constants; every save sends the same values,
		// including the leading space in " F".
		mapData.put("ifReturnLoan", " F");// 是否还借款
		mapData.put("poutAmount", "0");
		mapData.put("billNo", "");
		mapData.put("billAmount", "0");
		mapData.put("nobillAmount", "0");
		mapData.put("dataStatus", "new");// 状态
		mapData.put("ifOffBorrow", " F");// 是否冲账
		mapData.put("offBorrow", "0");// 已冲账
		mapData.put("toutAmount", "0");// 金额（借）
		mapData.put("sumPrebill", "0");
		mapData.put("replenishAmount", "0");
		mapData.put("billNoAmount", "0");
		
		mapData.put("usedDeptCode", deptCode);// 部门编码
		mapData.put("usedDeptName", deptName);// 部门
		// Owner kind is always sent as "公司费用" with code "01".
		mapData.put("fownerkindName", "公司费用");
		mapData.put("fownerkindCode", "01");
		mapData.put("appobjectName", mCurrentUser.getMemberName());
		mapData.put("appobjectId", mCurrentUser.getMemberCode());
		mapData.put("regStaffName", applicant);
		mapData.put("regStaffId", mCurrentUser.getJobNumber());
		// TextUtils.isEmpty also treats null as empty, so a null payee value is sent as "" instead
		// of null.
		if (!TextUtils.isEmpty(payeeBankView.getTextContent())) {
			mapData.put("payeeBank", payeeBankView.getTextContent());// 收款银行
		}else{
			mapData.put("payeeBank", "");// 收款银行
		}
		if (!TextUtils.isEmpty(payeeAccnameView.getTextContent())) {
			mapData.put("payeeAccname", payeeAccnameView.getTextContent());// 帐户名称
		}else{
			mapData.put("payeeAccname", "");// 帐户名称
		}
		if (!TextUtils.isEmpty(payeeAccountView.getTextContent())) {
			mapData.put("payeeAccount", payeeAccountView.getTextContent());// 收款账号
		}else{
			mapData.put("payeeAccount", "");// 收款账号
		}
		// Holds the path from the latest successful upload; clearAttachment sets it back to "".
		mapData.put("filePath", newFilePath);// 文件路径
		mapData.put("fileOriginalName", mFileName);// 文件名称
		
		if (!TextUtils.isEmpty(newFilePath)) {
			mapData.put("id", originalFileName);// 表单id
		}
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject(mapData);
		params.put("json", json.toString());// 表单信息
		params.put("memberCode", mCurrentUser.getMemberCode());
		params.put("certificateCode", certificateCode);// 凭证类型
		params.put("regJobNo", mCurrentUser.getJobNumber());// 工号
		params.put("type", "mobile");
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissDialog();
				LogUtil.log("response==" + response);
				Gson gson = new Gson();
				// The save reply is a JSON array, and only its first element decides the outcome.
				SuccessMessage[] messages = gson.fromJson(response, SuccessMessage[].class);
				SuccessMessage messageObj = messages[0];
				if (messageObj != null && messageObj.getResult() != null) {
					String message = messageObj.getResult();
					if (message.equals("0")) {
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT)
								.show();
					}else if (message.equals("1")){
						// Code 4 is a plain save and closes the screen with RESULT_OK. Code 5 is a
						// confirmed submit and must first start the process, which closes the
						// screen itself on success.
						if (  4 == code) {
							Toast.makeText(getActivity(), R.string.success_operation,
									Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}else if (5 == code) {
							startProcess();
						}
						
					}
				} else {
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onVolleyError(VolleyError volleyError) {
			}

		});
	}
	
	// 启动流程
	private void startProcess() {
		// Runs only after a successful submit save. It sends the same UUID so the server starts
		// the process for the record just written.
		String API = "/exampleUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht";
		String url = ApiConst.getUrl(API);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isList", "1");// 是否从列表启动 1是
		params.put("id", originalFileName);// 申请表单id
		params.put("certificateCode", certificateCode);
		LogUtil.log("启动流程params===" + params.toString());
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				LogUtil.log("启动流程==" + response);
				MyUtils.dismissDialog();
				Gson gson = new Gson();
				// Unlike the save reply, this reply is a single object, not an array.
				SuccessMessage messageObj = gson.fromJson(response, SuccessMessage.class);
				if (messageObj != null && messageObj.getResult() != null) {
					String message = messageObj.getResult();
					if (message.equals("0")) {
						MyUtils.dismissDialog();
						Toast.makeText(getActivity(), R.string.failstartup, Toast.LENGTH_SHORT)
								.show();
					}else if (message.equals("1")){
						Toast.makeText(getActivity(), R.string.success_operation,
								Toast.LENGTH_SHORT).show();
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				} else {
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onVolleyError(VolleyError volleyError) {
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, including a cancelled confirm dialog or
		// picker.
		if (resultCode == Activity.RESULT_OK) {
			// Code 2 is the attachment picker; its result is either a file path or the clear
			// marker.
			if (requestCode == 2) {
				String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
				if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
					clearAttachment();
				} else {
					mDocPath = result;
					LogUtil.log("mDocPath===" + mDocPath);
					if (mDocPath != null) {
						// Keeps the last two dot-separated parts of the file name. "report.v2.pdf"
						// becomes "v2.pdf", "photo.jpg" stays "photo.jpg", and a name without a
						// dot is kept whole.
						String[] fileNameArray = FileUtil.getFileName(mDocPath).split("\\.");
						mFileName = fileNameArray.length < 2 ? FileUtil.getFileName(mDocPath)
								: fileNameArray[fileNameArray.length - 2] + "." + fileNameArray[fileNameArray.length - 1];
						attachmentTextView.setText(mFileName);
					}
				}
			}
			// Code 5 is the confirmed submit and follows the same upload-then-save rule as save,
			// with code 5.
			if (requestCode == 5) {
				if (TextUtils.isEmpty(mDocPath)) {
					saveInfo(5);
				}else{
					MyUtils.showDialogLoading(getActivity());
					uploadFile(5);
				}
			}
			// The else belongs to this if alone, so codes 2 and 5 are also passed to the
			// superclass after the handling above.
			if (requestCode == 6) {
				certificateKind = (CertificateKindBean) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
				certificateKindView.setTextContent(certificateKind.getName());
			}else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void clearAttachment() {
		mDocPath = "";
		newFilePath = "";
		attachmentTextView.setText("");
	}
	
	/**
	 * The code stored here is what onCreate reads back as certificateCode.
	 */
	public static AddEmployeePaymentFragment newInstance(String code){
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_CODE", code);

        AddEmployeePaymentFragment fragment = new AddEmployeePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
