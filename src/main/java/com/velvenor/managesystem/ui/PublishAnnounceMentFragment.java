/*
 * Lets the user fill in a new announcement and either save it as a draft or save it and then start
 * its workflow. onCreate makes a random UUID as the record id, and both server calls send it, so
 * the workflow call in openCategoryPicker acts on the record just saved. Both menu actions check
 * the same four inputs in the same order, confirm in a dialog, and call saveAnnounce with 5 for
 * save or 6 for submit. On result "1", status 5 closes the screen with RESULT_OK, while status 6
 * goes on to openCategoryPicker, which closes the screen once that call also returns "1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class PublishAnnounceMentFragment extends PublishAnnounceBaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.publishAnnounce);
		// 产生一个主键
		relatedRecordId = UUID.randomUUID().toString();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_save_submit, menu);
		// The item at index 1 of menu_save_submit is given the save-and-submit label.
		MenuItem menuItem = menu.getItem(1);
		menuItem.setTitle(R.string.saveAndSubmit);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}

			break;
		case R.id.menu_item_save:// 点击保存..只是保存.状态不变
			// Checks run as type, title, content, then keywords; break leaves the switch at the
			// first empty one, so only its toast shows and no dialog opens.
			if (TextUtils.isEmpty(announceTypeView.getTextContent().trim())) {// 闻类别
				ToastUtil.show(R.string.chooseKnowLedgeType);
				break;
			}
			if (TextUtils.isEmpty(announceTitleView.getTextContent().trim())) {// 闻标题
				ToastUtil.show(R.string.chooseAnnounceTitle);
				break;
			}

			if (TextUtils.isEmpty(announceIntroductionView.getTextContent()
					.trim())) {// 文内容
				ToastUtil.show(R.string.conpleteAnnounceIntro);
				break;
			}
			if (TextUtils.isEmpty(keyWordsView.getTextContent().trim())) {// 键字
				ToastUtil.show(R.string.inputKeyWords);
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.restart_title);
			builder.setMessage(R.string.ifSureSave);
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Both paths send dataStatus "new"; the number 5 or 6 only chooses
							// what happens after a successful save.
							saveAnnounce(5);
						}
					});
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			break;
		case R.id.menu_item_submit:// 点击提交..
			if (TextUtils.isEmpty(announceTypeView.getTextContent().trim())) {// 闻类别
				ToastUtil.show(R.string.chooseKnowLedgeType);
				break;
			}
			if (TextUtils.isEmpty(announceTitleView.getTextContent().trim())) {// 闻标题
				ToastUtil.show(R.string.chooseAnnounceTitle);
				break;
			}

			if (TextUtils.isEmpty(announceIntroductionView.getTextContent()
					.trim())) {// 文内容
				ToastUtil.show(R.string.conpleteAnnounceIntro);
				break;
			}
			if (TextUtils.isEmpty(keyWordsView.getTextContent().trim())) {// 键字
				ToastUtil.show(R.string.inputKeyWords);
				break;
			}
			AlertDialog.Builder builderSubmit = new AlertDialog.Builder(getActivity());
			builderSubmit.setTitle(R.string.restart_title);
			builderSubmit.setMessage(R.string.cannotEdit);
			builderSubmit.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Status 6 saves first and then starts the workflow from the response
							// handler.
							saveAnnounce(6);
						}
					});
			builderSubmit.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builderSubmit.create().show();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void saveAnnounce(final int status) {
		// This progress dialog stays up until a response handler dismisses it or shows another
		// dialog.
		MyUtils.showDialog(getActivity(), R.string.loadingSave);

		String url = ApiConst
				.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/saveMobileAnnouncementInfo.ht");
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		mParams.put("id", relatedRecordId);
		mParams.put("type", "mobile");// 标识来源于手机

		// 认知类型
		mParams.put("docKindName", selectedCategoryName);// 类别名称
		mParams.put("docKindCode", selectedCategoryAttrs);// 类别编码
		// 其他数据.
		if (!TextUtils.isEmpty(keyWordsView.getTextContent().trim())) {
			mParams.put("docKeyWords", keyWordsView.getTextContent().trim());
		}

		mParams.put("noticeTitle", announceTitleView.getTextContent().trim());
		mParams.put("dataNoticeBegin", "");
		mParams.put("dataNoticeEnd", "");
		mParams.put("ckEditor", announceIntroductionView.getTextContent().trim());
		if (!TextUtils.isEmpty(otherRemarkView.getTextContent().trim())) {// 其他.
			mParams.put("remark", otherRemarkView.getTextContent().trim());
		}

		// 添加共有参数
		mParams.put("memberCode", memberCode);// 登录用户
		mParams.put("dataStatus", "new");// 数据状态
		mParams.put("systemIndex", "5");
		mParams.put("ifRemindReader", "F");// 是否提醒读者
		// The original file name sent to the server is taken from the uploaded path by
		// FileUtil.getFileName.
		mParams.put("filePath", uploadedFilePath);// 文件路径
		String fileName = FileUtil.getFileName(uploadedFilePath);
		mParams.put("fileOriginalName", fileName);// 原始名称

		volleyActivity.volleyPost(url, mParams.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.showDialog(getActivity(), R.string.save_failure);
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				SuccessMessage successMessage = new Gson().fromJson(response,
						SuccessMessage.class);
				String result = successMessage.getResult();
				String message = successMessage.getMessage();
				// Result "1" means success; for "0", the server's message is shown in a dialog.
				if ("1".equalsIgnoreCase(result)) {
					if (5 == status) {// 保存然后退出.
						ToastUtil.show(message);
						MyUtils.dismissDialog();
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					} else if (6 == status) {// 提交之后启动流程.
						// On submit the progress dialog is left up here; openCategoryPicker
						// replaces it with the start-workflow message.
						openCategoryPicker();
					}

				}
				if ("0".equalsIgnoreCase(result)) {
					MyUtils.showDialog(getActivity(), message);
				}
			}
		});
	}

	// 启动流程, 正式提交.
	private void openCategoryPicker() {
		MyUtils.showDialog(getActivity(), R.string.loadingStart);
		String url = ApiConst
				.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/run.ht");

		HashMap<String, String> params = new HashMap<String, String>();

		// The workflow request sends only isList "1" and the record id from onCreate.
		params.put("isList", "1");
		params.put("id", relatedRecordId);

		volleyActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				// The progress dialog is dismissed before the reply is parsed.
				MyUtils.dismissDialog();
				SuccessMessage successMessage = new Gson().fromJson(response,
						SuccessMessage.class);
				String result = successMessage.getResult();
				String message = successMessage.getMessage();
				if ("1".equalsIgnoreCase(result)) {
					ToastUtil.show(message);
					MyUtils.dismissDialog();
					// RESULT_OK tells PublishAnnounceListFragment to reload its list.
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if ("0".equalsIgnoreCase(result)) {
					MyUtils.showDialog(getActivity(), message);
					MyUtils.showDialog(getActivity(), message);
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.showDialog(getActivity(), R.string.startFolwFail);
				LogUtil.log("error===" + error);
			}

		});
		LogUtil.log("params===" + params);
	}
}
