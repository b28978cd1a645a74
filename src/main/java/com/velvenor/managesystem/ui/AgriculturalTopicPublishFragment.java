/*
 * Lets the user write a new forum topic, or a question to one expert, and optionally attach a file
 * to it. The add-file button opens a file dialog whose result sets or clears filePath in
 * onActivityResult. The reply menu item checks that title and content are filled, then saveTopic
 * posts the record under a freshly made mainId. On success the attachment, if any, is uploaded
 * against that same mainId, and the screen closes with RESULT_OK. The topicSaved and mainId fields
 * are shared between these steps, so a later tap after a failed upload re-sends only the file and
 * does not create a second record.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.Expert;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.apache.http.Header;

import java.util.HashMap;
import java.util.UUID;

/**
 * 农技论坛发布文章或向专家提问: 标题、内容、是否匿名和附件; 有专家时问题发给该专家。保存后上传附件,
 * 成功时以RESULT_OK关闭。没有论坛类型时用保存的论坛分类。
 */
public class AgriculturalTopicPublishFragment extends BaseFragment implements View.OnClickListener {
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.AgriculturalTopicPublishFragment.EXTRA_TYPE";
    /**
     * The forum type under the key that the publish screen reads.
     */
    public static final String EXTRA_FORUM_TYPE = EXTRA_TYPE;
    public static final String EXTRA_EXPERT = "com.velvenor.managesystem.ui.AgriculturalTopicPublishFragment.EXTRA_EXPERT";
    public static final String EXTRA_ADD_BY_JOBNO = "com.velvenor.managesystem.ui.AgriculturalTopicPublishFragment.EXTRA_ADD_BY_JOBNO";
    /**
     * "self" under the key that the publish screen reads as the adding job number.
     */
    public static final String EXTRA_FROM = EXTRA_ADD_BY_JOBNO;
    /**
     * Request code passed to showDialog for the file dialog and matched again in onActivityResult.
     */
    private static final int REQUEST_FILE = 0;
    private CompanyForumType forumType;
    private Expert expert;
    private String addByJobNo;
    private EditText titleInput;
    private EditText contentInput;
    private CheckBox anonymousCheck;
    private TextView fileNameView;
    /**
     * Null means no attachment; it is set or cleared only by results from the file dialog.
     */
    private String filePath;
    /**
     * Made once, on the first save, and reused by every upload attempt for that record.
     */
    private String mainId;
    /**
     * True once the server accepted the record, so the save step is skipped from then on.
     */
    private boolean topicSaved;

