/*
 * Builds the shared announcement form. onCreate caches the current user's identity and today's
 * date. onCreateView inflates the form, binds each field view, prefills registrar, date and
 * department, and wires the attachment and category pickers, then hands over to initContent so
 * subclasses can fill or lock the fields. Attaching a file chains a chooser dialog into an upload
 * dialog whose returned file id lands in uploadedFilePath. The category picker starts a tree-list
 * activity under request code 4, and onActivityResult copies the chosen node into
 * selectedCategoryName and selectedCategoryAttrs.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PublishAnnounceBaseFragment extends BaseFragment{
	protected SingleLineViewNew announceTypeView;
	protected SingleLineViewNew keyWordsView;
	protected SingleLineViewNew announceTitleView;
	protected MultiLinesViewNew announceIntroductionView;
	protected View detailHolderView;
	protected WebView announceDetailWebView;	
	protected MultiLinesViewNew otherRemarkView;
	protected SingleLineViewNew addFileView;
	protected SingleLineViewNew registerStaffView;
	protected SingleLineViewNew registerTimeView;
	protected SingleLineViewNew createDeptView;
	
	protected CurrentUser currentUser;
	protected String realName;
	protected String jobNumber;
	protected String currentDate;
	protected String memberCode;
	protected String memberName;
	protected String memberCodeAlt;
	protected String staffJobNumber;
	/**
	 * Holds the file id returned by the upload dialog rather than a local path; an empty id leaves
	 * the previous value in place.
	 */
	protected String uploadedFilePath;
	protected String selectedCategoryName;
	protected String selectedCategoryAttrs;
	/**
	 * Passed to the upload dialog next to the file path; this class only reads it.
	 */
	protected String relatedRecordId;
	protected BaseVolleyActivity volleyActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		currentUser=CurrentUser.newInstance(getActivity());
		realName=currentUser.getRealName();
		jobNumber=currentUser.getJobNumber();
		memberCode=currentUser.getMemberCode();
		memberName=currentUser.getMemberName();
		// Read from the same getter as memberCode, so both hold the same value after onCreate;
		// staffJobNumber below mirrors jobNumber the same way.
		memberCodeAlt=currentUser.getMemberCode();
		// Formatted as a four-digit year, then zero-padded month and day joined by hyphens; this
		// string prefills the register-time field.
		currentDate=MyDateUtil.format(new Date(),"yyyy-MM-dd");
		staffJobNumber=currentUser.getJobNumber();
		// The cast throws ClassCastException unless the host is a BaseVolleyActivity;
		// openCategoryPicker needs this reference to read the member code.
		volleyActivity=(BaseVolleyActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view=inflater.inflate(R.layout.fragment_add_announce, container, false);
		announceTypeView=(SingleLineViewNew) view.findViewById(R.id.tv_announceType_publicAnnounce);
		keyWordsView=(SingleLineViewNew) view.findViewById(R.id.tv_keyWordsDetail_publicAnnounce);
		announceTitleView=(SingleLineViewNew) view.findViewById(R.id.tv_announceTitle);
		announceIntroductionView=(MultiLinesViewNew) view.findViewById(R.id.tv_announceIntroduction);
		otherRemarkView=(MultiLinesViewNew) view.findViewById(R.id.tv_ohtersRemark);
		registerStaffView=(SingleLineViewNew) view.findViewById(R.id.tv_registerAnnounce);
		registerTimeView=(SingleLineViewNew) view.findViewById(R.id.tv_registerTimeAnnounce);
		createDeptView=(SingleLineViewNew) view.findViewById(R.id.tv_createDeprtment);
		addFileView=(SingleLineViewNew) view.findViewById(R.id.tv_addFileAnnounce);
		announceDetailWebView=(WebView) view.findViewById(R.id.wv_announceDetail);
		detailHolderView=view.findViewById(R.id.rl_wv_holder);
		
		// Colours the attachment text with the primary colour so it reads as tappable.
		addFileView.getTvContent().setTextColor(getResources().getColor(R.color.primary));
		registerStaffView.setTextContent(realName);
		registerTimeView.setTextContent(currentDate);
		createDeptView.setTextContent(currentUser.getDeptName());
		
		// Two stages: the chooser reports a file path, and only a non-empty path opens the upload
		// dialog; cancelling or picking nothing leaves the field unchanged.
		addFileView.setOnClickContentListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v){
				showDialog(ExtraUpLoadDialogFragment.newInstance("",0)
						.setCallback(new ExtraUpLoadDialogFragment.Callback(){
							
							@Override
							public void onFileSelected(String fileType, String filePath, int requestCode){
								if(!MyStringUtil.isEmpty(filePath)){
									showDialog(FileUploadDialgFragment.newInstance(filePath,relatedRecordId,"imsoa.r_doc_knowledge_main",false)
											.setCallBack(new FileUploadDialgFragment.CallBack(){
												
												@Override
												public void onUploadSuccess(String fileId){
													// Only a non-empty id is kept; the label shows the
													// name FileUtil derives from that id.
													if(!MyStringUtil.isEmpty(fileId)){
														uploadedFilePath=fileId;
														addFileView.setTextContent(FileUtil.getFileName(fileId));
													}
												}
											}), 0);
								}
							}
						}),0);
			}
		});
		announceTypeView.setOnClickContentListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v){
				openCategoryPicker();
			}
		});
		
		// Runs last, after every view is bound and the defaults are set, so an override can
		// overwrite those defaults; calling it earlier would hand subclasses null views.
		initContent();
		return view;
	}
	
	// Hook for subclasses to fill in the views after they are created.
	protected void initContent(){
	}
	
	/**
	 * Opens the category tree with an empty preselected node, id/pid/name as the child, parent and
	 * title fields, and select type 1. The query carries memberCode plus a kindCode made by
	 * joining the member code with the "-ZSLB-QYGG" suffix. Request code 4 must match the check in
	 * onActivityResult.
	 */
	private void openCategoryPicker(){
		final int requestCode=4;
		SimpleTreeListParams params=new SimpleTreeListParams();
		ZTreeNode selectedSubject=new ZTreeNode();
		selectedSubject.setName("");
		selectedSubject.setId("");
		params.setItem(selectedSubject);
		params.setChildField("id");
		params.setParentField("pid");
		params.setTitleField("name");
		params.setTitle("公文类别");
		params.setClassOriginal(ZTreeNodeListOriginal.class);
		params.setUrl("/ZTree/TreeNodeData/getKnowledgeKindTree.ht");
		params.setSelectType(1);
		params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode",CurrentUser.newInstance(volleyActivity).getMemberCode())
				.put("kindCode",MyStringUtil.join(new String[]{CurrentUser.newInstance(volleyActivity).getMemberCode(),"-ZSLB-QYGG"}))
				.put("dataStatus","publish").put("type","mobile"));
		BaseVolleyActivity.newInstance(this,ZTreeListActivity.class,params,requestCode);
	}
	
	/**
	 * Only RESULT_OK results are handled; any other result code returns without reaching super.
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==4&&data!=null){
				// The picker sends the whole params object back, and its item is the ZTreeNode the
				// user chose.
				SimpleTreeListParams params=(SimpleTreeListParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
				ZTreeNode node=(ZTreeNode) params.getItem();
				selectedCategoryName=node.getName();
				selectedCategoryAttrs=node.getCustomAttrs();
				announceTypeView.setTextContent(selectedCategoryName);
			}
			super.onActivityResult(requestCode,resultCode,data);
		}
	}
}
