/*
 * Shows, creates or edits one stage event record of a project, along with its image and file
 * attachments. The mode number in the incoming ProgressNoteParams drives the behaviour. Mode 1
 * shows the record read-only with edit and delete menu items. Mode 2 starts a new record with a
 * fresh id and the current user as registrant. Mode 3 gives an editable form with a save item.
 * Each attachment is stored through its own server call as soon as its upload succeeds, keyed by a
 * generated id that is also the tag of its row view, while the record fields are sent only on
 * save.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ProgressNoteParams;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.entity.ProjectStageEvents;
import com.velvenor.managesystem.entity.ProjectStageEventsFilesub;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class ProgressNoteDetailFragment extends BaseFragment{
	/**
	 * Record that the form mirrors. Ids (charge staff, participants, registrant, stage) live only
	 * here while names live in the views, and saveEvent reads from both. reloadEvent replaces it
	 * wholesale with fresh server data.
	 */
	private ProjectStageEvents currentEvents;
	/**
	 * Mode plus source record. When the base params are of another type it defaults to mode 1 with
	 * no record, so the form shows empty and read-only.
	 */
	private ProgressNoteParams progressParams;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_progress_note, container,false);
		ButterKnife.bind(this, v);
		return v;
	}
	@Override
	public void initData() {
		super.initData();
		progressParams=mBaseParams instanceof ProgressNoteParams ? (ProgressNoteParams) mBaseParams : new ProgressNoteParams(1, null, null);
		// A missing item gives an empty record, so later calls such as getId or fillForm never
		// work on a null record.
		currentEvents=progressParams.getItem() == null ? new ProjectStageEvents(): progressParams.getItem();
		// New-record mode gives the record a random UUID before any save, so attachments uploaded
		// before saving can already point at it through mainId. The registrant and registration
		// date come from the signed-in user and today.
		if(progressParams.getType() == 2){
			currentEvents.setId(UUID.randomUUID().toString());
			currentEvents.setRegStaffName(mCurrentUser.getRealName());
			currentEvents.setRegStaffId(mCurrentUser.getJobNumber());
			currentEvents.setRegDate(MyDateUtil.formatDate(new Date()));
			// Without a parent stage item, a blank inner instance is built from a throwaway outer
			// instance, so the stage code and name are read from a blank object instead of
			// dereferencing null.
			ProjectProgressOriginal.ProjectProgressSuper item=progressParams.getMainItem() == null ? (new ProjectProgressOriginal()).new ProjectProgressSuper(): progressParams.getMainItem();
			currentEvents.setStageCode(item.getId());
			currentEvents.setStageName(item.getStageName());
		}
	}
	@Override
	public void initView(View v, Bundle savedInstanceState) {
		super.initView(v, savedInstanceState);
		setTitleCustom("阶段事记");
		// initView relies on initData having set both fields. setReadOnlyMode runs after the
		// listeners are bound, and in mode 1 it switches the inputs and attach buttons off.
		fillForm(currentEvents);
		bindClickListeners();
		setReadOnlyMode();
	}
	/**
	 * 设置只读形式
	 */
	protected void setReadOnlyMode() {
		// Only mode 1 locks the form; the registrant name and date views are not touched here.
		if(progressParams.getType() == 1){
			mSlvHDate.setInputEnabled(false);
			mSlvHPlace.setInputEnabled(false);
			
			mSlvChargeStaffName.setInputEnabled(false);
			mSlvPartakeStaffNames.setInputEnabled(false);
			
			mSlvHDesc.setInputEnabled(false);
			mSlvRemark.setInputEnabled(false);
			
			mIvAttachImage.setEnabled(false);
			mIvAttachFile.setEnabled(false);
		}
	}
	/**
	 * ButterKnife injects these in onCreateView, so they stay null until that bind call and must
	 * not be used earlier.
	 */
	@BindView(R.id.slv_hDate) SingleLineViewNew mSlvHDate;
	@BindView(R.id.slv_hPlace) SingleLineViewNew mSlvHPlace;
	@BindView(R.id.slv_chargeStaffName) SingleLineViewNew mSlvChargeStaffName;//负责人员
	@BindView(R.id.slv_partakeStaffNames) SingleLineViewNew mSlvPartakeStaffNames;//参加人员
	@BindView(R.id.slv_hDesc) MultiLinesViewNew mSlvHDesc;//事记内容
	@BindView(R.id.slv_remark) SingleLineViewNew mSlvRemark;//备注
	
	@BindView(R.id.slv_regStaffName) SingleLineViewNew mSlvRegStaffName;//填报人员
	@BindView(R.id.slv_regDate) SingleLineViewNew mSlvRegDate;//填报日期
	@BindView(R.id.iv_attachImage) ImageView mIvAttachImage;
	@BindView(R.id.ll_gallery) LinearLayout mLlGallery;
	@BindView(R.id.iv_attachFile) ImageView mIvAttachFile;
	@BindView(R.id.ll_file) LinearLayout mLlFile;
	/**
	 * Wires a date dialog, two person searches that answer through onActivityResult with request
	 * codes 1 and 2, and image and file pickers that upload and then register each attachment.
	 */
	protected void bindClickListeners(){
		mSlvHDate.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog opens on today's date and writes the picked date, formatted, into the
				// view; the record only picks it up when saveEvent reads the view.
				DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseTimeDialogFragment.CallBack() {
					@Override
					public void select(Date date) {
						mSlvHDate.setTextContent(MyDateUtil.formatDate(date));
					}
				}), "");
			}
		});
		mSlvChargeStaffName.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), SearchPersonActivity.class);
				i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
						"com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				// Request code 1 is matched in onActivityResult to take back one staff member.
				startActivityForResult(i, 1);
			}
		});
		
		mSlvPartakeStaffNames.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), SearchPersonMultipleActicity.class);
				i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				// The current participant id string is handed to the multi-select screen; request
				// code 2 brings back both names and ids.
				i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", currentEvents.getPartakeStaffIds());
				startActivityForResult(i, 2);
			}
		});
		mIvAttachImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty path from the picker means nothing was chosen and is ignored.
				showDialog(ExtraUpLoadDialogFragment.newInstance("", 1).setCallback(new ExtraUpLoadDialogFragment.Callback() {
					@Override
					public void onFileSelected(String directoryPath, final String filePath, int fileType) {
						if(!MyStringUtil.isEmpty(filePath)){
							FileUploadDialgFragment.CallBack callBack ;
							// This one generated id serves as the server record id of the
							// attachment, the id passed to the upload dialog and the tag of the
							// gallery row. That shared id is how the delete handler finds what to
							// remove.
							final String fileId=UUID.randomUUID().toString();
							
							callBack=new FileUploadDialgFragment.CallBack() {
								
								@Override
								public void onUploadSuccess(String uploadedPath) {
									// Only a non-empty uploaded path counts as success. The
									// attachment is registered on the server first, then shown
									// using the local file for the thumbnail and preview rather
									// than the uploaded copy.
									if(!MyStringUtil.isEmpty(uploadedPath)){
										saveAttachment(fileId, uploadedPath,"image");
										Bitmap bitmap = PictureUtil.decodeBitmap(filePath);
										final View itemView = mActivity.getLayoutInflater().inflate(R.layout.adapter_image, mLlGallery, false );
										mLlGallery.addView(itemView);
										itemView.setTag(fileId);
										ImageView ivItem = (ImageView)itemView.findViewById(R.id.iv_item);
										ivItem.setImageBitmap(bitmap);
										ivItem.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											    Intent intent = new Intent(getActivity(), PicturePagerActivity.class);
												ArrayList<String> imageFileList = new ArrayList<String>();
												imageFileList.add(filePath);
											    intent.putStringArrayListExtra(PicturePagerFragment.extraPics, imageFileList);
											    startActivity(intent);
											}
										});
										ImageView ivDelete = (ImageView)itemView.findViewById(R.id.iv_delete);
										ivDelete.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// The view goes at once and the server delete runs
												// silently, so a failed delete is never reported.
												mLlGallery.removeView(itemView);
												deleteAttachment((String) itemView.getTag());
											}
										});
									}
								}
							};
							// The callback above runs only after this dialog reports an uploaded
							// path for the local file and generated id.
							showDialog(FileUploadDialgFragment.newInstance(filePath, fileId, "project.project_stage_events_filesub",true).setCallBack(callBack), 0);
						}
					}
				}));
			}
		});
		
		// File attachments follow the same steps as images, but list the file name taken from the
		// uploaded path.
		mIvAttachFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
					@Override
					public void onFileSelected(String directoryPath, final String filePath, int fileType) {
						if(!MyStringUtil.isEmpty(filePath)){
							FileUploadDialgFragment.CallBack callBack ;
							final String fileId=UUID.randomUUID().toString();
							
							callBack=new FileUploadDialgFragment.CallBack() {
								@Override
								public void onUploadSuccess(String uploadedPath) {
									if(!MyStringUtil.isEmpty(uploadedPath)){
										saveAttachment(fileId, uploadedPath,"file");
										final View itemView = mActivity.getLayoutInflater().inflate(R.layout.adapter_attach_file, mLlFile, false );
										itemView.setTag(fileId);
										mLlFile.addView(itemView);
										TextView tvFileName = (TextView)itemView.findViewById(R.id.tv_fileName);
										tvFileName.setText(FileUtil.getFileName(uploadedPath));
										tvFileName.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Opens the local copy the user picked; rows loaded
												// from the server go through the download dialog
												// instead.
												FileUtil.openFile(new File(filePath), getActivity());
											}
										});
										ImageView ivDelete = (ImageView)itemView.findViewById(R.id.iv_delete);
										ivDelete.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												mLlFile.removeView(itemView);
												deleteAttachment((String) itemView.getTag());
											}
										});
									}
								}
							};
							showDialog(FileUploadDialgFragment.newInstance(filePath, fileId, "project.project_stage_events_filesub",false).setCallBack(callBack), 0);
						}
					}
				}));
			}
		});
	}
	/**
	 * Copies every field of the record into the views and then fetches its attachments; a null
	 * record leaves the form unchanged. Because of this, each call from reloadEvent also
	 * re-queries the attachments.
	 */
	protected void fillForm(ProjectStageEvents event){
		if(event != null){
			mSlvHDate.setTextContent(event.getHDate());
			mSlvHPlace.setTextContent(event.getHPlace());
			
			
			mSlvChargeStaffName.setTextContent(event.getChargeStaffName());
			
			mSlvPartakeStaffNames.setTextContent(event.getPartakeStaffNames());
			
			mSlvHDesc.setTextContent(event.getHDesc());
			mSlvRemark.setTextContent(event.getRemark());
			
			mSlvRegStaffName.setTextContent(event.getRegStaffName());
			mSlvRegDate.setTextContent(event.getRegDate());
			
			loadAttachments(event.getId());
		}
	}
	/**
	 * Fetches the attachment rows whose mainId matches the record id and rebuilds both lists. It
	 * is skipped for an empty id and in mode 2, where the id was just generated and has no rows
	 * yet.
	 */
	private void loadAttachments(String fkProjectId) {
		if(!MyStringUtil.isEmpty(fkProjectId) && progressParams.getType() != 2){
			String url = ApiConst
					.getUrl("/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEventsFilesub/getListForMobile.ht");
			ParamsNotEmpty params = new ParamsNotEmpty();
			params.put("mainId", fkProjectId);
			MyUtils.showProgressDialog(mActivity);
			mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
				@Override
				public void onVolleyError(VolleyError error) {
					MyUtils.dismissProgressDialog();
				}
				@Override
				public void onVolleyResponse(String result) throws JSONException {
					MyUtils.dismissProgressDialog();
					Gson gson = new Gson();
					// Rows are parsed into a raw BaseOriginal and cast back to the attachment type
					// when iterated.
					BaseOriginal attachments=gson.fromJson(result, new TypeToken<BaseOriginal<ProjectStageEventsFilesub>>(){}.getType());
					// An empty or missing row list clears any existing attachment rows and
					// returns early.
					if(attachments.getRows()==null||attachments.getRows().size()==0){
						mLlGallery.removeAllViews();
						mLlFile.removeAllViews();
						return;
					}
					ArrayList<ProjectStageEventsFilesub> fileList=new ArrayList<ProjectStageEventsFilesub>();
					ArrayList<ProjectStageEventsFilesub> imageList=new ArrayList<ProjectStageEventsFilesub>();
					// Rows are split by their fileType text. A row whose type is neither "file"
					// nor "image" lands in neither list and is not shown.
					for(ProjectStageEventsFilesub attachment:(ArrayList<ProjectStageEventsFilesub>)attachments.getRows()){
						
						if(MyStringUtil.isEqual(attachment.getFileType(),"file")){
							fileList.add(attachment);
						}
						if(MyStringUtil.isEqual(attachment.getFileType(),"image")){
							imageList.add(attachment);
						}
					}
					// Each list is cleared before refilling, so a second call after a reload does
					// not duplicate rows.
					mLlGallery.removeAllViews();
					for(final ProjectStageEventsFilesub attachment:imageList){
						final View view = mActivity.getLayoutInflater().inflate(R.layout.adapter_image, mLlGallery, false );
						// The tag is the server id of the attachment, the same kind of id as on
						// rows added in this session, so one delete path serves both.
						view.setTag(attachment.getId());
						mLlGallery.addView(view);
						ImageView ivPhoto = (ImageView)view.findViewById(R.id.iv_item);
						// Each image loads from its stored path with a placeholder drawable;
						// tapping opens the pager with that single path.
						PictureUtil.loadImage(attachment.getFilePath(),ivPhoto,R.drawable.ic_default_loading,0,0);
						ivPhoto.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							    ArrayList<String> imageFileList = new ArrayList<String>();
							    imageFileList.add(attachment.getFilePath());
							    Intent intent = new Intent(mActivity,PicturePagerActivity.class);
							    intent.putStringArrayListExtra(PicturePagerFragment.extraPics, imageFileList);
							    startActivity(intent);
							}
						});
						ImageView ivDelete = (ImageView)view.findViewById(R.id.iv_delete);
						// Delete icons are hidden in read-only mode 1 and shown in every other
						// mode.
						ivDelete.setVisibility(progressParams.getType() == 1 ? View.GONE:View.VISIBLE);
						ivDelete.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mLlGallery.removeView(view);
								deleteAttachment((String) view.getTag());
							}
						});
					}
					mLlFile.removeAllViews();
					for(final ProjectStageEventsFilesub attachment:fileList){
						final View view = mActivity.getLayoutInflater().inflate(R.layout.adapter_attach_file, mLlFile, false );
						view.setTag(attachment.getId());
						mLlFile.addView(view);
						TextView tvFileName = (TextView)view.findViewById(R.id.tv_fileName);
						tvFileName.setText(FileUtil.getFileName(attachment.getFilePath()));
						tvFileName.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Loaded files open through the download dialog, because only
								// their server path is known here.
								DialogUtil.showDialog(mActivity, ExtraDownLoadDialogFragment.newInstance("", attachment.getFilePath()), "");
							}
						});
						ImageView ivDelete = (ImageView)view.findViewById(R.id.iv_delete);
						ivDelete.setVisibility(progressParams.getType() == 1 ? View.GONE:View.VISIBLE);
						ivDelete.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mLlFile.removeView(view);
								deleteAttachment((String) view.getTag());
							}
						});
					}
				}
			});
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are applied only on RESULT_OK. Request 1 sets the charge person, 2 sets the
		// participants, and 3 returns from the edit screen and refetches the record.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				SummaryStaff staff = (SummaryStaff) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ITEM");
				mSlvChargeStaffName.setTextContent(staff.getName());
				// The job number goes onto the record rather than into a view, because saveEvent
				// reads chargeStaffId from currentEvents.
				currentEvents.setChargeStaffId(staff.getJobNo());
			}if (requestCode == 2) {
				mSlvPartakeStaffNames.setTextContent(data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME"));
				currentEvents.setPartakeStaffIds(data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB"));
			}
			if (requestCode == 3) {
				reloadEvent();
			}
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Mode 1 gets edit and delete, modes 2 and 3 get save, and any other mode gets no extra
		// items.
		if(progressParams.getType() == 1){
			inflater.inflate(R.menu.menu_alter_delete, menu);
		}
		if(progressParams.getType() == 2||progressParams.getType() == 3){
			inflater.inflate(R.menu.menu_confirm_no_icon_save, menu);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if(item.getItemId() == R.id.menu_item_delete){
			confirmDelete();
		}else if (item.getItemId() == R.id.menu_item_confirm) {
			saveEvent();
		}else if (item.getItemId() == R.id.menu_item_alter) {
			// Edit opens a new screen in mode 3 with the current record and request code 3; an OK
			// return makes onActivityResult reload this record from the server.
			BaseVolleyActivity.newInstance(this, ProgressNoteDetailActivity.class, new ProgressNoteParams(3, currentEvents, null), 3);
		}else{
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	/**
	 * Deletion runs only after the user confirms; cancelling does nothing.
	 */
	protected void confirmDelete() {
		DialogUtil.showDialog(mActivity, BaseConfirmDialogFragment.newInstance("是否确认删除?").setCallBack(new BaseConfirmDialogFragment.CallBack() {
			@Override
			public void select() {
				deleteEvent();
			}
			@Override
			public void selectCancle() {
			}
		}), "");
	}
	/**
	 * The server reports success as result 1. On success this screen finishes with RESULT_OK;
	 * otherwise it stays open with a failure toast. A network error only closes the progress
	 * dialog.
	 */
	private void deleteEvent(){
		String url=ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEvents/delForMobile.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		mParams.put("id", currentEvents.getId());
		MyUtils.showProgressDialog(mActivity, "正在删除");
		mActivity.volleyPost(url, mParams.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.dismissProgressDialog();
			}

			@Override
			public void onVolleyResponse(String result) throws JSONException {
				MyUtils.dismissProgressDialog();
				Gson gson = new Gson();
				Base message = gson.fromJson(result, Base.class);
				if (message.getResult() != 1) {
					ToastUtil.show("删除失败!");
				}else{
					ToastUtil.show("删除成功!");
					mActivity.setResult(Activity.RESULT_OK);
					mActivity.finish();
				}
			}
		});
	}

	/**
	 * Refetches the record by id after an edit. A null data field leaves both the form and the
	 * activity result as they were.
	 */
	private void reloadEvent(){
		String url=ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEvents/getForMobile.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		mParams.put("id", currentEvents.getId());
		MyUtils.showProgressDialog(mActivity);
		mActivity.volleyPost(url, mParams.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.dismissProgressDialog();
			}

			@Override
			public void onVolleyResponse(String result) throws JSONException {
				MyUtils.dismissProgressDialog();
				ProjectStageEvents projectEvent;
				Gson gson = new Gson();
				BaseOriginal projectEventF=gson.fromJson(result, new TypeToken<BaseOriginal<ProjectStageEvents>>(){}.getType());
				if(projectEventF.getData()!=null){
					// RESULT_OK is set without finishing, so the opening screen still receives it
					// when the user leaves later.
					mActivity.setResult(Activity.RESULT_OK);
					projectEvent=(ProjectStageEvents)projectEventF.getData();
					currentEvents=projectEvent;
					fillForm(currentEvents);
				}
			}
		});
	}
	private void saveEvent() {
		// Date, place, charge person and content are required, while remark, participants and
		// attachments are optional. A failed check shows a toast and sends nothing.
		if(MyViewUtil.hasEmpty(new SingleLineView[]{mSlvHDate,mSlvHPlace,mSlvChargeStaffName,mSlvHDesc})){
			ToastUtil.show("请核查数据是否填写完整、正确！");
			return;
		}
		String url=ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEvents/saveForMobile.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		// Modes 2 and 3 share this call. Mode 2 sends the UUID assigned in initData, which is also
		// the mainId of any attachments already registered.
		mParams.put("id", currentEvents.getId());
		mParams.put("chargeStaffId", currentEvents.getChargeStaffId());
		mParams.put("chargeStaffName", mSlvChargeStaffName.getTextContent());
		mParams.put("hdate", mSlvHDate.getTextContent());
		mParams.put("hdesc", mSlvHDesc.getTextContent());
		mParams.put("hplace", mSlvHPlace.getTextContent());
		mParams.put("partakeStaffIds", currentEvents.getPartakeStaffIds());
		mParams.put("partakeStaffNames", mSlvPartakeStaffNames.getTextContent());
		// Registration date and name are read from their views, while the registrant id comes from
		// the record.
		mParams.put("regDate", mSlvRegDate.getTextContent());
		mParams.put("regStaffId", currentEvents.getRegStaffId());
		mParams.put("regStaffName", mSlvRegStaffName.getTextContent());
		mParams.put("remark", mSlvRemark.getTextContent());
		mParams.put("stageCode", currentEvents.getStageCode());
		mParams.put("stageName", currentEvents.getStageName());
		MyUtils.showProgressDialog(mActivity, "正在保存");
		// Success is result 1, as in deleteEvent; on success the screen finishes with RESULT_OK.
		mActivity.volleyPost(url, mParams.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.dismissProgressDialog();
			}
			@Override
			public void onVolleyResponse(String result) throws JSONException {
				MyUtils.dismissProgressDialog();
				Gson gson = new Gson();
				Base message = gson.fromJson(result, Base.class);
				if (message.getResult() != 1) {
					ToastUtil.show("保存失败!");
				}else{
					ToastUtil.show("保存成功!");
					mActivity.setResult(Activity.RESULT_OK);
					mActivity.finish();
				}
			}
		});
	}
	/**
	 * Fire-and-forget delete by attachment id. Both callbacks are empty and ifToastError returns
	 * false, so neither success nor failure is shown.
	 */
	private void deleteAttachment(String id) {
		String url=ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEventsFilesub/del.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		mParams.put("id", id);
		mActivity.volleyPost(url, mParams.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
			}
			@Override
			public void onVolleyResponse(String result) throws JSONException {
			}
			@Override
			public boolean ifToastError() {
				return false;
			}
		});
	}
	/**
	 * Registers one uploaded file against the current record id, with the signed-in user and
	 * today's date as registrant. On a network error it shows a toast and removes the matching
	 * row.
	 */
	private void saveAttachment(final String attachmentId,String filePath,String fileType){
		String url=ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectStageEvent/projectStageEventsFilesub/save.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		mParams.put("id", attachmentId);
		mParams.put("mainId", currentEvents.getId());
		mParams.put("filePath", filePath);
		mParams.put("fileName", FileUtil.getFileName(filePath));
		mParams.put("fileType", fileType);
		mParams.put("regDate", MyDateUtil.formatDate(new Date()));
		mParams.put("regStaffId", mCurrentUser.getJobNumber());
		mParams.put("regStaffName", mCurrentUser.getRealName());
		mActivity.volleyPost(url, mParams.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
				ToastUtil.show("附件保存失败!");
				// The row is added by the caller after this post is queued, so it exists by the
				// time the error arrives through the callback. The gallery is searched first, then
				// the file list, and a row that is not found is simply skipped.
				View row = mLlGallery.findViewWithTag(attachmentId);
				if (row == null) {
					row = mLlFile.findViewWithTag(attachmentId);
				}
				if (row != null) {
					((ViewGroup) row.getParent()).removeView(row);
				}
			}
			@Override
			public void onVolleyResponse(String result) throws JSONException {
			}
			@Override
			public boolean ifToastError() {
				return false;
			}
		});
	}
}