    /**
     * The forum type and expert may be null; addByJobNo may be empty, "self" or a job number, and
     * saveTopic treats each case differently.
     */
    public static AgriculturalTopicPublishFragment newInstance(CompanyForumType forumType, Expert expert, String addByJobNo) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE, forumType);
        args.putSerializable(EXTRA_EXPERT, expert);
        args.putString(EXTRA_ADD_BY_JOBNO, addByJobNo);
        AgriculturalTopicPublishFragment fragment = new AgriculturalTopicPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        forumType = (CompanyForumType) getArguments().getSerializable(EXTRA_TYPE);
        expert = (Expert) getArguments().getSerializable(EXTRA_EXPERT);
        addByJobNo = getArguments().getString(EXTRA_ADD_BY_JOBNO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_publish_topic, container, false);
        titleInput = (EditText) view.findViewById(R.id.et_topicName);
        contentInput = (EditText) view.findViewById(R.id.et_topicContent);
        fileNameView = (TextView) view.findViewById(R.id.tv_file_forum);
        anonymousCheck = (CheckBox) view.findViewById(R.id.cb_is_annoymity);
        // No reader limit on this forum.
        view.findViewById(R.id.cb_checkManSetting).setVisibility(View.GONE);
        view.findViewById(R.id.iv_addFile_forum).setOnClickListener(this);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Without an expert the title is the plain publish title; with one it is the ask-expert
        // text followed by the expert's member name.
        setTitleCustom(expert == null ? getString(R.string.publishTopic)
                : getString(R.string.askExpert) + " " + expert.getMembername());
    }

    @Override
    public void onClick(View v) {
        // The dialog's pick comes back through onActivityResult under REQUEST_FILE.
        DialogFragment dialog = new CompanyForumTopicFileDialogFragment();
        showDialog(dialog, REQUEST_FILE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_forum_reply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_reply) {
            // Both fields must be non-empty; otherwise a toast is shown and nothing is sent.
            if (MyUtils.isEmpty(titleInput) || MyUtils.isEmpty(contentInput)) {
                ToastUtil.show(R.string.notComplete);
            } else {
                saveTopic();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTopic() {
        // Retry path after the record already exists: upload again to the same mainId, or close at
        // once if the file was cleared since.
        if (topicSaved) {
            if (filePath != null) {
                MyUtils.showProgressDialog(getActivity());
                uploadAttachment();
            } else {
                finishSaved();
            }
            return;
        }
        // The id is made here, so the attachment goes to this same new record.
        mainId = UUID.randomUUID().toString();
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainId", mainId);
        params.put("dataStatus", "new");
        // a kind of its own (not 我的发布's, which has no code) names the topic's kind, else the forum's
        if (forumType != null && forumType.getCustomAttrs() != null) {
            params.put("topicKindCode", forumType.getCustomAttrs());
            params.put("topicKindName", forumType.getName());
        } else {
            // No usable kind on the forum type falls back to the saved forum subcode, or an empty
            // string when none is saved; no kind name is sent then.
            params.put("topicKindCode", SharedPreferencesUtil.getString(mActivity, SharedPreferencesUtil.KEY_FORUM_SUBCODE, ""));
        }
        params.put("topicTitle", titleInput.getText().toString());
        params.put("topicContents", contentInput.getText().toString());
        // A checked box sends "T", an unchecked one "F".
        params.put("ifDisPlay", anonymousCheck.isChecked() ? "T" : "F");
        if (expert != null) {
            params.put("expertJobno", expert.getJobno());
            params.put("expertName", expert.getMembername());
        }
        if (!TextUtils.isEmpty(addByJobNo)) {
            // "self" in any letter case becomes the current user's job number; any other non-empty
            // value is sent as it is; null or empty sends no addByJobno at all.
            params.put("addByJobno", "self".equalsIgnoreCase(addByJobNo) ? mCurrentUser.getJobNumber() : addByJobNo);
        }
        // The progress dialog stays open across the save and the upload; each ending branch
        // dismisses it.
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/save.ht"),
                params.getParams(), new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        // Only result "1" counts as saved; a null message, which Gson gives for an
                        // empty response, is treated as a failure.
                        if (message != null && "1".equals(message.getResult())) {
                            // Set before the upload starts, so a failed upload leaves the record
                            // marked saved and the next tap takes the retry path.
                            topicSaved = true;
                            if (filePath != null) {
                                // The dialog is left open here; the upload callbacks dismiss it.
                                uploadAttachment();
                            } else {
                                MyUtils.dismissProgressDialog();
                                finishSaved();
                            }
                        } else {
                            MyUtils.dismissProgressDialog();
                            ToastUtil.show(R.string.failure_operation);
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.show(R.string.failure_operation);
                    }
                });
    }

    private void uploadAttachment() {
        HashMap<String, String> params = new HashMap<>();
        // Table name, record id and field name tie the uploaded file to the topic saved under
        // mainId.
        params.put("curtabName", "imsifwj.wj_erp_o_enterpriseforum_main");
        params.put("curid", mainId);
        params.put("fieldName", "topicFile");
        new FileNetWorkUtil(getActivity()).upload(filePath, "/Util/FileDownUploadController/fileUpload.ht", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        MyUtils.dismissProgressDialog();
                        SuccessMessage message = null;
                        try {
                            message = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
                        } catch (Exception e) {
                            // an unreadable answer counts as a failed upload
                        }
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.show(R.string.fileSuccess);
                            finishSaved();
                        } else {
                            // The screen stays open with topicSaved still true, so tapping reply
                            // again re-uploads only the file.
                            ToastUtil.show(R.string.fileFail);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.show(R.string.fileUploadFailure);
                    }
                });
    }

    private void finishSaved() {
        ToastUtil.show(R.string.success_operation);
        // The caller receives RESULT_OK only on this path, after the save and any upload both
        // succeeded.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result of the file dialog that carries data is handled here; everything else
        // goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILE && data != null) {
            String path = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            // The clear marker removes the attachment; a null path leaves the current choice
            // unchanged.
            if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equals(path)) {
                filePath = null;
                fileNameView.setText("");
            } else if (path != null) {
                filePath = path;
                fileNameView.setText(FileUtil.getFileName(path));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
