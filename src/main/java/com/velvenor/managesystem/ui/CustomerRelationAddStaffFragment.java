/*
 * Lets the user fill in a form for a new customer staff record and send it to the server, either
 * as a plain save or as a save followed by a publish. onCreate reads the organisation and customer
 * codes from the arguments that newInstance sets, and it creates a random record id. The menu
 * calls checkAndSave, which validates the form and then either calls saveStaff(2) directly or
 * opens a confirm dialog. When that dialog's OK result reaches onActivityResult, saveStaff(3)
 * runs. The date pickers also report through onActivityResult, which fills birthDate and
 * visitTime, and a successful save in mode 3 chains to publishStaff.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class CustomerRelationAddStaffFragment extends Fragment implements View.OnClickListener{
	/**
	 * Argument keys that newInstance writes and onCreate reads, for the organisation code and the
	 * customer code.
	 */
	private final static String EXTRA_ORDCODE="com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_ORDCODE";
	private final static String EXTRA_CUSTOMER_CODE="com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_CUSTOMER_CODE";

	private EditText staffNumberEdit;
	private EditText staffNameEdit;
	private RadioGroup sexGroup;
	private EditText contactPhoneEdit;
	private RadioButton boyButton;
	private RadioButton girlButton;
	private EditText emailEdit;
	private EditText dutyDescriptEdit;
	private TextView birthDateView;
	private TextView visitTimeView;
	private EditText homeAreaEdit;
	private EditText homeAddressEdit;
	private EditText graduateSchoolEdit;
	private EditText hobbyEdit;
	private EditText personalNeedEdit;
	private EditText familyRelationEdit;
	private EditText remarkEdit;
	private BaseVolleyActivity activity;
	/**
	 * onCreate replaces this with a random UUID. saveStaff sends the same id as id and
	 * publishStaff sends it quoted as ids, so the publish request targets the record just saved.
	 */
	private String recordId="";
	/**
	 * Rebuilt on every saveStaff call; publishStaff builds its own local map instead.
	 */
	HashMap<String, String> params;
	private String blongOrgCode;
	private String blongCustomerId;
	/**
	 * Set only in onActivityResult from the picker result. It stays null until a date is picked,
	 * and saveStaff then sends an empty string.
	 */
	private String birthDate;
	private String visitTime;
	/**
	 * Holds either boy or gril, and the radio group listener updates it. It starts as boy, so
	 * saveStaff maps it to the boy label until the listener changes it.
	 */
	private String sex="boy";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Without this call the fragment's onCreateOptionsMenu is not invoked, and the save and
		// submit items would not appear.
		setHasOptionsMenu(true);
		if(NavUtils.getParentActivityName(getActivity()) !=null)
		{
			((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Kept because saveStaff and publishStaff post through BaseVolleyActivity.volleyPost; the
		// host activity must be a BaseVolleyActivity, or this cast throws.
		activity=(BaseVolleyActivity) getActivity();
		((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.addPerson);
		// getArguments() is set only when the fragment is built through newInstance. Either code
		// may still be null, and saveStaff turns a null code into an empty string.
		blongOrgCode=getArguments().getString(EXTRA_ORDCODE);
		blongCustomerId=getArguments().getString(EXTRA_CUSTOMER_CODE);
		recordId=UUID.randomUUID().toString();
		LogUtil.info("blongOrgCode++++++++++++++++++"+blongOrgCode);
		LogUtil.info("blongCustomerId++++++++++++++++++"+blongCustomerId);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_add_department_person, container, false);
		staffNumberEdit=(EditText) view.findViewById(R.id.et_directorNumber_departmentPerson);
		staffNameEdit=(EditText) view.findViewById(R.id.et_departmentperson_departmentPerson);
		sexGroup=(RadioGroup) view.findViewById(R.id.tv_directorSex_departmentPerson);
		boyButton=(RadioButton) view.findViewById(R.id.rb_boy_epartmentPerson);
		girlButton=(RadioButton) view.findViewById(R.id.rb_girl_epartmentPerson);
		contactPhoneEdit=(EditText) view.findViewById(R.id.et_directordial_departmentPerson);
		emailEdit=(EditText) view.findViewById(R.id.et_directorEmail_departmentPerson);
		dutyDescriptEdit=(EditText) view.findViewById(R.id.et_positionConstruction_departmentPerson);
		birthDateView=(TextView) view.findViewById(R.id.tv_bithDate_addDepartmentPerson);
		homeAreaEdit=(EditText) view.findViewById(R.id.tv_birthHome_addDepartmentPerson);
		homeAddressEdit=(EditText) view.findViewById(R.id.tv_homeAddress_addDepartmentPerson);
		graduateSchoolEdit=(EditText) view.findViewById(R.id.tv_graduateSchool_addDepartmentPerson);
		hobbyEdit=(EditText) view.findViewById(R.id.tv_personalEnjoy_addDepartmentPerson);
		visitTimeView=(TextView) view.findViewById(R.id.tv_bestVisitTime_addDepartmentPerson);
		personalNeedEdit=(EditText) view.findViewById(R.id.tv_personalRequire_addDepartmentPerson);
		familyRelationEdit=(EditText) view.findViewById(R.id.tv_familyRelation_addDepartmentPerson);
		remarkEdit=(EditText) view.findViewById(R.id.tv_otherRemark_addDepartmentPerson);
		// Both date labels route to onClick, which opens the matching picker. The edit texts need
		// no listener because saveStaff reads them directly.
		birthDateView.setOnClickListener(this);
		visitTimeView.setOnClickListener(this);
		// Keeps sex in step with the checked radio button. Any other checked id, including -1 when
		// the selection is cleared, leaves sex unchanged.
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (checkedId)
				{
				case R.id.rb_boy_epartmentPerson:
					sex="boy";
					break;
				case R.id.rb_girl_epartmentPerson:
					sex="gril";
					break;
				default:
					break;
				}
			}
		});
		// Runs after every view lookup, so the deptColumns module settings for visibility and
		// titles apply to the finished layout.
		DynamicConfigLab lab=DynamicConfigLab.get(activity, getString(R.string.module_deptColumns));
		lab.applyVisibility(view);
		lab.applyTitles(view);
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_save_submit, menu);
		// Index 1 is the second item inflated from menu_save_submit, and its title becomes the
		// save-and-submit text, so that menu needs at least two items.
		menu.getItem(1).setTitle(R.string.saveAndSubmit);
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			if(NavUtils.getParentActivityName(getActivity()) !=null)
			{
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_save:
			checkAndSave(2);
			break;
		case R.id.menu_item_submit:
			checkAndSave(3);
			break;

		default:
			break;
		}
		// Every item, save and submit included, ends here and returns the superclass result rather
		// than true.
		return super.onOptionsItemSelected(item);
	}
	// 2 saves only, 3 asks for confirmation and then saves and publishes
	private void checkAndSave(int isSubmit){
		String email = emailEdit.getText().toString().trim();

		if (TextUtils.isEmpty(staffNameEdit.getText().toString().trim()))
		{
			Toast.makeText(getActivity(), R.string.completeStaff, Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(email)){
			if(2==isSubmit){
				saveStaff(2);
			}else if(3==isSubmit){
				// Mode 3 does not save here. It opens the confirm dialog with request code 3, and
				// saveStaff(3) runs only when onActivityResult sees that dialog return RESULT_OK.
				showDialog(3,null);
			}
		}
		else if(!MyUtils.isEmail(email))
		{
			Toast.makeText(getActivity(), R.string.emailPatternWrong, Toast.LENGTH_SHORT).show();
		}else{
			if(2==isSubmit){
				saveStaff(2);
			}else if(3==isSubmit){
				showDialog(3,null);
			}
		}
		
	}
	/**
	 * Posts all 18 keys on every call, using an empty string for any blank or null value. isSubmit
	 * decides what a result of 1 does: 2 finishes the activity with RESULT_OK, and 3 calls
	 * publishStaff, which finishes it instead.
	 */
	private void saveStaff(final int isSubmit){
		// Both callbacks dismiss this dialog before doing anything else, so it closes on every
		// response or error.
		MyUtils.showLoadingDialog(getActivity());
		String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/save_andriod.ht");
		// Number, name, phone, email and duty are sent untrimmed, while the optional fields
		// further down are trimmed.
		String staffNumber=staffNumberEdit.getText().toString();
		String staffName=staffNameEdit.getText().toString();
		String staffSex="";
		// Turns the internal sex flag into the localized label the server receives. Any other flag
		// value leaves staffGender as an empty string.
		if(sex.equalsIgnoreCase("boy")){
			staffSex=getResources().getString(R.string.boy_customerRel);
		}else if(sex.equalsIgnoreCase("gril")){
			staffSex=getResources().getString(R.string.girl_customerRel);
		}
		String staffPhone=contactPhoneEdit.getText().toString();
		String email=emailEdit.getText().toString();
		String duty=dutyDescriptEdit.getText().toString();
		
		params = new HashMap<String, String>();
		params.put("id", recordId);
		if(staffNumber!=null){
			params.put("staffNo", staffNumber);	
		}else{
			params.put("staffNo", "");
		}
		if(staffName!=null){
			params.put("staffName", staffName);	
		}else{
			params.put("staffName", "");
		}
		if(staffSex!=null){
			params.put("staffGender", staffSex);	
		}else{
			params.put("staffGender", "");
		}
		if(blongOrgCode!=null){
			params.put("blongOrgCode", blongOrgCode);	
		}else{
			params.put("blongOrgCode", "");
		}
		if(blongCustomerId!=null){
			params.put("blongCustomerCode", blongCustomerId);	
		}else{
			params.put("blongCustomerCode", "");
		}
		if(staffPhone!=null){
			params.put("contactNum", staffPhone);	
		}else{
			params.put("contactNum", "");
		}
		if(email!=null){
			params.put("contactMail", email);	
		}else{
			params.put("contactMail", "");
		}
		if(duty!=null){
			params.put("dutyDescript", duty);	
		}else{
			params.put("dutyDescript", "");
		}
		// birthDate holds the yyyy-MM-dd text that onActivityResult produced.
		if (!TextUtils.isEmpty(birthDate))
		{
			params.put("birthDate", birthDate);
		}
		else
		{
			params.put("birthDate","");
		}
		if (!TextUtils.isEmpty(homeAreaEdit.getText().toString().trim()))
		{
			params.put("homeArea", homeAreaEdit.getText().toString().trim());
		}
		else
		{
			params.put("homeArea","");
		}
		if (!TextUtils.isEmpty(homeAddressEdit.getText().toString().trim()))
		{
			params.put("homeAddress", homeAddressEdit.getText().toString().trim());
		}
		else
		{
			params.put("homeAddress","");
		}
		if (!TextUtils.isEmpty(graduateSchoolEdit.getText().toString().trim()))
		{
			params.put("graduateCollege", graduateSchoolEdit.getText().toString().trim());
		}
		else
		{
			params.put("graduateCollege","");
		}
		if (!TextUtils.isEmpty(hobbyEdit.getText().toString().trim()))
		{
			params.put("personalHobby", hobbyEdit.getText().toString().trim());
		}
		else
		{
			params.put("personalHobby","");
		}
		// Checks the visitTime field but sends the label text, which onActivityResult set to the
		// same yyyy-MM-dd HH:mm:ss value.
		if (!TextUtils.isEmpty(visitTime))
		{
			params.put("visitTime", visitTimeView.getText().toString().trim());
		}
		else
		{
			params.put("visitTime","");
		}
		if (!TextUtils.isEmpty(personalNeedEdit.getText().toString().trim()))
		{
			params.put("personalNeed", personalNeedEdit.getText().toString().trim());
		}
		else
		{
			params.put("personalNeed","");
		}
		if (!TextUtils.isEmpty(familyRelationEdit.getText().toString().trim()))
		{
			params.put("familyRelation", familyRelationEdit.getText().toString().trim());
		}
		else
		{
			params.put("familyRelation","");
		}
		if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim()))
		{
			params.put("explainRemark", remarkEdit.getText().toString().trim());
		}
		else
		{
			params.put("explainRemark","");
		}
		LogUtil.info("params=" + params.toString());
		activity.volleyPost(url, params, new VolleyResponse()
		{
			
			@Override
			public void onVolleyResponse(String volleyResponse) throws JSONException
			{
				try
				{
					LogUtil.info("response=" + volleyResponse);
					MyUtils.dismissLoadingDialog();
					// A result of 1 means success and 0 means failure. A missing body or result
					// shows a failure toast, and any other result value shows nothing.
					SuccessMessage successMessage = new Gson().fromJson(volleyResponse, SuccessMessage.class);
					if (successMessage != null && successMessage.getResult() != null)
					{
						String result = successMessage.getResult();
						if (result.equals("0"))
						{
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						}
						else if(result.equals("1")){
							if(2==isSubmit){
								Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}else if(3==isSubmit){
								// The publish request runs only after the save reports 1, so the
								// record exists first; publishStaff's callback then finishes the
								// activity.
								publishStaff();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				}
				catch (JsonSyntaxException e)
				{
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onVolleyError(VolleyError volleyError)
			{
				MyUtils.dismissLoadingDialog();
				Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Second request in mode 3, which sets the saved record's status to publish. The id is wrapped
	 * in single quotes, so an id x is sent as 'x'.
	 */
	private void publishStaff(){
		MyUtils.showLoadingDialog(getActivity());
		String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/changeDataStatus.ht");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ids", "'"+recordId+"'");
		params.put("dataStatus", "publish");
		activity.volleyPost(url, params, new VolleyResponse()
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
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						}
						else if(result.equals("1")){
								Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
						}
					}
					else
					{
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				}
				catch (JsonSyntaxException e)
				{
					e.printStackTrace();
				}
			}
			
			@Override
			public void onVolleyError(VolleyError volleyError)
			{
				MyUtils.dismissLoadingDialog();
				Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds the fragment with both codes in its arguments, which onCreate reads back.
	 */
	public static Fragment newInstance(String orgCode,String customerId){
		Bundle args=new Bundle();
		args.putString(EXTRA_ORDCODE, orgCode);
		args.putString(EXTRA_CUSTOMER_CODE, customerId);
		CustomerRelationAddStaffFragment fragment=new CustomerRelationAddStaffFragment();
		fragment.setArguments(args);
		return fragment;
		
	}

	@Override
	public void onClick(View v)
	{
		// Each picker is given the current time. Case 0 in showDialog builds
		// BaseYMDTimeDialogFragment without it, so the birth-date picker does not use the passed
		// date.
		switch (v.getId())
		{
		case R.id.tv_bithDate_addDepartmentPerson:
			showDialog(0,new Date());
			break;
		case R.id.tv_bestVisitTime_addDepartmentPerson:
			showDialog(1,new Date());
			break;

		default:
			break;
		}
	}
	
	/**
	 * The request code both picks the dialog and becomes the target request code, so
	 * onActivityResult receives the same 0, 1 or 3 back.
	 */
	private void showDialog(int requestCode, Date date){
		DialogFragment dialog=null;
		FragmentManager manager=getActivity().getSupportFragmentManager();
		switch (requestCode)
		{
		case 0:
			dialog=new BaseYMDTimeDialogFragment();
			break;
		case 1:
			dialog=WorkProgressTimeDialogFragment.newInstance(date, R.string.chooseBestVisit);
			break;
		case 3:
			dialog=BaseConfirmDialogFragment.newInstance(R.string.submitConfirm);
			break;

		default:
			break;
		}
		dialog.setTargetFragment(this, requestCode);
		dialog.show(manager, "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than RESULT_OK, such as a cancelled dialog, changes nothing.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==0&&data!=null){
				Date date=(Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				// Both pickers return a Date under the same extra key, and only the format differs
				// between the two request codes.
				birthDate=MyDateUtil.format(date, "yyyy-MM-dd");
				birthDateView.setText(birthDate);
				
			}else if(requestCode==1&&data!=null){
				Date date=(Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				visitTime=MyDateUtil.format(date, "yyyy-MM-dd HH:mm:ss");
				visitTimeView.setText(visitTime);
			}else if(requestCode==3){
				// The submit confirmation arrives here, so saving in mode 3 happens only after the
				// user agrees.
				saveStaff(3);
			}
		}
	}

}
