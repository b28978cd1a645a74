/*
 * Form screen for creating or editing a forum topic with an optional attachment. onCreate reads
 * the arguments built by createInstance and copies an existing topic's fields, and onCreateView
 * fills the form in edit mode. The menu's reply item runs validateAndSubmit, then saveTopic posts
 * the topic. Only after the server reports success does uploadAttachment send the chosen file
 * against the new or existing record id. The file path comes from
 * KnowledgeForumTopicFileDialogFragment and the restricted-people lists from a person picker, both
 * through onActivityResult.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

public class KnowledgeForumTopicPublishFragment extends Fragment implements View.OnClickListener {
    private CheckBox anonymousCheckBox;
    private CheckBox limitCheckBox;
    /**
     * The host activity is cast once in onCreate, and every network call and action-bar change
     * goes through it, so the host must be a BaseVolleyActivity.
     */
    private BaseVolleyActivity activity;
    //模块主类型实体类
    private CompanyForumType forumType;
    /**
     * filePath holds the chosen attachment and is null until one is picked. mainId is the id
     * generated for a new topic, existingFileName the last path segment of the stored attachment,
     * and selectedFileName the name of the newly picked file.
     */
    private String filePath,topicId,mainId,topicTitle,topicContents,topicKindCode,topicKindName,topicFile,existingFileName,
    requestEdit,selectedFileName;
    private TextView fileNameView;
    private EditText topicTitleInput;
    private EditText topicContentInput;
    private CurrentUser currentUser;
    //人员名称(用逗号分隔)
    private String limitPersonalName;
    //人员账户(用逗号分隔)
    private String limitPersonal;
    //主题类型实体类
    CompanyForumTopic.actualObject topicObject;

    /**
     * Packs the three values under the same keys the hosting activity reads from its intent; value
     * may be null, which onCreate checks for.
     */
    public static Fragment createInstance(CompanyForumType mForumType, CompanyForumTopic.actualObject value, String request) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", mForumType);
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", value);
        args.putString("com.velvenor.managesystem.ui.REQUEST_EDIT",request);
        KnowledgeForumTopicPublishFragment fragment = new KnowledgeForumTopicPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the framework call onCreateOptionsMenu, which inflates the menu holding the reply
        // item that starts saving.
        setHasOptionsMenu(true);
        // The up arrow is enabled only when a parent activity is declared, matching the home
        // handling in onOptionsItemSelected.
        activity = (BaseVolleyActivity) getActivity();
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        if(activity.getSupportActionBar()!=null){
            activity.getSupportActionBar().setTitle(R.string.publishTopic);
        }

        forumType = (CompanyForumType) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE");
        currentUser = CurrentUser.newInstance(getActivity());
        topicObject = (CompanyForumTopic.actualObject) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // Without a topic these fields stay null. saveTopic writes into topicObject in edit mode,
        // so edit mode needs a topic to be passed in.
        if(topicObject !=null) {
            topicId = topicObject.getId();
            topicTitle = topicObject.getTopicTitle();
            topicContents = topicObject.getTopicContents();
            topicKindCode = topicObject.getTopicKindCode();
            topicKindName = topicObject.getTopicKindName();
            topicFile = topicObject.getTopicFile();
            limitPersonal = topicObject.getLimitPersonal();
            limitPersonalName = topicObject.getLimitPersonalName();
        }
        LogUtil.info("mTopicKindCode====="+topicKindCode);
        LogUtil.info("mTopicKindName====="+topicKindName);
        LogUtil.info("mTopicFile====="+topicFile);
        requestEdit = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_EDIT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_publish_topic, container, false);
        topicTitleInput = (EditText) view.findViewById(R.id.et_topicName);
        topicContentInput = (EditText) view.findViewById(R.id.et_topicContent);
        fileNameView = (TextView) view.findViewById(R.id.tv_file_forum);
        anonymousCheckBox = (CheckBox) view.findViewById(R.id.cb_is_annoymity);
        limitCheckBox = (CheckBox) view.findViewById(R.id.cb_checkManSetting);
        //隐藏限制人
        limitCheckBox.setVisibility(View.GONE);

        // The box is hidden, but its checked state still matters. A topic that already has both
        // limit lists starts checked, so saveTopic keeps them; otherwise saving sends empty
        // limits.
        if(!TextUtils.isEmpty(limitPersonalName)&&!TextUtils.isEmpty(limitPersonal)){
            limitCheckBox.setChecked(true);
        }
        limitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.info("isChecked="+isChecked);
                if(isChecked){
                    Intent i = new Intent(getActivity(),SearchPersonMultipleActicity.class);
                    i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    //对已选择人员进行可选取
                    i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", limitPersonal);
                    // Request code 2 routes the picker's answer to the person branch of
                    // onActivityResult.
                    startActivityForResult(i, 2);
                }
            }
        });
        LinearLayout showFileBtn = (LinearLayout) view.findViewById(R.id.iv_addFile_forum);
        // Edit mode is recognised only when the request argument equals this marker string,
        // ignoring case; any other value, including null, gives create mode.
        if("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestEdit)){
            // Title of Activity
            if(activity.getSupportActionBar()!=null){
                activity.getSupportActionBar().setTitle(R.string.topicPublishEdit);
            }

            topicTitleInput.setText(topicTitle);
            topicContentInput.setText(topicContents);

            if(topicFile!=null){
                // Keeps the text after the last slash, so "files/2/report.pdf" becomes
                // "report.pdf". With no slash, lastIndexOf gives -1, the start index becomes 0 and
                // the whole string is kept.
                existingFileName = topicFile.substring(topicFile.lastIndexOf("/")+1,topicFile.length());
                fileNameView.setText(existingFileName);
            }
        }
        showFileBtn.setOnClickListener(this);
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_forum_reply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation happens only when a parent is declared; in both cases the item
                // then falls through to the superclass.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_reply:
                validateAndSubmit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void validateAndSubmit() { //验证用户输入
        // Title and content are both required, as judged by MyUtils.isEmpty. After that, in edit
        // mode only, a newly picked file whose name matches the stored attachment's, ignoring
        // case, is rejected; with no new file that check is skipped.
        boolean isNull = MyUtils.isEmpty(topicTitleInput) || MyUtils.isEmpty(topicContentInput);
        if (isNull) {
            Toast.makeText(getActivity(), R.string.notComplete, Toast.LENGTH_SHORT).show();
        } else if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestEdit)&& (selectedFileName!=null)
                && (selectedFileName.equalsIgnoreCase(existingFileName))) {
            //编辑情况下选取文件和旧文件同名
            Toast.makeText(getActivity(), R.string.fileExist, Toast.LENGTH_SHORT).show();
        } else {
            // 执行保存功能
            saveTopic();
        }
    }

    private void saveTopic() {
        // The progress dialog stays up across saveTopic and uploadAttachment. The save failure
        // paths and the upload callbacks each dismiss it.
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/save.ht");
        HashMap<String, String> params = new HashMap<>();
        String postTitle = topicTitleInput.getText().toString();
        String postContent = topicContentInput.getText().toString();
        if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestEdit)) {
            topicObject.setTopicContents(postContent);
            topicObject.setTopicTitle(postTitle);
            topicObject.setId(topicId);
            topicObject.setTopicKindCode(topicKindCode);
            topicObject.setTopicKindName(topicKindName);
            if(anonymousCheckBox.isChecked()){
                topicObject.setIfDisPlay("T");
            }else{
                topicObject.setIfDisPlay("F");
            }
            if (limitCheckBox.isChecked()) {
                if(limitPersonalName!=null&&limitPersonal!=null) {
                    topicObject.setLimitPersonalName(limitPersonalName);
                    topicObject.setLimitPersonal(limitPersonal);
                }
            } else {
                topicObject.setLimitPersonalName("");
                topicObject.setLimitPersonal("");
            }
            // Edit mode serialises the updated topic with Gson and flattens that JSON into the
            // parameter map, so the posted fields come from the topic object rather than being
            // listed here.
            params = MyUtils.jsonToMap(new Gson().toJson(topicObject));
        } else {
            // A fresh UUID becomes the new record's id and is kept in mainId, because
            // uploadAttachment later sends it as curid.
            mainId = UUID.randomUUID().toString();
            params.put("mainId", mainId);
            params.put("dataStatus", "new");

            params.put("topicKindCode", forumType.getCustomAttrs());
            params.put("topicKindName", forumType.getName());
            params.put("topicTitle", postTitle);
            params.put("topicContents", postContent);
            if(anonymousCheckBox.isChecked()){
                params.put("ifDisPlay", "T");
            }else{
                params.put("ifDisPlay", "F");
            }
            if (limitCheckBox.isChecked()) {
                // A checked box with no picked lists adds neither key, whereas an unchecked box
                // sends both keys as empty strings.
                if(limitPersonalName!=null&&limitPersonal!=null) {
                    params.put("limitPersonalName", limitPersonalName);
                    params.put("limitPersonal", limitPersonal);
                }
            } else {
                params.put("limitPersonalName", "");
                params.put("limitPersonal", "");
            }
        }
        LogUtil.info("Saveparams=" + params);
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.info("response=" + response);
                    // The body is parsed into SuccessMessage. A null message or null result goes
                    // to the failure branch, and malformed JSON goes to the catch.
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    if (successMessage != null && successMessage.getResult() != null) {
                        String operateResult = successMessage.getResult();
                        if (operateResult.equals("0")) {
                            MyUtils.dismissProgressDialog();
                            Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (operateResult.equals("1")) { //成功
                            // With an attachment the progress dialog is left up and the screen
                            // closes only after the upload succeeds. Without one, the activity
                            // finishes with RESULT_OK straight away.
                            if (filePath != null) {
                                uploadAttachment();
                            } else {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    } else {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                LogUtil.error("error===" + error);
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void uploadAttachment() {
        HashMap<String, String> param = new HashMap<String, String>();
        // The upload is tied to a record by table name, record id and field name, and it runs only
        // after saveTopic has reported success.
        param.put("curtabName", "imsifwj.wj_erp_o_enterpriseforum_main");
        // Edit mode uses the existing topic id; create mode uses mainId, which saveTopic set just
        // before.
        if("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(requestEdit)){
            param.put("curid", topicId);
        }else {
            param.put("curid", mainId);
        }
        param.put("fieldName", "topicFile");
        FileNetWorkUtil fUtil = new FileNetWorkUtil(getActivity());
        fUtil.upload(filePath, "/Util/FileDownUploadController/fileUpload.ht", param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
                    String result = successMessage.getResult();
                    LogUtil.info(new String(responseBody));
                    // A "1" result closes the screen with RESULT_OK, while a "0" result shows a
                    // failure toast and keeps the form open.
                    if ("1".equals(result)) {
                        Toast.makeText(getActivity(), R.string.fileSuccess, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    if ("0".equals(result)) {
                        Toast.makeText(getActivity(), R.string.fileFail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogUtil.logError("fileUploadError", e);
                    Toast.makeText(getActivity(), R.string.fileFail, Toast.LENGTH_SHORT).show();
                }
                LogUtil.info("response=" + new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
                // the body is absent when the connection itself failed
                LogUtil.info("onFailureresponse=" + (responseBody == null ? null : new String(responseBody)));
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addFile_forum:
                showFileChooser();
                break;
        }
    }

    private void showFileChooser() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // The dialog targets this fragment with request code 0, which is how its chosen path comes
        // back under requestCode 0 in onActivityResult.
        DialogFragment dialog = new KnowledgeForumTopicFileDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(manager, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and the superclass is called only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            //1人员选择
            if (requestCode == 2 && data != null) {
                String name = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                String job = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(job)) {
                    // The current user is added to the restricted lists when missing; names "A,B"
                    // with current user "C" become "A,B,C". The name and job lists are checked
                    // separately.
                    if(!name.contains(currentUser.getRealName())){
                        name += ","+currentUser.getRealName();
                    }
                    if(!job.contains(currentUser.getJobNumber())){
                        job += ","+currentUser.getJobNumber();
                    }
                    limitPersonalName = name;
                    limitPersonal = job;
                }
            }
            //2文件选择
            if (requestCode == 0 && data != null) {
                // The dialog sends the chosen file's absolute path under EXTRA_RESULT, and
                // saveTopic hands that path to uploadAttachment once the save succeeds.
                filePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                LogUtil.info("mPath====="+filePath);
                if (filePath != null) {
                    selectedFileName = FileUtil.getFileName(filePath);
                    fileNameView.setText(selectedFileName);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
