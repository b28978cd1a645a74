/*
 * Shows one knowledge-base record for viewing or editing, or a blank form when no record is
 * passed, and sends changes to the server. The record and a video-source flag come in through the
 * arguments set by create(). onCreate copies the record's id, kind code, attachment paths and
 * status into fields, or makes a random UUID id for a new record. onCreateView binds the views and
 * fillViews fills them. Menu items run saveDocument, submitStatus or deleteDocument, which all
 * post through the host activity's volleyPost. Attachment slots 1 to 4 pick a file with the slot
 * number as request code, upload it under recordId and keep the returned server path for the next
 * save.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.Knowledgebasemanagement;
import com.velvenor.managesystem.entity.SimpleWebViewParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

public class KnowledgeBaseDetailFragment extends BaseFragment
{
	private final int defaultType = 5;

	@BindView(R.id.et_docKeyWords)
	EditText etDocKeyWords;
	@BindView(R.id.et_title)
	EditText etTitle;
	@BindView(R.id.tv_filePath1)
	TextView tvFilePath1;
	@BindView(R.id.tv_filePath2)
	TextView tvFilePath2;
	@BindView(R.id.tv_filePath3)
	TextView tvFilePath3;
	@BindView(R.id.tv_pics)
	TextView tvPics;
	@BindView(R.id.tv_regStaffName)
	TextView tvRegStaffName;
	@BindView(R.id.tv_filePath4)
	TextView tvFilePath4;
	@BindView(R.id.tv_checkStaffName)
	TextView tvCheckStaffName;
	@BindView(R.id.tv_checkDate)
	TextView tvCheckDate;
	@BindView(R.id.tv_regDate)
	TextView tvRegDate;
	@BindView(R.id.iv_filePath1)
	ImageView ivFilePath1;
	@BindView(R.id.iv_filePath2)
	ImageView ivFilePath2;
	@BindView(R.id.iv_filePath3)
	ImageView ivFilePath3;
	@BindView(R.id.iv_filePath4)
	ImageView ivFilePath4;
	@BindView(R.id.tv_docKindName)
	TextView tvDocKindName;
	@BindView(R.id.ll_checkInfo)
	LinearLayout llCheckInfo;
	@BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_primaryCoverage)
	WebView wvPrimaryCoverage;
	@BindView(R.id.et_primaryCoverage)
	EditText etPrimaryCoverage;
	@BindView(R.id.et_remark)
	EditText etRemark;
	@BindView(R.id.card_view)
	CardView cardView;
	@BindView(R.id.rl_video)
	RelativeLayout rlVideo;
	@BindView(R.id.iv_video)
	ImageView ivVideo;
	@BindView(R.id.bt_video)
	ImageView btVideo;

	/**
	 * Null means a new record. fillViews, the click handlers and submitStatus all branch on or
	 * read this, and it is never reassigned after onCreate.
	 */
	private Knowledgebasemanagement knowledgeBase;
	private CurrentUser currentUser;
	/**
	 * Holds the loaded record's id, or a fresh UUID for a new record. It is sent as id on save and
	 * status changes, as ids on delete, and with every upload, so uploads and the first save share
	 * one id.
	 */
	private String recordId;
	/**
	 * Starts from the loaded record and is replaced by the category picker result for request code
	 * 5. saveDocument sends it as docKindCode.
	 */
	private String docKindCode;
	/**
	 * Compared case-insensitively with submit, publish and cancel to make the form read-only. Any
	 * other value, including null, leaves it editable.
	 */
	private String dataStatus;

	/**
	 * The four attachment paths start empty for a new record and take the record's values
	 * otherwise, which may be null. A successful upload overwrites the matching field, and
	 * saveDocument sends all four.
	 */
	private String filePath1 = "";
	private String filePath2 = "";
	private String filePath3 = "";
	private String filePath4 = "";
	/**
	 * Set by casting the host activity in onCreate, so the fragment must be hosted by a
	 * BaseVolleyActivity or that cast throws.
	 */
	private BaseVolleyActivity activity;
 	private String videoSource;
	private ImageLoader imageLoader;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.knowledgebase);
		activity = (BaseVolleyActivity) getActivity();
		currentUser = CurrentUser.newInstance(getActivity());
		// This key and the video key below must match the ones written in create().
		knowledgeBase = (Knowledgebasemanagement) getArguments()
			.getSerializable("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_CONTENT");
		videoSource = getArguments().getString("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_VIDEO");
		imageLoader = RequestManager.getImageLoader();
		if (null != knowledgeBase)
		{
			recordId = knowledgeBase.getId();
			docKindCode = knowledgeBase.getDocKindCode();
			filePath1 = knowledgeBase.getFilepath1();
			filePath2 = knowledgeBase.getFilepath2();
			filePath3 = knowledgeBase.getFilepath3();
			filePath4 = knowledgeBase.getFilepath4();
			dataStatus = knowledgeBase.getDataStatus();
		}
		else
		{
			// A new record gets its id here, before any save, so that files uploaded before the
			// first save are tied to the same id that save then sends.
			recordId = UUID.randomUUID().toString();
		}
	}

	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_knowledge_base, container, false);
		ButterKnife.bind(this, v);
		// fillViews reads the bound views, so it must run after ButterKnife.bind.
		fillViews();
		return v;
	}

	public void fillViews()
	{
		// New record: the check section is hidden, and the registrant is prefilled with the
		// current user's real name and today's date.
		if (null == knowledgeBase)
		{
			llCheckInfo.setVisibility(View.GONE);
			tvRegStaffName.setText(currentUser.getRealName());
			tvRegDate.setText(MyDateUtil.formatDate(new Date()));
		}
		else
		{
			// The pictures link shows only when at least one of paths 1 to 3 is non-empty. Path 4
			// is not counted here or in the list below.
			tvPics.setVisibility(hasFilePath(knowledgeBase) ? View.VISIBLE : View.GONE);
			tvPics.setOnClickListener(new View.OnClickListener()
			{
				 @Override public void onClick(View v)
				{
					if (knowledgeBase != null)
					{
						// Paths are read from the record as loaded, not from the filePath fields,
						// so uploads made in this session do not change the list. Empty slots are
						// skipped while keeping the 1, 2, 3 order, and the pager opens at index 0.
						ArrayList<String> list = new ArrayList<>();
						if (!MyStringUtil.isEmpty(knowledgeBase.getFilepath1()))
						{
							list.add(knowledgeBase.getFilepath1());
						}
						if (!MyStringUtil.isEmpty(knowledgeBase.getFilepath2()))
						{
							list.add(knowledgeBase.getFilepath2());
						}
						if (!MyStringUtil.isEmpty(knowledgeBase.getFilepath3()))
						{
							list.add(knowledgeBase.getFilepath3());
						}
						if (list.size() == 0)
						{
							return;
						}
						Intent intent = new Intent(getActivity(), PicturePagerActivity.class);
						intent.putStringArrayListExtra(PicturePagerFragment.EXTRA_URL_LIST, list);
						intent.putExtra(PicturePagerFragment.EXTRA_POSITION, 0);
						startActivity(intent);
					}
				}
			});
			mTvTitle.setText(knowledgeBase.getTitle());
			mTvName.setText(knowledgeBase.getDocKindName());
            // The header date uses MyDateUtil.format with yyyy-MM-dd, while the registration field
            // below uses parseDate and formatDate.
            mTvDate.setText(MyDateUtil.format(MyDateUtil.toDate(knowledgeBase.getRegDate())
				, "yyyy-MM-dd"));
			tvDocKindName.setText(knowledgeBase.getDocKindName());
			etDocKeyWords.setText(knowledgeBase.getDocKeyWords());
			etTitle.setText(knowledgeBase.getTitle());
			// The stored HTML is shown as styled text for editing. saveDocument turns it back with
			// Html.toHtml, so the markup makes a round trip through Spanned rather than staying as
			// raw text.
			etPrimaryCoverage.setText(Html.fromHtml(knowledgeBase.getPrimaryCoverage()));
			String html = MyUtils.wrapHtml(knowledgeBase.getPrimaryCoverage());
			// The same HTML, wrapped by wrapHtml, is loaded with the API base URL as the base, so
			// relative links and images resolve against the server.
			wvPrimaryCoverage
				.loadDataWithBaseURL(ApiConst.getBaseUrl(), html, "text/html", "utf-8", null);
			etRemark.setText(knowledgeBase.getRemark());
			tvRegStaffName.setText(knowledgeBase.getRegStaffName());
			tvRegDate.setText(MyDateUtil.formatDate(MyDateUtil.parseDate(knowledgeBase.getRegDate())));
			tvCheckStaffName.setText(knowledgeBase.getCheckStaffName());
			tvCheckDate.setText(knowledgeBase.getCheckDate());
			// These labels show the original file names, while clicks on them download by the
			// stored path.
			tvFilePath1.setText(knowledgeBase.getFileoriginalname1());
			tvFilePath2.setText(knowledgeBase.getFileoriginalname2());
			tvFilePath3.setText(knowledgeBase.getFileoriginalname3());
			tvFilePath4.setText(knowledgeBase.getFileoriginalname4());

			// Once a record is submitted, published or cancelled, the inputs are disabled and the
			// attachment pick buttons are hidden.
			if ("submit".equalsIgnoreCase(dataStatus) || "publish".equalsIgnoreCase(dataStatus) || "cancel".equalsIgnoreCase(dataStatus))
			{
				tvDocKindName.setEnabled(false);
				etDocKeyWords.setEnabled(false);
				etTitle.setEnabled(false);
				etPrimaryCoverage.setEnabled(false);
				etRemark.setEnabled(false);
				ivFilePath1.setVisibility(View.GONE);
				ivFilePath2.setVisibility(View.GONE);
				ivFilePath3.setVisibility(View.GONE);
				ivFilePath4.setVisibility(View.GONE);
			}
			// listFlag hides the video area. videoFlag together with a non-empty video path shows
			// it. Any other value leaves the area as the layout sets it.
			if (KnowledgeBaseListFragment.listFlag.equalsIgnoreCase(videoSource))
			{
				rlVideo.setVisibility(View.GONE);
			}
			if (KnowledgeBaseListFragment.videoFlag.equalsIgnoreCase(videoSource) && !TextUtils
				.isEmpty(knowledgeBase.getVideoPath()))
			{
				rlVideo.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(knowledgeBase.getVideoCoverPath()))
				{
					loadVideoCover(knowledgeBase.getVideoCoverPath(), ivVideo);
				}
				else
				{
					ivVideo.setImageResource(R.drawable.fail_pic);
				}

				// The path is checked again at click time. The video then opens in
				// SimpleWebViewActivity at the URL built by ApiConst.getVideoUrl, with request
				// code 0.
				btVideo.setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						if (null != knowledgeBase && !MyStringUtil.isEmpty(knowledgeBase
							.getVideoPath()))
						{
							BaseVolleyActivity.newInstance(KnowledgeBaseDetailFragment.this, SimpleWebViewActivity.class
								, new SimpleWebViewParams()
								.setTitle(getString(R.string.videoPlay))
								.setUrl(ApiConst.getVideoUrl(knowledgeBase.getVideoPath()))
								.setLoadUrl(true)
								.setShowLoadingDialog(true), 0);
						}
						else
						{
							ToastUtil.show(R.string.hintNoVideoPath);
						}
					}
				});
			}
		}
	}
	private boolean hasFilePath(Knowledgebasemanagement knowledgebasemanagement)
	{
         // Null-safe: true when any of paths 1 to 3 is non-empty. For example, only filepath3 set
         // gives true, and only filepath4 set gives false.
         return knowledgebasemanagement != null && (
              !MyStringUtil.isEmpty(knowledgebasemanagement.getFilepath1())||
                 !MyStringUtil.isEmpty(knowledgebasemanagement.getFilepath2())||
                  !MyStringUtil
               .isEmpty(knowledgebasemanagement.getFilepath3()));
    }

	/**
	 * Turns the stored path into a full URL with getImageUrl and loads it with Volley's
	 * ImageLoader. fail_pic serves as both the placeholder and the error image, and an empty url
	 * shows fail_pic without a request.
	 */
	private void loadVideoCover(String url, ImageView imageView)
	{
		if (!TextUtils.isEmpty(url))
		{
			imageView.setVisibility(View.VISIBLE);
			String realUrl = ApiConst.getImageUrl(url);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.fail_pic, R.drawable.fail_pic);
			imageLoader.get(realUrl, listener);
		}
		else
		{
			imageView.setImageResource(R.drawable.fail_pic);
		}
	}

	 @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		// Stays true for every item handled here. Unknown ids fall through to super.
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_save:
				if (validateInput())
				{
					// Type 3 only saves and closes. Type 5 saves and then sends the submit status
					// from the save response.
					saveDocument(3);
				}
				break;
			case R.id.menu_item_submit:
				if (validateInput())
				{
					saveDocument(5);
				}
				break;
			case R.id.menu_item_delete:
				// Delete runs with no input check and no confirmation step.
				deleteDocument();
				break;
			case R.id.menu_item_cancel:
				submitStatus("cancel");
				break;
			case R.id.menu_item_checked:
				submitStatus("publish");
				break;
			case R.id.menu_item_newback:
				submitStatus("newback");
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	private void submitStatus(final String status)
	{
		// Posts the record id and the new status. For newback and cancel it also sends the check
		// staff of the loaded record, so those two paths need knowledgeBase to be non-null.
		String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/knowledgebasemanagement/submit1.ht");
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("id", recordId);
		paramsMap.put("dataStatus", status);
		if ("newback".equalsIgnoreCase(status) || "cancel".equalsIgnoreCase(status))
		{
			paramsMap.put("checkStaffId", knowledgeBase.getCheckStaffId());
			paramsMap.put("checkStaffName", knowledgeBase.getCheckStaffName());
		}
		// The loading dialog is dismissed in the shared response handler from
		// createVolleyResponse.
		MyUtils.showDialogLoading(getActivity());
		activity.volleyPost(url, paramsMap, createVolleyResponse());
	}

	private void deleteDocument()
	{
		String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/knowledgebasemanagement/del.ht");
		HashMap<String, String> paramsMap = new HashMap<>();
		// The delete endpoint takes the id under the key ids, not id.
		paramsMap.put("ids", recordId);
		MyUtils.showDialogLoading(getActivity());
		activity.volleyPost(url, paramsMap, createVolleyResponse());
	}

	/**
	 * Shared by status changes and delete. A result of "1" shows a success toast, sets RESULT_OK
	 * and closes the activity. Any other result, a null result or a parse exception shows the
	 * failure toast and leaves the screen open.
	 */
	private VolleyResponse createVolleyResponse()
	{
		return new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				MyUtils.dismissDialog();
				try
				{
					Gson gson = new Gson();
					SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
					if (successMessage.getResult().equals("1"))
					{
						ToastUtil.show(R.string.success_operation);
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
					else
					{
						ToastUtil.show(R.string.failure_operation);
					}
				}
				catch (Exception e)
				{
					LogUtil.logError("error", e);
					ToastUtil.show(R.string.failure_operation);
				}
			}
		};
	}

	/**
	 * Posts every form field plus the four attachment paths. The type decides what happens after a
	 * successful save: 3 closes the screen and 5 chains a submit.
	 */
	private void saveDocument(final int type)
	{
		String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/knowledgebasemanagement/appSave.ht");
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("id", recordId);
		paramsMap.put("docKindCode", docKindCode);
		paramsMap.put("title", etTitle.getText().toString());
		paramsMap.put("docKeyWords", etDocKeyWords.getText().toString());
		paramsMap.put("filepath1", filePath1);
		paramsMap.put("filepath2", filePath2);
		paramsMap.put("filepath3", filePath3);
		paramsMap.put("filepath4", filePath4);
		// The rich text is turned back into HTML so the server receives the same format that
		// fillViews reads.
		paramsMap.put("primaryCoverage", Html.toHtml(etPrimaryCoverage.getText()));
		paramsMap.put("remark", etRemark.getText().toString());

		MyUtils.showDialogLoading(getActivity());
		activity.volleyPost(url, paramsMap, new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				MyUtils.dismissDialog();
				try
				{
					Gson gson = new Gson();
					SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
					if (successMessage.getResult().equals("1"))
					{
						// For type 5 the save's dialog has already been dismissed. submitStatus
						// shows a new one, and only its response closes the activity.
						if (3 == type)
						{
							ToastUtil.show(R.string.success_operation);
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}
						if (5 == type)
						{
							// after saving, mark the record as submitted
							submitStatus("submit");
						}
					}
					else
					{
						ToastUtil.show(R.string.failure_operation);
					}
				}
				catch (Exception e)
				{
					LogUtil.logError("error", e);
					ToastUtil.show(R.string.failure_operation);
				}
			}
		});
	}

	/**
	 * Code 5 opens the category picker with TYPE_STAFF; any other code opens a confirm dialog with
	 * uploadHint. In this class it is only called with 5. setTargetFragment ties the dialog to
	 * this fragment with that code, and onActivityResult reads the chosen category for code 5.
	 */
	private void showFileDialog(int requestCode)
	{
		FragmentManager fragmentManager = getFragmentManager();
		DialogFragment dialogFragment;
		if (5 == requestCode)
		{
			dialogFragment = PublishKnowledgeTypeDialogFragment
				.newInstance(PublishKnowledgeTypeDialogFragment.TYPE_STAFF);
		}
		else
		{
			dialogFragment = BaseConfirmDialogFragment
				.newInstance(R.string.uploadHint);
		}

		dialogFragment.setTargetFragment(this, requestCode);
		dialogFragment.show(fragmentManager, "");
	}

	/**
	 * Factory that packs the record, which may be null for a new one, and the video flag under the
	 * keys that onCreate reads.
	 */
	public static KnowledgeBaseDetailFragment create(Knowledgebasemanagement knowledgeBase, String videoSource)
	{
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_CONTENT", knowledgeBase);
		args.putString("com.velvenor.managesystem.ui.KnowledgeBaseDetailFragment.EXTRA_VIDEO", videoSource);

		KnowledgeBaseDetailFragment fragment = new KnowledgeBaseDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick
	public void onClick(View view)
	{
		// The category label opens the picker. Each tv_filePath downloads its slot, but only for
		// an existing record. Each iv_filePath picks a file for slot n, with n as the request
		// code.
		switch (view.getId())
		{
			case R.id.tv_docKindName:
				showFileDialog(5);
				break;
			case R.id.tv_filePath1:
				if (knowledgeBase != null)
				{
					downloadFile(knowledgeBase.getFilepath1());
				}
				break;
			case R.id.iv_filePath1:
				chooseFile(1);
				break;
			case R.id.tv_filePath2:
				if (knowledgeBase != null)
				{
					downloadFile(knowledgeBase.getFilepath2());
				}
				break;
			case R.id.iv_filePath2:
				chooseFile(2);
				break;
			case R.id.tv_filePath3:
				if (knowledgeBase != null)
				{
					downloadFile(knowledgeBase.getFilepath3());
				}
				break;
			case R.id.iv_filePath3:
				chooseFile(3);
				break;
			case R.id.tv_filePath4:
				if (knowledgeBase != null)
				{
					downloadFile(knowledgeBase.getFilepath4());
				}
				break;
			case R.id.iv_filePath4:
				chooseFile(4);
				break;
			default:
				break;
		}
	}

	private void downloadFile(String url)
	{
		// A null or empty url is ignored. The download dialog is shown through the activity's
		// support fragment manager.
		if(!TextUtils.isEmpty(url)){
			ExtraDownLoadDialogFragment dialogFragment = ExtraDownLoadDialogFragment.newInstance("", url);
			dialogFragment.show(getActivity().getSupportFragmentManager(), "");
		}


	}

	/**
	 * Checks category, then keywords, then title, and shows a toast only for the first empty one.
	 * It returns true only when all three are non-empty; content and remark are not required.
	 */
	private boolean validateInput()
	{
		boolean result = false;
		if (TextUtils.isEmpty(tvDocKindName.getText().toString()))
		{
			ToastUtil.showMessage("请选择知识库类别");
		}
		else if (TextUtils.isEmpty(etDocKeyWords.getText().toString()))
		{
			ToastUtil.showMessage("请填写关键字");
		}
		else if (TextUtils.isEmpty(etTitle.getText().toString()))
		{
			ToastUtil.showMessage("请填写标题");
		}
		else
		{
			result = true;
		}
		return result;
	}

	/**
	 * One instance per upload, bound to a slot number and the label to update. On success it
	 * stores the server path in the matching filePath field.
	 */
	private class myUpLoadHandler extends AsyncHttpResponseHandler
	{
		private int fileIndex;
		private TextView targetView;

		public myUpLoadHandler(int fileIndex, TextView targetView)
		{
			this.fileIndex = fileIndex;
			this.targetView = targetView;
		}

		@Override public void onStart()
		{
			// Shows the loading dialog when the upload starts. Both onFailure and onSuccess
			// dismiss it.
			MyUtils.showDialogLoading(getActivity());
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
		{
			MyUtils.dismissDialog();
			ToastUtil.show(R.string.fileUploadFailure);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
		{
			MyUtils.dismissDialog();
			LogUtil.log("responseBody==" + new String(responseBody));

			try
			{
				Gson gson = new Gson();
				// On result "1" the message field holds the stored server path, which becomes both
				// the label text (by file name) and the slot's path.
				SuccessMessage message = gson.fromJson(new String(responseBody), SuccessMessage.class);

				// A null parse, for example from an empty body, shows wrong_data and then falls
				// into the else branch below, which adds no toast because message is null.
				if (message==null)
				{
					MyUtils.dismissDialog();
					ToastUtil.show(R.string.wrong_data);
				}
				if (message!=null&&message.getResult()!=null&&message.getResult().equals("1"))
				{
					ToastUtil.show(R.string.fileUploadSuccess);
					String selcurFile = message.getMessage();
					targetView.setText(FileUtil.getFileName(selcurFile));
					// Indexes 1 to 4 map to filePath1 to filePath4. Any other index only updates
					// the label.
					switch (fileIndex)
					{
						case 1:
							filePath1 = selcurFile;
							break;
						case 2:
							filePath2 = selcurFile;
							break;
						case 3:
							filePath3 = selcurFile;
							break;
						case 4:
							filePath4 = selcurFile;
							break;
						default:
					}
					LogUtil.log("selcurFile==" + selcurFile);
				}
				else
				{
					MyUtils.dismissDialog();
					if (null != message)
					{
						ToastUtil.showMessage(message.getMessage());
					}
				}
			}
			catch (JsonSyntaxException | Resources.NotFoundException e)
			{
				e.printStackTrace();
				ToastUtil.show(R.string.fileUploadFailure);
			}

		}
	}

	/**
	 * Opens a chooser for any openable file type. The request code is the slot number, 1 to 4, and
	 * onActivityResult routes it to the matching upload.
	 */
	private void chooseFile(int requestCode)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		Intent chooser = Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
		startActivityForResult(chooser, requestCode);
	}

	/**
	 * Resolves the returned content URI to a local path with FileUtil.getPath. If that gives null
	 * it shows a toast and returns "", which uploadFile then ignores.
	 */
	private String getFilePath(Intent data)
	{
		String path = FileUtil.getPath(getActivity(), data.getData());
		File file = null;
		if (path != null)
		{
			file = new File(path);
		}
		String selcurFile;
		if (file == null)
		{
			Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
			selcurFile = "";
		}
		else
		{
			selcurFile = file.getAbsolutePath();
		}
		return selcurFile;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		// Only RESULT_OK is handled, so a cancelled pick changes nothing. super is also called
		// only on this path.
		if (resultCode == Activity.RESULT_OK)
		{
			if(requestCode == 5)
			{
				// The picked category's id becomes docKindCode and its name fills tvDocKindName,
				// which is what validateInput checks.
				CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				docKindCode = customerDialog.getId();
				tvDocKindName.setText(customerDialog.getName());
			}
			// 以下为附件选择
			if (requestCode == 1)
			{
				uploadFile(getFilePath(data), 1, tvFilePath1);
			}
			if (requestCode == 2)
			{
				uploadFile(getFilePath(data), 2, tvFilePath2);
			}
			if (requestCode == 3)
			{
				uploadFile(getFilePath(data), 3, tvFilePath3);
			}
			if (requestCode == 4)
			{
				uploadFile(getFilePath(data), 4, tvFilePath4);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * An empty path is skipped. Otherwise the file goes to the fileUpload endpoint with the
	 * knowledge-base placeholder and recordId, and myUpLoadHandler updates the slot.
	 */
	private void uploadFile(String selcurFile, int fileIndex, TextView textView)
	{
		if (!TextUtils.isEmpty(selcurFile))
		{
			FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
			String filePlaceHolder = "intelligentFarmbyWJ.knowledge_base_management";
			fileNetWorkUtil
				.upload(selcurFile, "/Util/FileDownUploadController/fileUpload.ht"
					, filePlaceHolder, recordId, new myUpLoadHandler(fileIndex, textView), false);
		}
	}
}
