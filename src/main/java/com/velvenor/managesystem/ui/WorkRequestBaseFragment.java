/*
 * Shared form for a work request. It inflates the add-work-request layout, fills in the registrant
 * name, today's date and a draft status, and connects each field to a picker. Three pickers report
 * back through onActivityResult: the date dialog with request code 0, the person search with 1 and
 * the file chooser with 2. The cooperation-type tree dialog instead writes its choice straight to
 * the form through a callback. Subclasses load data by overriding bindData, which runs after every
 * view is found and every listener is set, and they read the id fields when sending; validateInput
 * is the check callers run before sending.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseNetworkNewDialogFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeParams;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class WorkRequestBaseFragment extends BaseFragment{
    /**
     * Form rows, found in onCreateView, so they are null until that method has run.
     */
    protected SingleLineViewNew dataStatus;
    protected SingleLineViewNew register;
    protected SingleLineViewNew registerTime;
    protected MultiLinesViewNew introduction;
    protected SingleLineViewNew completeTime;
    protected SingleLineViewNew corporator;
    protected SingleLineViewNew cooperateType;
    protected SingleLineViewNew topicFile;
    /**
     * The current user's job number, compared with creatorId to decide whether the user may act on
     * the request.
     */
    protected String jobNumber;
    /**
     * Server-side values behind the displayed text. Subclasses set them from loaded data, and the
     * pickers update corporatorId, cooperateTypeId and topicFilePath.
     */
    protected String requestId;
    protected String corporatorId;
    protected String cooperateTypeId;
    protected String status;
    protected String runId;
    protected String creatorId;
    /**
     * Server path of the uploaded topic file; while it is empty, tapping the file name does
     * nothing.
     */
    protected String topicFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onCreateView and validateInput depend on it being set.
        jobNumber=mCurrentUser.getJobNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_add_work_request,container,false);
        introduction= (MultiLinesViewNew) rootView.findViewById(R.id.et_requestIntroduction_workRequest);
        completeTime= (SingleLineViewNew) rootView.findViewById(R.id.tv_completeTime_workRequest);
        corporator= (SingleLineViewNew) rootView.findViewById(R.id.tv_corporator_WorkRequest);
        register= (SingleLineViewNew) rootView.findViewById(R.id.tv_register_workRequest);
        registerTime= (SingleLineViewNew) rootView.findViewById(R.id.tv_registerTime_workRequest);
        dataStatus= (SingleLineViewNew) rootView.findViewById(R.id.tv_dataStatus_workRequest);
        cooperateType= (SingleLineViewNew) rootView.findViewById(R.id.tv_cooperateType);
        topicFile= (SingleLineViewNew) rootView.findViewById(R.id.tv_topicFile);
        // The file row's text acts as a link: it is coloured, not focusable so it cannot be typed
        // into, and clickable so a tap opens the download dialog.
        topicFile.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        topicFile.getTvContent().setFocusable(false);
        topicFile.getTvContent().setClickable(true);

        // Defaults for a new request; bindData, called at the end of this method, may overwrite
        // them with loaded values.
        register.setTextContent(mCurrentUser.getRealName());
        registerTime.setTextContent(MyDateUtil.formatDate(new Date(),"yyyy-MM-dd"));
        dataStatus.setTextContent(getString(R.string.draft));
        completeTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0: the chosen date comes back through onActivityResult as a
                // serialized Date.
                showDialog(BaseTimeDialogFragment.newInstance(new Date(),R.string.chooseAcquireTime), 0);
            }
        });
        corporator.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1: the search activity returns the chosen person's name and job
                // number, which become the shown name and corporatorId.
                Intent intent=new Intent(getActivity(),SearchPersonOrderMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 1);
            }
        });
        cooperateType.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the cooperationType tree for the user's member code. On a pick, the node's
                // name is shown and its custom attributes string becomes cooperateTypeId, without
                // going through onActivityResult.
                showDialog(BaseNetworkNewDialogFragment.newInstance
                        (new ZTreeNodeParams("cooperationType",mCurrentUser.getMemberCode()),
                                new ZTreeNodeDialogFragment().setCallBack(new BaseNetworkNewDialogFragment.Callback<ZTreeNode>() {
                                    @Override
                                    public void select(ZTreeNode zTreeNode) {
                                        applyNode(zTreeNode);
                                    }

                                    public void applyNode(ZTreeNode node){
                                        cooperateType.setTextContent(node.getName());
                                        cooperateTypeId=node.getCustomAttrs();
                                    }
                                })));
            }
        });
        topicFile.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an uploaded file can be downloaded; with an empty path the tap has no
                // effect.
                if(!TextUtils.isEmpty(topicFilePath)) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("",topicFilePath));
                }
            }
        });
        topicFile.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo, not the text, starts choosing a new file to upload.
                chooseFile();
            }
        });
        // Called last so the views exist and subclass data overrides the defaults set above.
        bindData();
        return rootView;
    }

    /**
     * Hook for subclasses; the base form keeps its defaults.
     */
    protected void bindData() {
    }

    private void chooseFile() {

        // Accepts any MIME type but only openable content, shown through a chooser; the result
        // returns with request code 2.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.chooseFileExplorer)), 2);
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: creator match, non-blank
     * introduction, cooperation type, completion time, then corporator. For example, a blank
     * introduction with no time set shows only the introduction message. Returns true only when
     * every check passes.
     */
    public boolean validateInput(){
        boolean isCanUseAble=false;
        // The user's job number must equal creatorId, ignoring case; a null creatorId fails this
        // check.
        if(!jobNumber.equalsIgnoreCase(creatorId)){
            ToastUtil.showToast(R.string.onluCreaterStart);
        }else if(TextUtils.isEmpty(introduction.getTextContent().trim())){
            ToastUtil.showToast(R.string.completerequestConstruction);
        }else if(TextUtils.isEmpty(cooperateType.getTextContent())){
            ToastUtil.showToastText("请选择协作类别");
        }else if(TextUtils.isEmpty(completeTime.getTextContent())){
            ToastUtil.showToast(R.string.completeMusttimeWorkRequest);
        }else if(TextUtils.isEmpty(corporator.getTextContent())){
            ToastUtil.showToast(R.string.mustCorporator);
        }else{isCanUseAble=true;}
        return isCanUseAble;
    }

    @Override
    public void onActivityResult(int form, int result, Intent intent) {
        // Cancelled results are ignored for every request code.
        if(result != Activity.RESULT_OK){return;}
        if(form == 1&& intent != null){
            String personName=intent.getStringExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_NAME");
            // The job number is kept as corporatorId, while the name is only displayed.
            corporatorId = intent.getStringExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_JOB");
            corporator.setTextContent(personName);
        }

        if(form == 0&& intent != null){
            // Stored as text in yyyy-MM-dd HH:mm:ss form, and that text is what is later sent as
            // the finish time.
            Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String completeTimeni=DateUtil.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss");
            completeTime.setTextContent(completeTimeni);
        }
        if (form == 2 && intent != null) {
            // The picked content URI is turned into a local path; if no path can be resolved,
            // nothing is uploaded.
            String filePath = FileUtil.getPath(getActivity(), intent
                    .getData());
            if (!TextUtils.isEmpty(filePath)) {
                // Uploads the file tagged with requestId and a table name. On success the returned
                // server path becomes topicFilePath, and only its file name is shown.
                showDialog(FileUploadDialgFragment.newInstance(filePath,requestId,"imsoa.o_dailyoffice_cooperate")
                        .setCallBack(new FileUploadDialgFragment.CallBack() {
                            @Override
                            public void onUploadSuccess(String path) {
                                topicFilePath=path;
                                topicFile.setTextContent(FileUtil.getFileName(topicFilePath));
                            }
                        }), 4);
            }
        }
        // Passed on after handling so the base class also receives the result.
        super.onActivityResult(form,result,intent);

    }

}
