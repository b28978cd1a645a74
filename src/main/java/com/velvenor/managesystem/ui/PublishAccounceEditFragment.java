/*
 * Edit screen for an existing announcement, built on PublishAnnounceBaseFragment, whose views and
 * inherited fields it fills and reads. onCreate copies the KnowledgeAnnounceDetail from the
 * arguments into fields, and initContent shows them. The confirm menu item asks for confirmation,
 * then openCategoryPicker posts the edited record to the server. On result "1" it reopens the list
 * activity with CLEAR_TOP, which makes the list reload, and finishes. On "0" it shows the server's
 * message.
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
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class PublishAccounceEditFragment extends PublishAnnounceBaseFragment {
	
  /**
   * When this is null, every copied field stays null and initContent fills no text from it.
   */
  KnowledgeAnnounceDetail announceDetail;
  protected String id;

	protected String docKindName;
  protected String docKindCode;
  protected String docKeyWords;
  protected String noticeTitle;
  protected String noticeBegin;
  protected String noticeEnd;
  protected String docContentDesc;
  protected String  remark;
  
  protected String regStaffName;
  protected String regStaffId;
  protected String regDate;
  protected String regDeptName;
  protected String regDeptCode;

  /**
   * The fields from here down are not shown on the form. Most are sent back unchanged when saving,
   * but checkDate and ifRemindReader are not sent.
   */
  protected String checkStaffId;
  protected String checkStaffName;
  protected String checkDate;

  protected String orderNo;
  protected String memberCode2;
  protected String memberName2;
  protected String runId;
  protected String ifRemindReader;
  protected String docKnowledgeNo;
  protected String dataStatus;
  protected String systemIndex;

  /**
   * The read range is never displayed; it is kept from the detail only to be resent with the save.
   */
  private String readRangeFlag;
  private String readRangeName;
  
	public static Fragment newInstance(KnowledgeAnnounceDetail knowledgeAnnounceDetail) {
    Bundle args = new Bundle();
    args.putSerializable("com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE", knowledgeAnnounceDetail);
    PublishAccounceEditFragment fragment = new PublishAccounceEditFragment();
    fragment.setArguments(args);
    return fragment;
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.announceEdit);
		announceDetail = (KnowledgeAnnounceDetail)getArguments().getSerializable("com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE");
		if(announceDetail != null){
			
			id = announceDetail.getId();
			// relatedRecordId and uploadedFilePath are inherited from the base fragment. Setting
			// them here seeds them with the record's id and current attachment path, and the save
			// later sends uploadedFilePath as filePath.
			relatedRecordId = id;
			docKindName = announceDetail.getDocKindName();
			docKindCode = announceDetail.getDocKindCode();
			docKeyWords = announceDetail.getDocKeyWords();
			noticeTitle = announceDetail.getNoticeTitle();
			uploadedFilePath = announceDetail.getFilePath();
			noticeBegin = announceDetail.getNoticeBegin();
			noticeEnd = announceDetail.getNoticeEnd();
			docContentDesc = announceDetail.getDocContentDesc();
			remark = announceDetail.getRemark();
			
			regStaffName = announceDetail.getRegStaffName();
			regStaffId = announceDetail.getRegStaffId();
			regDate = announceDetail.getRegDate();
			regDeptName = announceDetail.getRegDeptName();
			regDeptCode = announceDetail.getRegDeptCode();
			
			checkStaffId = announceDetail.getCheckStaffId();
			checkStaffName = announceDetail.getCheckStaffName();
			checkDate = announceDetail.getCheckDate();
			
			orderNo = announceDetail.getOrderNo();
			// The detail's member code and name are stored in memberCode2 and memberName2, and are
			// sent back as memberCode and memberName.
			memberCode2 = announceDetail.getMemberCode();
		  memberName2 = announceDetail.getMemberName();
		  runId = announceDetail.getRunId();
		  ifRemindReader = announceDetail.getIfRemindReader();
		  docKnowledgeNo = announceDetail.getDocKnowledgeNo();
		  
		  dataStatus = announceDetail.getDataStatus();
		  systemIndex =  announceDetail.getSystemIndex();
		  readRangeName = announceDetail.getReadRangeName();
		  readRangeFlag = announceDetail.getReadRangeFlag();
		  LogUtil.info("mMemberName===" + memberName2);
		}
		
	}
	
	@Override
	protected void initContent() {
    // Each view is filled only when its value is non-empty, so empty values leave the view as it
    // was.
    if (!TextUtils.isEmpty(docKindName)) {
    	announceTypeView.setTextContent(docKindName);
    }
    if (!TextUtils.isEmpty(docKeyWords)) {
      keyWordsView.setTextContent(docKeyWords);
    }
    if (!TextUtils.isEmpty(noticeTitle)) {
      announceTitleView.setTextContent(noticeTitle);
    }
    if (!TextUtils.isEmpty(remark)) {
      otherRemarkView.setTextContent(remark);
    }
  	// The attachment row is the exception to that rule: it is cleared when there is no path.
  	// Otherwise it shows only the file name, underlined.
  	if(MyStringUtil.isEmpty(uploadedFilePath)){
  		addFileView.setTextContent("");
		}else{
			addFileView.setTextContent(FileUtil.getFileName(uploadedFilePath));
			//公告文件的编辑界面使下划线生效
			addFileView.getTvContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
			addFileView.getTvContent().getPaint().setAntiAlias(true);//抗锯齿
		}
		if (!TextUtils.isEmpty(regStaffName)) {
		  registerStaffView.setTextContent(regStaffName);
		}
		if (!TextUtils.isEmpty(regDate)) {
		  registerTimeView.setTextContent(regDate);
		}
		if (!TextUtils.isEmpty(regDeptName)) {
		  createDeptView.setTextContent(regDeptName);
		}
		// The introduction view is made visible on this screen even when there is no description
		// to put in it.
		announceIntroductionView.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(docContentDesc)){
		 	announceIntroductionView.setTextContent(docContentDesc);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	
	@Override
  public boolean onOptionsItemSelected(MenuItem item) {
  	switch(item.getItemId()) {
      case android.R.id.home:
        if (NavUtils.getParentActivityName(getActivity()) != null) {
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        break;
      case R.id.menu_item_confirm:
      	// Confirm does not save directly. It opens a dialog whose positive button starts the save
      	// in openCategoryPicker, and cancel just closes the dialog.
      	AlertDialog.Builder  builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.restart_title);
        builder.setMessage(R.string.ifSureSave);
        //确定
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          	openCategoryPicker();
          }
        });
        //取消
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
        
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }
	
	// 修改公告上传到服务器
	@SuppressWarnings("deprecation")
	private void openCategoryPicker() {
		// A loading indicator is shown first, and the success branch of the response dismisses it.
		MyUtils.showLoading(getActivity(), R.string.loadingSave);
		
		String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/saveMobileAnnouncementInfo.ht");
		
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.put("type", "mobile");
		paramsNotEmpty.put("id", id);
		
		// A category picked on this screen overrides the original one. With none picked, the
		// detail's own name and code are sent. Name and code are checked separately.
		if (TextUtils.isEmpty(selectedCategoryName)) {
			paramsNotEmpty.put("docKindName", docKindName);
		} else {
			paramsNotEmpty.put("docKindName", selectedCategoryName);
		}
		if (TextUtils.isEmpty(selectedCategoryAttrs)) {
			paramsNotEmpty.put("docKindCode", docKindCode);
		} else {
			paramsNotEmpty.put("docKindCode", selectedCategoryAttrs);
		}
		
		// Keywords, title and description are read from the views at save time and trimmed.
		paramsNotEmpty.put("docKeyWords", keyWordsView.getTextContent().trim());
		paramsNotEmpty.put("noticeTitle", announceTitleView.getTextContent().trim());//标题的修改
		// The reminder flag is always sent as "F", and the notice begin and end are always sent as
		// empty strings, whatever the detail held.
		paramsNotEmpty.put("ifRemindReader", "F");
		paramsNotEmpty.put("dataNoticeBegin", ""); 
		paramsNotEmpty.put("dataNoticeEnd", "");
		paramsNotEmpty.put("ckEditor", announceIntroductionView.getTextContent().trim());
		// The optional fields below are added only when non-empty, so a remark that is blank after
		// trimming is left out.
		if(!TextUtils.isEmpty(otherRemarkView.getTextContent().trim())){
			paramsNotEmpty.put("remark", otherRemarkView.getTextContent().trim());
		}
		if(!TextUtils.isEmpty(memberCode2)){
			paramsNotEmpty.put("memberCode", memberCode2);
		}
		if(!TextUtils.isEmpty(dataStatus)){
			paramsNotEmpty.put("dataStatus", dataStatus);
		}
		if(!TextUtils.isEmpty(regStaffName)){
			paramsNotEmpty.put("regStaffName", regStaffName);
		}
		if(!TextUtils.isEmpty(readRangeFlag)){
			paramsNotEmpty.put("readRangeFlag", readRangeFlag);
		}
		if(!TextUtils.isEmpty(regDeptName)){
			paramsNotEmpty.put("regDeptName", regDeptName);
		}
		if(!TextUtils.isEmpty(regStaffId)){
			paramsNotEmpty.put("regStaffId", regStaffId);
		}
		if(!TextUtils.isEmpty(regDeptCode)){
			paramsNotEmpty.put("regDeptCode", regDeptCode);
		}
		if(!TextUtils.isEmpty(runId)){
			paramsNotEmpty.put("runId", runId);
		}
		if(!TextUtils.isEmpty(systemIndex)){
			paramsNotEmpty.put("systemIndex", systemIndex);
		}
		if(!TextUtils.isEmpty(checkStaffName)){
			paramsNotEmpty.put("checkStaffName", checkStaffName);
		}
		if(!TextUtils.isEmpty(memberName2)){
			paramsNotEmpty.put("memberName", memberName2);
		}
		if(!TextUtils.isEmpty(orderNo)){
			paramsNotEmpty.put("orderNo", orderNo);
		}
		if(!TextUtils.isEmpty(docKnowledgeNo)){
			paramsNotEmpty.put("docKnowledgeNo", docKnowledgeNo);
		}
		
		
		if(!TextUtils.isEmpty(checkStaffId)){
			paramsNotEmpty.put("checkStaffId", checkStaffId);
		}
		if(!TextUtils.isEmpty(readRangeName)){
			paramsNotEmpty.put("readRangeName", readRangeName);
		}
		//文件路径
		paramsNotEmpty.put("filePath", uploadedFilePath);
		paramsNotEmpty.put("fileOriginalName", FileUtil.getFileName(uploadedFilePath));
		LogUtil.debug("params===" + paramsNotEmpty);
		volleyActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {

			@Override
			public void onVolleyError(VolleyError error) {
				// On a network error, only a failure message is shown.
				MyUtils.showMessageRes(getActivity(), R.string.save_failure);
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				// The response is parsed as a SuccessMessage. Result "1" counts as saved, and "0"
				// shows the server's message. Any other result does nothing.
				SuccessMessage successMessageEntity = new Gson().fromJson(response, SuccessMessage.class);
				String result = successMessageEntity.getResult();
				String message = successMessageEntity.getMessage();
				if ("1".equalsIgnoreCase(result)) {
					ToastUtil.show(message);
					MyUtils.dismissLoading();
					// Starting the list with exactly FLAG_ACTIVITY_CLEAR_TOP brings back the
					// existing list activity and triggers its reload in onNewIntent. This screen
					// then finishes with RESULT_OK.
					Intent i = new Intent(getActivity(), PublishAccnouceListActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if ("0".equalsIgnoreCase(result)) {
					MyUtils.showMessage(getActivity(), message);
				}
			}
		});
	}
	
}
