/*
 * Shows a stored announcement read-only by reusing the base form. onCreate copies the detail from
 * the fragment arguments into fields, and initContent, called from the base onCreateView, locks
 * the inputs, fills each non-empty value and renders the description as HTML in the WebView. The
 * options menu depends on dataStatus: "new" or "abort" gets alter/submit/delete, and "waitCheck"
 * gets stop. Submitting, deleting and stopping each post to the server through the host volley
 * activity and parse a SuccessMessage. A result of "1" finishes the activity with RESULT_OK, and
 * "0" shows the server's message.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PublishAnnounceDetailFragment extends PublishAnnounceBaseFragment{
	/**
	 * The same host activity as the base's volleyActivity, cast again here; the three server calls
	 * post through it.
	 */
	private BaseVolleyActivity volleyActivity2;
	protected String systemIndex;
	protected String fileOriginalName;
	/**
	 * May be null when the extra is missing; the copied fields then stay null, and initContent
	 * keeps the base defaults for every field it would have filled.
	 */
	KnowledgeAnnounceList.KnowledgeAnnounceDetail announceDetail;
	protected String announceId;
	protected String docKindName;
	protected String docKindCode;
	protected String docKeyWords;
	protected String noticeTitle;
	protected String filePath;
	protected String noticeBegin;
	protected String noticeEnd;
	protected String docContentDesc;
	protected String remark;
	protected String regStaffName;
	protected String regStaffId;
	protected String regDate;
	protected String regDeptName;
	protected String regDeptCode;
	protected String checkStaffId;
	protected String checkStaffName;
	protected String checkDate;
	protected String orderNo;
	/**
	 * These hold the announcement's own member values, kept apart from the base
	 * memberCode/memberName, which belong to the current user.
	 */
	protected String memberCode3;
	protected String memberName3;
	protected String runId;
	protected String ifRemindReader;
	protected String docKnowledgeNo;
	protected String dataStatus;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.announceDtail);
		// newInstance always sets these arguments; a fragment created another way would get null
		// from getArguments and fail here.
		announceDetail=(KnowledgeAnnounceList.KnowledgeAnnounceDetail) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
		
		if(announceDetail!=null){
			announceId=announceDetail.getId();
			docKindName=announceDetail.getDocKindName();
			docKindCode=announceDetail.getDocKindCode();
			docKeyWords=announceDetail.getDocKeyWords();
			noticeTitle=announceDetail.getNoticeTitle();
			filePath=announceDetail.getFilePath();
			noticeBegin=announceDetail.getNoticeBegin();
			noticeEnd=announceDetail.getNoticeEnd();
			docContentDesc=announceDetail.getDocContentDesc();
			remark=announceDetail.getRemark();
			regStaffName=announceDetail.getRegStaffName();
			regStaffId=announceDetail.getRegStaffId();
			regDate=announceDetail.getRegDate();
			regDeptName=announceDetail.getRegDeptName();
			regDeptCode=announceDetail.getRegDeptCode();
			checkStaffId=announceDetail.getCheckStaffId();
			checkStaffName=announceDetail.getCheckStaffName();
			checkDate=announceDetail.getCheckDate();
			orderNo=announceDetail.getOrderNo();
			memberCode3=announceDetail.getMemberCode();
			memberName3=announceDetail.getMemberName();
			runId=announceDetail.getRunId();
			ifRemindReader=announceDetail.getIfRemindReader();
			docKnowledgeNo=announceDetail.getDocKnowledgeNo();
			dataStatus=announceDetail.getDataStatus();
			fileOriginalName=announceDetail.getFileOriginalName();
			systemIndex=announceDetail.getSystemIndex();
		}
		volleyActivity2=(BaseVolleyActivity) getActivity();
		// Asks the host to rebuild its menu so onCreateOptionsMenu sees the dataStatus just
		// loaded.
		volleyActivity2.invalidateOptionsMenu();
	}
	
	@Override
	protected void initContent(){
		disableInputs();
		if(!TextUtils.isEmpty(docKindName))
			announceTypeView.setTextContent(docKindName);
		if(!TextUtils.isEmpty(docKeyWords))
			keyWordsView.setTextContent(docKeyWords);
		if(!TextUtils.isEmpty(noticeTitle))
			announceTitleView.setTextContent(noticeTitle);
		if(!TextUtils.isEmpty(remark))
			otherRemarkView.setTextContent(remark);
		// The literal "(null)", in any letter case, counts as no attachment and clears the label;
		// any other name is underlined.
		if(!TextUtils.isEmpty(fileOriginalName)){
			if("(null)".equalsIgnoreCase(fileOriginalName)){
				addFileView.setTextContent("");
			}else{
				// Underline the file name so it reads as a download link.
				addFileView.setTextContent(fileOriginalName);
				addFileView.getTvContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				addFileView.getTvContent().getPaint().setAntiAlias(true);
			}
		}
		if(!TextUtils.isEmpty(regStaffName))
			registerStaffView.setTextContent(regStaffName);
		if(!TextUtils.isEmpty(regDate))
			registerTimeView.setTextContent(regDate);
		if(!TextUtils.isEmpty(regDeptName))
			createDeptView.setTextContent(regDeptName);
		
		// The plain introduction field is hidden in favour of the WebView. The description becomes
		// HTML through MyUtils.toHtml and is loaded with the API base URL, so relative links and
		// images resolve against the server.
		announceIntroductionView.setVisibility(View.GONE);
		detailHolderView.setVisibility(View.VISIBLE);
		String html=MyUtils.toHtml(docContentDesc);
		announceDetailWebView.loadDataWithBaseURL(ApiConst.getBaseUrl(),html,"text/html","utf-8",null);
	}
	
	/**
	 * Locks four text fields and replaces the base's upload listener with a download action.
	 * initContent runs after the base wiring, so this listener is the one that stays.
	 */
	private void disableInputs(){
		announceTypeView.setInputEnabled(false);
		keyWordsView.setInputEnabled(false);
		announceTitleView.setInputEnabled(false);
		otherRemarkView.setInputEnabled(false);
		addFileView.setOnClickContentListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v){
				// Downloads only when the detail exists and its file path is not blank; otherwise
				// the tap does nothing.
				if(!(announceDetail==null)&&!MyStringUtil.isBlank(announceDetail.getFilePath())){
					showDialog(ExtraDownLoadDialogFragment.newInstance("",announceDetail.getFilePath()),0);
				}
			}
		});
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
		// Matching ignores case. Any other status, including null, inflates no menu of its own.
		if("new".equalsIgnoreCase(dataStatus)||"abort".equalsIgnoreCase(dataStatus))
			inflater.inflate(R.menu.menu_alter_submit_delete,menu);
		else if("waitCheck".equalsIgnoreCase(dataStatus))
			inflater.inflate(R.menu.menu_stop,menu);
		
		super.onCreateOptionsMenu(menu,inflater);
	}
	

	public static Fragment newInstance(KnowledgeAnnounceList.KnowledgeAnnounceDetail detail){
		Bundle bundle=new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE",detail);
		PublishAnnounceDetailFragment fragment=new PublishAnnounceDetailFragment();		
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
		switch(item.getItemId()){
		case android.R.id.home:
			// Navigates up only when the manifest declares a parent activity; otherwise the home
			// press falls through to super.
			if(NavUtils.getParentActivityName(getActivity())!=null){
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_submit:
			// A non-empty memberName3 shows the noFlow toast and stops there; only an empty member
			// name reaches the start-workflow confirmation.
			if(!TextUtils.isEmpty(memberName3)){
				ToastUtil.show(R.string.noFlow);
			}else{
				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.restart_title);
				builder.setMessage(R.string.ifSureStart);
				builder.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog,int which){
						startWorkflow();
					}
				});
				builder.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog,int which){
						dialog.dismiss();
					}
				});
				AlertDialog alert=builder.create();
				alert.show();
			}
			
			break;
		case R.id.menu_item_alter:
			// An empty status does nothing. Only "new" or "abort" opens the edit screen, which
			// receives the whole detail under the edit fragment's key.
			if(!TextUtils.isEmpty(dataStatus)){
				if(!("new".equalsIgnoreCase(dataStatus)||"abort".equalsIgnoreCase(dataStatus))){
					ToastUtil.show(R.string.onlyNewOrBackEdit);
				}else{
					Intent intent=new Intent(getActivity(),PublishAccounceEditActivity.class);					
					intent.putExtra("com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE",announceDetail);
					startActivity(intent);
				}
			}
			
			break;
		case R.id.menu_item_delete:
			AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.restart_title);
			builder.setMessage(R.string.deleteMind);
			
			builder.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener(){
				
				@Override
				public void onClick(DialogInterface dialog,int which){
					deleteAnnounce();
				}
			});
			builder.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
				
				@Override
				public void onClick(DialogInterface dialog,int which){
					dialog.dismiss();
				}
			});
			
			AlertDialog alert=builder.create();
			alert.show();
			break;
		// Stopping runs at once, with no confirmation dialog, unlike submit and delete.
		case R.id.menu_item_stop:
			interruptProcess();
			break;
		
		default:
			break;
		}
		// super runs for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Ends the running process identified by runId, which came from the detail in onCreate.
	 */
	private void interruptProcess(){
		MyUtils.showLoading(getActivity(),R.string.interrupting);
		String url=ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
		Map<String,String> params=new HashMap<String,String>();
		params.put("runId",runId);
		volleyActivity2.volleyPost(url,params,new VolleyResponse(){
			
			@Override
			public void onVolleyResponse(String result) throws JSONException{
				MyUtils.dismissLoading();
				Gson gson=new Gson();
				SuccessMessage successMessage=gson.fromJson(result,SuccessMessage.class);
				String resultCode=successMessage.getResult();
				String message=successMessage.getMessage();
				// "1" toasts the message and finishes with RESULT_OK; "0" shows the message in a
				// dialog; any other code only dismisses the loading indicator.
				if("1".equalsIgnoreCase(resultCode)){
					ToastUtil.show(message);
					MyUtils.dismissLoading();
					// Setting RESULT_OK before finish lets the launching screen's onActivityResult
					// see that the action succeeded.
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if("0".equalsIgnoreCase(resultCode)){
					MyUtils.showMessage(getActivity(),message);
				}
			}
			
			@Override
			public void onVolleyError(VolleyError error){
				MyUtils.showMessage(getActivity(),R.string.interruptFail);
				LogUtil.log("error===" + error);
			}
		});
		// Logged right after the request is queued; it does not wait for the response.
		LogUtil.log("params===" + params);
	}
	
	/**
	 * Starts the approval workflow for announceId; the request also sends isList set to "1".
	 */
	private void startWorkflow(){
		MyUtils.showLoading(getActivity(),R.string.loadingStart);
		
		String url=ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/run.ht");
		Map<String,String> params=new HashMap<String,String>();
		params.put("isList","1");
		params.put("id",announceId);
		volleyActivity2.volleyPost(url,params,new VolleyResponse(){
			
			@Override
			public void onVolleyResponse(String result) throws JSONException{
				MyUtils.dismissLoading();
				Gson gson=new Gson();
				SuccessMessage successMessage=gson.fromJson(result,SuccessMessage.class);
				String resultCode=successMessage.getResult();
				String message=successMessage.getMessage();
				if("1".equalsIgnoreCase(resultCode)){
					ToastUtil.show(message);
					MyUtils.dismissLoading();
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if("0".equalsIgnoreCase(resultCode)){
					MyUtils.showMessage(getActivity(),message);
				}
			}
			
			@Override
			public void onVolleyError(VolleyError error){
				// A network or server error shows the start-failed message; the loading indicator
				// is not dismissed on this path.
				MyUtils.showMessage(getActivity(),R.string.startFolwFail);
				LogUtil.log("error===" + error);
			}
		});
		LogUtil.log("params===" + params);
	}
	
	/**
	 * Deletes the announcement identified by announceId, sending type "mobile" with the request;
	 * the response is handled the same way as in the other two calls.
	 */
	private void deleteAnnounce(){
		MyUtils.showLoading(getActivity(),R.string.deleting);
		
		String url=ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/del.ht");
		Map<String,String> params=new HashMap<String,String>();
		params.put("type","mobile");
		params.put("id",announceId);
		volleyActivity2.volleyPost(url,params,new VolleyResponse(){
			
			@Override
			public void onVolleyResponse(String result) throws JSONException{
				MyUtils.dismissLoading();
				Gson gson=new Gson();
				SuccessMessage successMessage=gson.fromJson(result,SuccessMessage.class);
				String resultCode=successMessage.getResult();
				String message=successMessage.getMessage();
				if("1".equalsIgnoreCase(resultCode)){
					ToastUtil.show(message);
					MyUtils.dismissLoading();
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if("0".equalsIgnoreCase(resultCode)){
					MyUtils.showMessage(getActivity(),message);
				}
			}
			
			@Override
			public void onVolleyError(VolleyError error){
				// On failure the activity stays open, so the user can retry the delete.
				MyUtils.showMessage(getActivity(),R.string.deleteFail);
				LogUtil.log("error===" + error);
			}
		});
		LogUtil.log("params===" + params);
	}
}
