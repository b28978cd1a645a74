/*
 * Edits an existing employee repayment record that arrives in the fragment arguments, reusing the
 * views and fields of EmployeePaymentFragment. onCreate seeds the inherited attachment and
 * department fields from the record, and fillViews copies the record into the views; a record with
 * status "new" also fetches its borrowed sum from the server. The confirm item checks the two
 * amounts and then either uploads a newly picked file first, saving from the upload's success
 * callback, or saves directly. saveInfo writes the view contents back into the record, posts it as
 * JSON, and on result "1" finishes the activity with RESULT_OK.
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
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

public class EditEmployeePaymentFragment extends EmployeePaymentFragment {
	protected static final String TAG = EmpoyeeLoanDetailEditFragment.class.getName();
	/**
	 * The record being edited; saveInfo overwrites its fields from the views and sends the whole
	 * object, so fields with no view keep their loaded values.
	 */
	private EmployeeLoanContent loanContent;
	/**
	 * The attachment name stored with the record, used only to seed fileName in onCreate.
	 */
	private String fileOriginalName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold the record under this key, which newInstance puts there.
		// newFilePath, fileName, deptCode and deptName are seeded from it so that a save without
		// edits sends the stored values back.
		loanContent = (EmployeeLoanContent) this.getArguments().getSerializable
				("com.velvenor.managesystem.ui.EXTRA_VALUE");
		fileOriginalName = loanContent.getFileOriginalName();
		fileName = fileOriginalName;
		newFilePath = loanContent.getFilePath();
		deptCode = loanContent.getUsedDeptCode();
		deptName = loanContent.getUsedDeptName();
	}

	@Override
	protected void setTitleBar() {
		setTitleCustom(R.string.employeeRepaymentApply);
	}

	@Override
	protected void fillViews() {
		// The stored borrowed sum is shown in both branches; only a "new" record also asks the
		// server, whose answer then replaces the shown sum.
		if (loanContent.getDataStatus().equals("new")) {
			sumBorrowView.setTextContent(loanContent.getSumBorrow());
			showDeptPicker();
		} else {
			sumBorrowView.setTextContent(loanContent.getSumBorrow());
		}
		certificateNoView.setTextContent(loanContent.getCertificateNo());
		certificateKindView.setTextContent(loanContent.getCategoryName());
		// The certificate kind is fixed on this screen: its logo is hidden and its input disabled.
		certificateKindView.getIvLogo().setVisibility(View.INVISIBLE);
		certificateKindView.setInputEnabled(false);
		expenseDescInput.setText(loanContent.getExpenseDesc());
		poutAmountView.setTextContent(loanContent.getInAmount());
		loanPersonView.setTextContent(loanContent.getDraweeName());
		loanProposerView.setTextContent(loanContent.getRegStaffName());
		loanDateView.setTextContent(loanContent.getApplyTime());
		repayDateView.setTextContent(loanContent.getOccurDate());
		repayTypeView.setTextContent(loanContent.getPayModeName
				());
		// Seeding the pay mode code and name means saveInfo sends the stored pay mode unless the
		// user picks another.
		repayTypeId = loanContent.getPayModeCode();
		repayTypeName = loanContent.getPayModeName();
		departmentView.setText(loanContent.getUsedDeptName());
		payeeBankView.setTextContent(loanContent.getPayeeBank());
		payeeAccnameView.setTextContent(loanContent.getPayeeAccname());
		payeeAccountView.setTextContent(loanContent.getPayeeAccount());
		// The attachment row becomes tappable only when the record has an attachment name.
		if (!TextUtils.isEmpty(loanContent.getFileOriginalName())) {
			attachmentTextView.setText(loanContent.getFileOriginalName());
			attachmentTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Once a local file has been picked (docPath set), the dialog gets that local
					// path; otherwise it gets the server path in newFilePath.
					ExtraDownLoadDialogFragment fragment = TextUtils.isEmpty(docPath) ?
							ExtraDownLoadDialogFragment.newInstance("", newFilePath) :
							ExtraDownLoadDialogFragment.newInstance(docPath, "");
					fragment.show(getActivity().getSupportFragmentManager(), "");
				}
			});
		}
	}

	/**
	 * Posts the certificate code and the user's job number, then shows the borrowed sum from the
	 * first CertificateNoContent in the returned JSON array. The progress dialog is closed on both
	 * success and error, and an error shows nothing else.
	 */
	public void showDeptPicker() {
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain" +
				"/mobileInitInfo.ht");
		HashMap<String, String> map = new HashMap<>();
		map.put("certificateCode", loanContent.getCertificateCode());
		map.put("userJobNo", mCurrentUser.getJobNumber());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, map, new VolleyResponse() {
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgressDialog();
				Gson gson = new Gson();
				CertificateNoContent[] contentsArray = gson.fromJson(response, CertificateNoContent[]
						.class);
				CertificateNoContent result = contentsArray[0];
				sumBorrowView.setTextContent(result.getSumBorrow());
			}

			public void onVolleyError(VolleyError error) {
				MyUtils.dismissProgressDialog();
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if (NavUtils.getParentActivityName(getActivity()) != null) NavUtils
						.navigateUpFromSameTask(getActivity());
				break;
			case R.id.menu_item_confirm:
				// Both fields must hold numbers: empty or other text is refused as a wrong amount.
				// The repayment may not exceed the borrowed sum: 500 borrowed with 500
				// repaid passes, but 500 with 600 is rejected.
				Double sumBorrow, poutAmount;
				try {
					sumBorrow = Double.parseDouble(sumBorrowView.getTextContent());
					poutAmount = Double.parseDouble(poutAmountView.getTextContent());
				} catch (NumberFormatException e) {
					Toast.makeText(getActivity(), R.string.errorRepayMoney, Toast.LENGTH_SHORT).show();
					break;
				}
				if (sumBorrow - poutAmount >= 0) {
					// Three-way attachment choice. All three values set means a new local file was
					// picked, so it is uploaded and the save happens in the upload callback. All
					// three empty means no attachment, so path and name are cleared. Any other mix
					// saves as is, e.g. a stored attachment left untouched: label and fileName
					// come from the record, docPath is empty, so the stored path is sent back.
					if (!TextUtils.isEmpty(attachmentTextView.getText().toString()) && !TextUtils
							.isEmpty(fileName) && !TextUtils.isEmpty(docPath)) {
						uploadFile();
					} else if (TextUtils.isEmpty(attachmentTextView.getText().toString()) && TextUtils
							.isEmpty(fileName) && TextUtils.isEmpty(docPath)) {
						newFilePath = "";
						fileName = "";
						saveInfo();
					} else {
						saveInfo();
					}
				} else {
					Toast.makeText(getActivity(), R.string.errorRepayMoney, Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
		}
		// The parent's handler still runs after this item has been handled.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Uploads the local file in docPath, tagged with the table name and this record's id;
	 * myUpLoadHandler decides whether saveInfo follows.
	 */
	private void uploadFile() {
		FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
		AsyncHttpResponseHandler asyncHttpResponseHandler = new myUpLoadHandler();
		fileNetWorkUtil.upload(docPath, "/Util/FileDownUploadController/fileUpload.ht",
				"r_expense_inexp_main", loanContent.getId(), asyncHttpResponseHandler,
				false);
	}

	private void saveInfo() {
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain" +
				"/saveInfo.ht");
		HashMap<String, String> map = new HashMap<>();
		// The current view values are copied into the record before serialization, so the JSON
		// sent reflects the screen, not the loaded data.
		loanContent.setCertificateNo(certificateNoView.getTextContent());
		loanContent.setExpenseDesc(expenseDescInput.getText().toString());
		loanContent.setInAmount(poutAmountView.getTextContent());
		loanContent.setSumBorrow(sumBorrowView.getTextContent());
		loanContent.setApplyTime(loanDateView.getTextContent());
		loanContent.setOccurDate(repayDateView.getTextContent());
		loanContent.setPayModeName(repayTypeName);
		loanContent.setPayModeCode(repayTypeId);
		loanContent.setUsedDeptCode(deptCode);
		loanContent.setUsedDeptName(deptName);
		loanContent.setPayeeBank(payeeBankView.getTextContent());
		loanContent.setPayeeAccname(payeeAccnameView.getTextContent());
		loanContent.setPayeeAccount(payeeAccountView.getTextContent());
		// fileName and newFilePath hold either the seeded record values, the values cleared on
		// confirm, or the server path set by a successful upload.
		loanContent.setFileOriginalName(fileName);
		loanContent.setFilePath(newFilePath);
		map.put("json", new Gson().toJson(loanContent));
		map.put("memberCode", mCurrentUser.getMemberCode());
		map.put("certificateCode", loanContent.getCertificateCode());
		map.put("regJobNo", mCurrentUser.getJobNumber());
		map.put("type", "mobile");
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, map, new VolleyResponse() {
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgressDialog();
				// The response is read as a JSON array, and only its first element counts. Result
				// "0" shows the message and stays on screen; "1" shows it, sets RESULT_OK and
				// finishes the activity; any other value does nothing.
				SuccessMessage success = new Gson().fromJson(response, SuccessMessage[].class)[0];
				if (success != null && success.getResult() != null) {
					String result = success.getResult();
					if (result.equals("0")) {
						Toast.makeText(getActivity(), success.getMessage(), Toast.LENGTH_SHORT)
								.show();
					} else if (result.equals("1")) {
						Toast.makeText(getActivity(), success.getMessage(), Toast.LENGTH_SHORT)
								.show();
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				} else {
					Toast.makeText(getActivity(), success.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			public void onVolleyError(VolleyError error) {
				MyUtils.dismissProgressDialog();
			}
		});
	}

	/**
	 * Shows the progress dialog when the upload starts. On result "1" it takes the stored path
	 * from the message and calls saveInfo; every other outcome closes the dialog and reports.
	 */
	private class myUpLoadHandler extends AsyncHttpResponseHandler {
		@Override
		public void onStart() {
			MyUtils.showProgressDialog(getActivity());
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							  Throwable error) {
			MyUtils.dismissProgressDialog();
			Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LogUtil.log("responseBody==" + new String(responseBody));
			try {
				Gson gson = new Gson();
				SuccessMessage successMessage = gson.fromJson(new String(responseBody),
						SuccessMessage.class);
				// A null parse result also fails the test below, so the rename dialog follows this
				// toast.
				if (successMessage == null) {
					MyUtils.dismissProgressDialog();
					Toast.makeText(getActivity(), R.string
							.wrong_data, Toast.LENGTH_SHORT).show();
				}
				if (successMessage != null && successMessage.getResult() != null &&
						successMessage.getResult().equals("1")) {
					newFilePath = successMessage.getMessage();
					// Backslashes become forward slashes, e.g. "a\b\c.pdf" becomes "a/b/c.pdf".
					newFilePath = newFilePath.replace("\\", "/");
					LogUtil.log("selcurFile==" + newFilePath);
					saveInfo();
				} else {
					// For any result other than "1", a single-button dialog is shown with request
					// code 3, which onActivityResult swallows.
					MyUtils.dismissProgressDialog();
					FragmentManager fm = getActivity().getSupportFragmentManager();
					DialogFragment dialog = BaseSingleButtonDialogFragment.newInstance(R.string
							.rename_file, R.string.restart_title);
					dialog.setTargetFragment(EditEmployeePaymentFragment.this, 3);
					dialog.show(fm, "");
				}
			} catch (JsonSyntaxException | Resources.NotFoundException e) {
				e.printStackTrace();
				MyUtils.dismissProgressDialog();
				Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped, and request code 3 (the upload dialog) is
		// consumed here; everything else goes to the parent class.
		if (resultCode != Activity.RESULT_OK) return;
		if (requestCode == 3) return;
		else super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Puts the record under the key that onCreate reads, so the fragment must be built here.
	 */
	public static EditEmployeePaymentFragment newInstance(EmployeeLoanContent loanContent) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", loanContent);
		EditEmployeePaymentFragment fragment = new EditEmployeePaymentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
