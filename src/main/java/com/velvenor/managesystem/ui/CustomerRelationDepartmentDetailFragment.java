/*
 * Shows one customer department taken from mBaseParams and lets its creator edit or delete it.
 * onCreate casts the params item to CustomerRelationKeyDepartment.DepartMentList and caches its id
 * and status, and onCreateView fills the text views from it. Menu actions first check whether the
 * current user is the creator, then open either the edit activity or a delete confirm dialog. Both
 * report through onActivityResult, which finishes with RESULT_OK after an edit, or sends the
 * delete or status request after a confirmation. Each request closes the activity with RESULT_OK
 * once the server answers with result 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class CustomerRelationDepartmentDetailFragment extends BaseFragment{
	private TextView nameView;
	private TextView dutyView;
	private TextView managerView;
	private TextView indirectManagerView;
	private SingleLineView regStaffView;
	private SingleLineView regDateView;
	private String departmentId;
	/**
	 * Set once in onCreate and read by fillDepartmentInfo and the creator check.
	 * onOptionsItemSelected puts it back into mBaseParams before opening the edit screen.
	 */
	private CustomerRelationKeyDepartment.DepartMentList department;
	/**
	 * toggleDataStatus uses this to choose the target status.
	 */
	private String dataStatus;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(MyStringUtil.joinStrings(new int[]{R.string.departmentInfo,R.string.detail1}));
		// mBaseParams must carry a DepartMentList item, or the cast fails; a null item throws on
		// getDataStatus.
		department=(CustomerRelationKeyDepartment.DepartMentList) mBaseParams.getItem();
		dataStatus=department.getDataStatus();
		departmentId=department.getId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_department_infor_customerrelation, container, false);
		nameView=(TextView) view.findViewById(R.id.tv_nameDepartment_info_CustomerRelation);
		dutyView=(TextView) view.findViewById(R.id.tv_dpartmentDuty_info_CustomerRelation);
		managerView=(TextView) view.findViewById(R.id.tv_dpartmentManager_info_CustomerRelation);
		indirectManagerView=(TextView) view.findViewById(R.id.tv_dpartmentIndirectManager_info_CustomerRelation);
		regStaffView=(SingleLineView) view.findViewById(R.id.tv_regStaff);
		regDateView=(SingleLineView) view.findViewById(R.id.tv_regDate);
		
		// The fields are filled before DynamicConfigLab adjusts their visibility and titles.
		fillDepartmentInfo();
		DynamicConfigLab lab=DynamicConfigLab.get(mActivity, getString(R.string.module_deptColumns));
		lab.applyVisibility(view);
		lab.applyTitles(view);
		return view;
	}
	private void fillDepartmentInfo(){
		nameView.setText(department.getOrgName());
		dutyView.setText(department.getDutyDescript());
		managerView.setText(department.getManagerName());
		indirectManagerView.setText(department.getDirectorName());
		regStaffView.setTextContent(department.getRegStaffName());
		regDateView.setTextContent(department.getRegDate());
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_department_edit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Worked out from the department's regStaffId for every item, home included.
		boolean isCreater=CurrentUser.newInstance(getActivity()).isCreater(department.getRegStaffId());
		switch (item.getItemId())
		{
		case R.id.menu_item_alter:
			// A non-creator gets a toast, and returning true consumes the event so the superclass
			// never sees it.
			if(!isCreater){
				Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
				return true;
			}
			// Puts the same department back into the shared params for the edit screen. The
			// request code passed is 0, the code onActivityResult uses to finish this screen with
			// RESULT_OK.
			mBaseParams.setItem(department);
			CustomerRelationDepartmentInfoEditActivity.newInstance(this, CustomerRelationDepartmentInfoEditActivity.class, mBaseParams, 0);
			break;
		case R.id.menu_item_delete:
			if(!isCreater){
				Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
				return true;
			}
			showConfirmDialog(3);
			break;
		case android.R.id.home:
				getActivity().finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Flips the status: publish in any letter case becomes newback, and anything else, null
	 * included, becomes publish. The id is wrapped in single quotes, so an id x is sent as 'x'.
	 */
	private void toggleDataStatus() {

		MyUtils.showLoadingDialog(getActivity());
		String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/changeDataStatus.ht");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ids", "'"+departmentId+"'");
		if ("publish".equalsIgnoreCase(dataStatus)) {
			params.put("newDataStatus","newback");
		}else{
			params.put("newDataStatus","publish");
		}

		mActivity.volleyPost(url, params, new VolleyResponse() {

			@Override
			public void onVolleyResponse(String volleyResponse) throws JSONException {
				try {
					MyUtils.dismissLoadingDialog();
					SuccessMessage successMessage = new Gson().fromJson(volleyResponse, SuccessMessage.class);
					if (successMessage != null && successMessage.getResult() != null) {
						String result = successMessage.getResult();
						if (result.equals("0")) {
							Toast.makeText(getActivity(), R.string.failure_operation,
									Toast.LENGTH_SHORT).show();
						} else if(result.equals("1")){
							Toast.makeText(getActivity(), R.string.success_operation,
									Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
							
						}
					} else {
						Toast.makeText(getActivity(), R.string.failure_operation,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			// An error only closes the loading dialog, with no message shown.
			@Override
			public void onVolleyError(VolleyError volleyError) {
				MyUtils.dismissLoadingDialog();
			}
		});

	}
	/**
	 * Only codes 1 and 3 have a dialog; any other code returns without showing anything. The code
	 * also becomes the target request code that onActivityResult receives.
	 */
	private void showConfirmDialog(int requestCode)
	{
		DialogFragment dialog = null;
		FragmentManager manager = getActivity().getSupportFragmentManager();
		switch (requestCode) {
			case 1:
				dialog = BaseConfirmDialogFragment.newInstance(R.string.submitConfirm);
				break;
			case 3:
				dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
				break;
			default:
				return;
			}
			dialog.setTargetFragment(this, requestCode);
		dialog.show(manager, "");
	}

	/**
	 * Sends the bare id, without the quotes toggleDataStatus adds. On result 0 it shows the
	 * server's own message rather than a generic failure text.
	 */
	private void deleteDepartment(){
		String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/delOrgById_andriod.ht");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ids", departmentId);
		MyUtils.showLoadingDialog(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse()
		{
			
			@Override
			public void onVolleyResponse(String volleyResponse) throws JSONException
			{
				try
				{
					MyUtils.dismissLoadingDialog();
					SuccessMessage successMessage = new Gson().fromJson(volleyResponse, SuccessMessage.class);
					if (successMessage != null && successMessage.getResult() != null)
					{
						String result = successMessage.getResult();
						if (result.equals("0"))
						{
							ToastUtil.showMessage(successMessage.getMessage());
						}
						else if(result.equals("1")){
							ToastUtil.show(R.string.success_operation);
							// The fragment may be detached when the response arrives, so the
							// activity is null-checked before it is finished.
							Activity activity = getActivity();
							if (activity != null) {
								activity.setResult(Activity.RESULT_OK);
								activity.finish();
							}
						}
					}
					else
					{
						ToastUtil.show(R.string.failure_operation);
					}
				}
				catch (JsonSyntaxException e)
				{
					e.printStackTrace();
					ToastUtil.show(R.string.failure_operation);
				}
			}
			
			@Override
			public void onVolleyError(VolleyError volleyError)
			{
				MyUtils.dismissLoadingDialog();
			}
		});
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Codes 3, 0 and 1 are checked one after another and at most one matches.
		// super.onActivityResult is called only for RESULT_OK.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==3){
				deleteDepartment();
			}
			if(requestCode==0){
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
			if(requestCode==1){
				toggleDataStatus();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
