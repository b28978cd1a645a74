/*
 * Lets the user fill in and send a reimbursement for one certificate code. When the view is
 * inflated it loads the certificate's defaults from the server and fills the form. The save and
 * save-and-submit menu items check the amounts first. A random id made in onCreate is shared by
 * the attachment upload, the saved record and the process start. Request type 5 means save only
 * and 6 means save and then start the process. When an attachment path is set, the file is
 * uploaded first. Submitting also goes through a confirm dialog whose result comes back in
 * onActivityResult.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddManageReimburseDetailFragment extends ManagelReimburseFragment{
	protected static final String TAG = AddManageReimburseDetailFragment.class.getSimpleName();
	private String certificateCode;
	private CertificateNoContent certificateContent;
	private Double totalAmount = 0.00;
	/**
	 * Expense kinds from the init reply; it starts as an empty list so the picker has something to
	 * show before the reply replaces it.
	 */
	private ArrayList<CertificateNoContent.CertificateKindBean> certificateKinds;
	/**
	 * Sent as categoryName and categoryCode in saveInfo; set from the init reply or from the
	 * picker result.
	 */
	private CertificateNoContent.CertificateKindBean selectedKind;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// newInstance writes this under the same key; a String stored with putSerializable reads
		// back through getString.
		certificateCode = getArguments().getString("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE");
		// A new id for each fragment instance: it is the record id in saveInfo and startProcess
		// and the upload key in uploadFile, which ties the attachment to the saved record.
		pendingPath = UUID.randomUUID().toString();
		certificateKinds = new ArrayList<>();
	}
	@Override
	protected void setupSubclass() {
		setTitleCustom(R.string.manageReimburse);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_save_submit,menu);
		// Relabels the second item of the inflated menu with the save-and-submit title.
		menu.getItem(1).setTitle(R.string.saveAndSubmit);
	}
	@Override
	protected void onViewInflated() {
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("certificateCode",certificateCode);
		params.put("userJobNo",mCurrentUser.getJobNumber());
		// Sends the current year as four digits.
		params.put("year",MyDateUtil.formatDate(new Date(), "yyyy"));
		LogUtil.log("params=="+params);
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				// The reply is a JSON array and only its first element is used.
				CertificateNoContent[] certificate = new Gson().fromJson(response, CertificateNoContent[].class);
				certificateContent = certificate[0];
				certificateNoView.setTextContent(certificateContent.getCertificateNo());  //编号
				sumBorrowView.setTextContent(certificateContent.getSumBorrow());         // 借款单总额
				payeeBankView.setTextContent(certificateContent.getPayeeBank());         //开户行
				payeeAccnameView.setTextContent(certificateContent.getPayeeAccname());      //开户名称
				payeeAccountView.setTextContent(certificateContent.getPayeeAccount());      //银行卡号

				//费用种类
				certificateKinds = certificateContent.getCertificateKind();
				// Falls back to an empty bean when no kinds come back, so the label and saveInfo
				// have a selectedKind once the reply arrives.
				selectedKind = certificateKinds == null || certificateKinds.size() == 0 ? new CertificateNoContent.CertificateKindBean() :
						certificateKinds.get(0);
				certificateKindView.setTextContent(selectedKind.getName());
				//部门名称
				departmentView.setText(deptName);
				//费用归属公司
				fownerKindView.setTextContent("公司费用");
				//资金主体(归属部门)
				appObjectView.setTextContent(mCurrentUser.getMemberName());
				regStaffNameView.setTextContent(mCurrentUser.getRealName());
				applicantNameView.setTextContent(mCurrentUser.getRealName());
				applyTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
			}

			@Override
			public void onVolleyError(VolleyError error) {

			}
		});
		certificateKindView.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 7 sends the chosen kind back through onActivityResult.
				showDialog(CertificateKindDialogFragment.newInstance(certificateKinds), 7);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_save:
				// Save checks three things in order: a certificate number, the three amount
				// fields, and an app object; submit repeats only the first two checks.
				if(TextUtils.isEmpty(certificateNoView.getTextContent())) {
					Toast.makeText(getActivity(),R.string.noCertificateNo,Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(offBorrowView.getTextContent())||TextUtils.isEmpty(poutAmountView.getTextContent())||TextUtils.isEmpty(toutAmountView.getTextContent())) {
					Toast.makeText(getActivity(),R.string.noTure,Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(appObjectView.getTextContent())){
					Toast.makeText(getActivity(),R.string.noAppobjectName,Toast.LENGTH_SHORT).show();
				}else{
					// The loan total minus the deducted loan must not be negative: 1000 - 300 =
					// 700 passes, while 1000 - 1200 = -200 shows the nobig toast.
					Double sumBorrowAmount = Double.parseDouble(sumBorrowView.getTextContent());
					Double offBorrowAmount = Double.parseDouble(offBorrowView.getTextContent());
					double result = sumBorrowAmount - offBorrowAmount;
					LogUtil.log(""+offBorrowAmount);

					Double poutAmount = Double.parseDouble(poutAmountView.getTextContent());
					Double toutAmount = Double.parseDouble(toutAmountView.getTextContent());
					double result1;
					// With offsetting on, the actual amount must equal the reimbursement plus the
					// deduction, so pout 200 and offBorrow 300 need tout 500; otherwise tout must
					// equal pout alone. BigDecimal.valueOf adds the decimal forms, so 0.1 + 0.2
					// gives 0.3 and matches a typed 0.3, where plain double addition gives
					// 0.30000000000000004.
					if (trueFlag.equals(offsetFlag)) {
						result1 = BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(offBorrowAmount)).doubleValue();
						LogUtil.log("result1-----result1 = poutAmount+offBorrow;");
					}else {
						result1 = poutAmount;
						LogUtil.log("result1-----result1 = poutAmount");
					}
					if (result < 0) {
						Toast.makeText(getActivity(), R.string.nobig, Toast.LENGTH_SHORT).show();
					} else if (result >= 0 && toutAmount == result1) {
						//保存操作
						if(TextUtils.isEmpty(docPath)) {
							saveInfo(5);
						}else {
							MyUtils.showProgressDialog(getActivity());
							uploadFile(5);
						}

					} else {
						Toast.makeText(getActivity(), R.string.moneyFalse, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.menu_item_submit:
				if(TextUtils.isEmpty(certificateNoView.getTextContent())) {
					Toast.makeText(getActivity(),R.string.noCertificateNo,Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(offBorrowView.getTextContent())||TextUtils.isEmpty(poutAmountView.getTextContent())||TextUtils.isEmpty(toutAmountView.getTextContent())) {
					Toast.makeText(getActivity(), R.string.noTure, Toast.LENGTH_SHORT).show();
				}else {
					Double sumBorrowAmount = Double.parseDouble(sumBorrowView.getTextContent());
					Double offBorrowAmount = Double.parseDouble(offBorrowView.getTextContent());
					double result = sumBorrowAmount - offBorrowAmount;
					LogUtil.log(""+offBorrowAmount);

					Double poutAmount = Double.parseDouble(poutAmountView.getTextContent());
					Double toutAmount = Double.parseDouble(toutAmountView.getTextContent());
					double result1;
					// Same amount rule as in the save branch.
					if (trueFlag.equals(offsetFlag)) {
						result1 = BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(offBorrowAmount)).doubleValue();
						LogUtil.log("result1-----result1 = poutAmount+offBorrow;");
					}else {
						result1 = poutAmount;
						LogUtil.log("result1-----result1 = poutAmount");
					}
					if (result < 0) {
						Toast.makeText(getActivity(), R.string.nobig, Toast.LENGTH_SHORT).show();
					} else if (result >= 0 && toutAmount == result1) {
						//提交前先弹出确认框
						if(TextUtils.isEmpty(docPath)) {
							showDeptTreePicker(6);
						}else {
							MyUtils.showProgressDialog(getActivity());
							uploadFile(6);
						}
					} else {
						Toast.makeText(getActivity(), R.string.moneyFalse, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	/**
	 * Shows a confirm dialog that targets this fragment with requestType as its request code, so
	 * its result reaches onActivityResult, where an OK for 6 is taken as confirmation to save.
	 */
	private void showDeptTreePicker(int requestType) {
		final DialogFragment newFragment = BaseConfirmDialogFragment.newInstance(
				R.string.cannotEdit, R.string.hintMessage);
		FragmentManager manager = getActivity().getSupportFragmentManager();
		newFragment.setTargetFragment(this, requestType);
		newFragment.show(manager, "");
	}
	/**
	 * Uploads the file at docPath, tagged with the table name and pendingPath; the handler uses
	 * requestType to choose the next step.
	 */
	private void uploadFile(int requestType) {
		FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
		fileNetWorkUtil.upload(docPath, "/Util/FileDownUploadController/fileUpload.ht",
				"r_expense_inexp_main", pendingPath, new myUpLoadHandler(requestType), false);
	}
	/**
	 * Carries the request type across the asynchronous upload, so success goes on to the confirm
	 * dialog for 6 and to a direct save for any other value.
	 */
	private class myUpLoadHandler extends AsyncHttpResponseHandler{
		private int requestType;
		public myUpLoadHandler(int requestType) {
			this.requestType=requestType;
		}

		@Override
		public void onStart() {
			// The menu handler has already shown the progress dialog; it is shown again here and
			// dismissed in both callbacks.
			MyUtils.showProgressDialog(getActivity());
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			MyUtils.dismissProgressDialog();
			Toast.makeText(getActivity(), R.string.fileUploadFailure,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			MyUtils.dismissProgressDialog();
			LogUtil.log("responseBody=="+new String(responseBody));
			try{
				SuccessMessage data = new Gson().fromJson(new String(responseBody),
						SuccessMessage.class);
				if (data == null) {
					MyUtils.dismissProgressDialog();
					Toast.makeText(getActivity(), R.string.wrong_data,
							Toast.LENGTH_SHORT).show();
				}
				// Only result "1" counts as success, and its message holds the stored file's
				// server path.
				if (data != null && data.getResult() != null && data.getResult().equals("1")) {
					pendingText = data.getMessage();
					// Backslashes become forward slashes, so dir\x.pdf becomes dir/x.pdf; saveInfo
					// sends this as filePath.
					pendingText = pendingText.replace("\\", "/");
					LogUtil.log("selcurFile==" + pendingText);
					if (requestType == 6) {
						showDeptTreePicker(6);
					} else {
						saveInfo(requestType);
					}
				}else {
					MyUtils.dismissProgressDialog();
					Toast.makeText(getActivity(), R.string.fileUploadFailure,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JsonSyntaxException | Resources.NotFoundException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), R.string.fileUploadFailure,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Builds the record as one JSON string in the json parameter, next to the member, certificate
	 * and job-number parameters, and posts it. On success, requestType 5 closes the screen and 6
	 * goes on to startProcess.
	 */
	private void saveInfo(final int requestType) {
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
		HashMap<String, String> params = new HashMap<>();
		String json;
		HashMap<String, String> jsonMap = new HashMap<>();
		// The record id is pendingPath, so startProcess can refer to this record later.
		jsonMap.put("id", pendingPath);
		jsonMap.put("certificateNo", certificateContent.getCertificateNo());
		//费用种类
		jsonMap.put("categoryName", selectedKind.getName());
		jsonMap.put("categoryCode", selectedKind.getCustomAttrs());
		//费用说明（用途）
		jsonMap.put("expenseDesc", expenseDescEdit.getText().toString());
		// 实际发生费用
		jsonMap.put("toutAmount", toutAmountView.getTextContent());
		// 借款单总额
		jsonMap.put("sumBorrow", sumBorrowView.getTextContent());
		// 扣除借款额
		jsonMap.put("offBorrow", offBorrowView.getTextContent());
		// 报销金额
		jsonMap.put("poutAmount", poutAmountView.getTextContent());
		jsonMap.put("receiverName", regStaffNameView.getTextContent());
		jsonMap.put("receiverId",mCurrentUser.getJobNumber());
		// 申请人(记录人)
		jsonMap.put("applicantName", applicantNameView.getTextContent());
		jsonMap.put("applicantId",mCurrentUser.getJobNumber());
		// regStaffName and regStaffId go in the outer parameters, not in the JSON record.
		params.put("regStaffName", applicantNameView.getTextContent());
		params.put("regStaffId", mCurrentUser.getJobNumber());
		// 申请时间
		jsonMap.put("applyTime", applyTimeView.getTextContent());
		//是否冲抵借款选择的值 ifBorrow
		jsonMap.put("ifOffBorrow",offsetFlag);
		jsonMap.put("dataStatus","new");
		jsonMap.put("ifReturnLoan", "F");
		// Fixed values for fields this form does not collect.
		jsonMap.put("inAmount","0");
		jsonMap.put("sumPrebill", certificateContent.getSumPrebill());
		jsonMap.put("replenishAmount", "0");
		//发票总金额
		jsonMap.put("billAmount", poutAmountView.getTextContent());
		jsonMap.put("billNo","");
		//无票费用
		jsonMap.put("nobillAmount", "0");
		//扣款
		jsonMap.put("deductionAmount","0");
		// TextUtils.isEmpty is true for null as well as for empty text, so each payee key is
		// always present and holds "" when its view shows nothing.
		if(!TextUtils.isEmpty(payeeBankView.getTextContent())) {
			jsonMap.put("payeeBank", payeeBankView.getTextContent());
		}else {
			jsonMap.put("payeeBank", "");
		}
		if(!TextUtils.isEmpty(payeeAccnameView.getTextContent())) {
			jsonMap.put("payeeAccname", payeeAccnameView.getTextContent());
		}else {
			jsonMap.put("payeeAccname", "");
		}
		if(!TextUtils.isEmpty(payeeAccountView.getTextContent())) {
			jsonMap.put("payeeAccount", payeeAccountView.getTextContent());
		}else {
			jsonMap.put("payeeAccount", "");
		}
		jsonMap.put("usedDeptCode",deptCode);
		jsonMap.put("usedDeptName",deptName);
		jsonMap.put("fownerkindName", fownerKindName);
		jsonMap.put("fownerkindCode", appObjectType);
		jsonMap.put("appobjectName", appObjectName);
		jsonMap.put("appobjectId", appObjectCode);
		//判断是否选择合同
		if(!TextUtils.isEmpty(contractIdView.getTextContent())) {
			jsonMap.put("contractId",contractId);
			jsonMap.put("contractName", contractName);
			jsonMap.put("contractKind", contractJobNo);
			jsonMap.put("contractCode",contractMemberCode);
			jsonMap.put("orderId", orderId);
			jsonMap.put("orderName", orderName);
			jsonMap.put("orderType", orderKind);
			jsonMap.put("contractProjectId", projectId);
			jsonMap.put("contractProjectName", projectName);
			// contractAmount falls back to "0" when contractDept is null, empty or the literal
			// text null.
			if(contractDept!=null && !TextUtils.isEmpty(contractDept)&&!"null".equals(contractDept)) {
				jsonMap.put("contractAmount",contractDept);
			}else {
				jsonMap.put("contractAmount","0");
			}
		}
		// pendingText holds the server path that a successful upload set.
		jsonMap.put("filePath",pendingText);
		jsonMap.put("fileOriginalName",docName);
		if(!TextUtils.isEmpty(pendingText)){
			jsonMap.put("id",pendingPath);
		}
		// JSONObject turns the string map into one JSON object with string values, for example
		// {"toutAmount":"500"}.
		json = new JSONObject(jsonMap).toString();
		params.put("json",json);
		params.put("memberCode",mCurrentUser.getMemberCode());
		params.put("certificateCode",certificateCode);
		params.put("regJobNo", mCurrentUser.getJobNumber());
		params.put("type", "mobile");
		LogUtil.log("添加合同参数==="+params.toString());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgressDialog();
				// The save reply is an array and only its first element is read, whereas
				// startProcess reads a single object.
				SuccessMessage[] successResult = new Gson().fromJson(response, SuccessMessage[].class);
				SuccessMessage t = successResult[0];
				if (t != null && t.getResult() != null) {
					String resultCode = t.getResult();
					if (resultCode.equals("0")) {
						Toast.makeText(getActivity(), R.string.failure_operation,
								Toast.LENGTH_SHORT).show();
					} else if (resultCode.equals("1")) {
						// 5: 仅保存, 6: 保存后启动流程
						if(5 == requestType) {
							Toast.makeText(getActivity(), R.string.success_operation,
									Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}else if(6 == requestType){
							// The workflow starts only after the record exists on the server under
							// pendingPath.
							startProcess();
						}
					}
				} else {
					Toast.makeText(getActivity(), R.string.failure_operation,
							Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onVolleyError(VolleyError error) {
			}
		});

	}
	/**
	 * Asks the server to run the workflow for the record saved under pendingPath. Result 1 closes
	 * the screen with RESULT_OK and result 0 shows failstartup.
	 */
	private void startProcess() {
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("isList", "1");
		params.put("id", pendingPath);
		params.put("certificateCode",certificateCode);
		LogUtil.log("启动流程params===" + params.toString());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				LogUtil.log("启动流程==" + response);
				MyUtils.dismissProgressDialog();
				SuccessMessage result = new Gson().fromJson(response, SuccessMessage.class);
				if (result != null && result.getResult() != null) {
					String resultCode = result.getResult();
					if (resultCode.equals("0")) {
						MyUtils.dismissProgressDialog();
						Toast.makeText(getActivity(), R.string.failstartup,
								Toast.LENGTH_SHORT).show();
					} else if (resultCode.equals("1")) {
						Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				} else {
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled; a cancelled confirm or picker leaves the form as it is.
		if(resultCode == Activity.RESULT_OK) {
			// Code 6 comes from the confirm dialog in the submit path: confirming saves with type
			// 6, and a successful save then starts the process.
			if(requestCode == 6) {
				saveInfo(6);
			}
			if(requestCode == 7){
				// The picker returns the chosen bean as a Serializable extra.
				selectedKind = (CertificateNoContent.CertificateKindBean) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
				certificateKindView.setTextContent(selectedKind.getName());
			}
			else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	/**
	 * Stores the certificate code under the key that onCreate reads.
	 */
	public static AddManageReimburseDetailFragment newInstance(String certificateCode) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE", certificateCode);
		AddManageReimburseDetailFragment fragment = new AddManageReimburseDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
