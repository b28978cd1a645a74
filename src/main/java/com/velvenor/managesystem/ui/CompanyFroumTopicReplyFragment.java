/*
 * Lets the user write a reply to a forum topic, optionally in reply to one answer, and posts it.
 * onCreate reads the topic id, request type and answer from the arguments built by newInstance,
 * and onCreateView binds the text box and the anonymity checkbox. The reply menu item calls
 * submit, which checks the text and then calls postReply. postReply sends the form through the
 * host BaseVolleyActivity. When the server reports result "1", it sets RESULT_OK and finishes the
 * host activity.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class CompanyFroumTopicReplyFragment extends Fragment{
	private BaseVolleyActivity activity;
	private String requestType;
	private String mainId;
	private String answerId;
	private CheckBox anonymousCheck;
	private EditText replyInput;
	/**
	 * The answer being replied to. When the arguments carry none it is null, and answerId,
	 * parentId and regStaffName then stay null.
	 */
	private CompanyForumAnswer.actualObject answer;
	private String parentId;
	private String regStaffName;
	
	@SuppressLint("NewApi") public void onCreate(Bundle savedInstanceState){				
		// Needed so onCreateOptionsMenu is called and the reply item appears.
		setHasOptionsMenu(true);
		 // The up arrow is shown only when the manifest names a parent activity, matching the
		 // check in onOptionsItemSelected.
		 if (NavUtils.getParentActivityName(getActivity()) != null) {
		  ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 }
		 ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.answer);	
		 // Kept for postReply, which sends the request through this activity; the host must be a
		 // BaseVolleyActivity or the cast fails.
		 activity=(BaseVolleyActivity) getActivity();
		 mainId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_ITEM");
		 requestType = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_TYPE");
		 answer = (CompanyForumAnswer.actualObject) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
		 // The answer is optional; without it there is no answer id to send as pid.
		 if(answer != null){
			 answerId = answer.getId();
			 parentId = answer.getPid();
			 LogUtil.log("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014"+answerId);
			 regStaffName = answer.getRegStaffName();
		 }		 
		 super.onCreate(savedInstanceState);
		
	}
	public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle savedInstanceState){
		View v=inflater.inflate(R.layout.fragment_forum_topic_reply, parent,false);
		// submit and postReply read these two views, so they must not run before onCreateView.
		replyInput = (EditText) v.findViewById(R.id.et_topic_reply);
		anonymousCheck = (CheckBox) v.findViewById(R.id.cb_is_annoymity);
		return v;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {	
		inflater.inflate(R.menu.menu_forum_reply, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				if(NavUtils.getParentActivityName(getActivity())!=null){
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;
			case R.id.menu_item_reply:
				submit();
				break;
			default:
			break;
		}
		// Every item, handled or not, still reaches the superclass, and its return value is passed
		// on.
		return super.onOptionsItemSelected(item);
	}
	protected void submit() {
		// Empty text stops here with a prompt, and no request is sent.
		if(MyUtils.isEditTextEmpty(replyInput)){
			Toast.makeText(getActivity(), R.string.completeAnswerContent, Toast.LENGTH_SHORT).show();
		}else{
			postReply(); 
		}
	}
	private void postReply() {
        // Every path of both callbacks dismisses this dialog.
        MyUtils.showProgressDialog(getActivity());
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/save.ht");
        HashMap<String, String> params = new HashMap<String , String>();
        String discussContents = replyInput.getText().toString();
        params.put("mainId", mainId);
        params.put("discussContents", discussContents);
        // Only a message reply sends pid, the selected answer's id; a plain topic reply omits it.
        if("com.velvenor.managesystem.ui.VALUE_MESSAGE_REPLY".equals(requestType)){
        	params.put("pid", answerId);
        }
        // ifDisPlay is always sent: "T" when the anonymity box is checked, "F" otherwise.
        if(anonymousCheck.isChecked()){
        	params.put("ifDisPlay", "T");
        }else{
        	params.put("ifDisPlay", "F");
        }
        LogUtil.log("///////////"+params);
        activity.volleyPost(url, params, new VolleyResponse(){
			@Override
			public void onVolleyError(VolleyError message) {
				MyUtils.dismissProgressDialog();
				Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
			}
			@Override 
			public void onVolleyResponse(String response) throws JSONException {
				LogUtil.log("response="+response);
				try {
					// Dismissed before parsing, so the dialog closes even when the JSON is
					// malformed.
					MyUtils.dismissProgressDialog();
					Gson gson = new Gson();
					SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
					if(successMessage != null && successMessage.getResult() != null){
						String result = successMessage.getResult();
						// "0" shows the failure toast and "1" reports success and closes the
						// screen; any other result shows nothing.
						if (result.equals("0")) {
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						}else if(result.equals("1")){
							Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
							// RESULT_OK tells the calling activity that a reply was saved.
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}
					}else{
						// A null message or a missing result counts as failure.
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				}catch (JsonSyntaxException e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * answer may be null for a reply to the topic itself; the keys match those onCreate reads.
	 */
	public static Fragment newInstance(String mainId,CompanyForumAnswer.actualObject answer,String requestType) {
		
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.EXTRA_ITEM", mainId);
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", answer);
		args.putString("com.velvenor.managesystem.ui.REQUEST_TYPE", requestType);
		Fragment fragment = new CompanyFroumTopicReplyFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
