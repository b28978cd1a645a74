/*
 * Shows one reimbursement line item (travelListContent) from its parent record
 * (employeeLoanContent) as a read-only form, with delete and alter actions. newInstance puts both
 * objects into the fragment arguments, onCreate reads them back, and setupSubclass copies the
 * item's fields into the inherited views. Delete and alter are allowed only while the parent's
 * status is "new" or "abort". A confirmed delete comes back through onActivityResult with request
 * code 0 and posts a delete request. A finished edit comes back with code 1. Either success closes
 * the host activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class ShowManageReimburseListDetailFragment extends ManageReimburseListDetailFragment{
	private TravelListContent travelListContent;
	private EmployeeLoanContent employeeLoanContent;
	private String dataStatus;
	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_employee_loan, menu);
		// Indexes count the items added by super first, then those from menu_employee_loan, so the
		// two hidden items are whatever sits at positions 2 and 3 in that combined order.
		menu.getItem(2).setVisible(false).setEnabled(false);
		menu.getItem(3).setVisible(false).setEnabled(false); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These keys must match the ones newInstance writes, or the fields stay null.
		travelListContent=(TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
		employeeLoanContent=(EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
		// The status is read once at creation and gates both menu actions. A missing parent
		// argument throws NullPointerException here.
		dataStatus=employeeLoanContent.getDataStatus();
	}
	
	/*
	 * 绑定数据到控件
	 */
	@Override
	protected void setupSubclass() {
		appendDateView.setTextContent(travelListContent.getFEE_DATE());
		fareTypeView.setTextContent(travelListContent.getFEE_KIND());
		feeAmountView.setTextContent(travelListContent.getFEE_AMOUNT());
		billNumView.setTextContent(travelListContent.getBILL_NUM());
		billNoView.setTextContent(travelListContent.getBILL_NO());
				
		feeNoteView.setTextContent(travelListContent.getFEE_NODE());
		noteView.setTextContent(travelListContent.getNOTE());
		investigateContentView.setTextContent(travelListContent.getINVESTIGATE_CONTENT());
		
		
		// Locks these seven fields against editing, so changes go only through the alter action.
		appendDateView.setInputEnabled(false);
		fareTypeView.setInputEnabled(false);
		feeAmountView.setInputEnabled(false);
		billNumView.setInputEnabled(false);
		billNoView.setInputEnabled(false);
		feeNoteView.setInputEnabled(false);
		noteView.setInputEnabled(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
	
			// Up navigation happens only when a parent activity is declared; otherwise the tap
			// does nothing here.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity()); 
			}
			break;
		case R.id.menu_item_delete:
			// Comparison is exact and case-sensitive; a null status fails both checks and shows
			// the toast.
			if("new".equals(dataStatus)||"abort".equals(dataStatus)){
				FragmentManager fm = getActivity().getSupportFragmentManager();
				DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
				// Target request code 0 is the one onActivityResult treats as a confirmed delete.
				dialog.setTargetFragment(this,0);
				dialog.show(fm, "");
			}else {
				Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.menu_item_alter:
			if("new".equals(dataStatus)||"abort".equals(dataStatus)){
				Intent intentChangeNote = new Intent(getActivity(),AddManageReimburseListActivity.class);
				intentChangeNote.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelListContent);
				// The item, this type value and the parent are all handed to the edit screen.
				intentChangeNote.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 2);
				intentChangeNote.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT",employeeLoanContent);

				// Request code 1 makes onActivityResult close this screen once the edit reports
				// RESULT_OK.
				startActivityForResult(intentChangeNote, 1);
			}else{
				Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
		
		// Super is called for every item, including those handled above.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == 0) {
			deleteRecord();
			return;
		}
		if(requestCode==1){
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
			return;
		}
		// Codes other than 0 and 1 are passed on to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void deleteRecord() {
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteExtends.ht");
		HashMap<String, String> deleteParams = new HashMap<String, String>();
		// The server identifies the row by the item's ID together with the fixed table name below.
		deleteParams.put("id", travelListContent.getID());
		deleteParams.put("tableName", "imsoa.manage_fee_out");
		// The progress dialog is shown before the request is sent.
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, deleteParams, new VolleyResponse() {

			@Override
			public void onVolleyError(VolleyError volleyError) {
				
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				Gson g=new Gson();
				SuccessMessage success=g.fromJson(response,SuccessMessage.class);
				// A null parse result or a missing result field counts as failure.
				if(success!=null&&success.getResult()!=null) {
					String result=success.getResult();
					// "0" shows failure and "1" shows success and closes the host with RESULT_OK.
					// Any other value shows nothing.
					if(result.equals("0")){
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}else if(result.equals("1")){
						Toast.makeText(getActivity(),R.string.success_operation,Toast.LENGTH_SHORT).show();
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				}else{
					Toast.makeText(getActivity(),R.string.failure_operation,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Writes the same two keys that onCreate reads back.
	 */
	public static ShowManageReimburseListDetailFragment newInstance(TravelListContent tlc,
			EmployeeLoanContent content) {
		Bundle args=new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", tlc);
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", content);
		ShowManageReimburseListDetailFragment fragment=new ShowManageReimburseListDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
