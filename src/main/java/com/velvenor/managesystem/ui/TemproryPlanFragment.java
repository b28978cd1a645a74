/*
 * Builds and submits the form for a temporary plan, then optionally records a first execution
 * entry for it. initData draws two random ids that tie the later requests together. mainId is the
 * plan id, the execution's mainid and the owner of the extra document. projectId owns the image
 * and file attachment records and is the execution record's id. Pickers, time dialogs and the
 * plan-class tree report back through onActivityResult by request code and fill the form fields.
 * The confirm menu item validates the form, posts the plan, and only after the server answers "1"
 * does it decide whether to also post the execution via saveExecution and close the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.AttachFileAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.FileItem;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WeekPlanAppointer;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MessageUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * 临时任务
 */
public class TemproryPlanFragment extends BaseFragment implements OnClickListener {
    /**
     * Random id drawn in initData; sent as the plan "id" in submitPlan and as "mainid" in
     * saveExecution, and used as the file id of the extra document upload.
     */
    private String mainId;
    /**
     * Second random id; every attachment record is saved under it as projectId, and saveExecution
     * sends it as the execution record's "id".
     */
    private String projectId;
    /**
     * Opens the chooser for picture attachments; each uploaded picture becomes a thumbnail in
     * mLlGallery.
     */
    @BindView(R.id.iv_add_attachImage)
    ImageView mIvAttachImage;
    /**
     * Holds one inflated item per uploaded picture, tagged with that picture's file id so later
     * cleanup can find it with findViewWithTag.
     */
    @BindView(R.id.ll_gallery)
    LinearLayout mLlGallery;
    @BindView(R.id.iv_add_attachFile)
    ImageView mIvAttachFile;
    /**
     * Lists the non-picture attachments held in attachFiles, through attachFileAdapter once that
     * exists.
     */
    @BindView(R.id.lv_attachFile)
    MyListView mLvFile;

    /**
     * Set by loadLeaderInfo, by the person picker (request 3), or by submitPlan's fallback to the
     * current user when still null.
     */
    private String appointerName;
    private String appointerJobNo;
    private String planKindName;
    /**
     * Filled from the chosen tree node's custom attributes in onActivityResult and sent as
     * planKindCode.
     */
    private String planKindCode;
    /**
     * Stays null until the executor picker returns; submitPlan then fills it from the current
     * user.
     */
    private String executorName;
    private String executorJobNo;
    /**
     * Job-number string returned by the multi-person picker; passed back to the picker as the
     * preselection and sent as coopManIds.
     */
    private String cooperatorJobs;

    /**
     * Shared with attachFileAdapter; entries are removed on a delete request or when saving their
     * record fails.
     */
    private ArrayList<FileItem> attachFiles;
    private AttachFileAdapter attachFileAdapter;

    private SingleLineViewNew appointerView;
    private SingleLineViewNew requestTimeView;
    private SingleLineViewNew planClassView;
    private MultiLinesViewNew planContentView;
    private SingleLineViewNew finishTimeView;
    private SingleLineViewNew useTimeView;
    private SingleLineViewNew finishPercentView;
    private MultiLinesViewNew finishConditionView;
    /**
     * "T" or "F", switched by the finished radio group and sent as ifEnd; with "F", a percent of
     * 100 blocks the execution save.
     */
    private String finishFlag = "F";
    private SingleLineViewNew executorView;
    private SingleLineViewNew cooperatorView;
    private CheckLineView reportCheckView;
    private SingleLineViewNew extraFileView;
    /**
     * Server path returned by the extra document upload; sent as docPath and handed to the
     * download dialog.
     */
    private String extraFilePath;

    protected static final String TAG = TemproryPlanFragment.class.getSimpleName();

    @Override
    public void initData() {
        super.initData();
        // Fresh ids each time initData runs, so every opening of the form creates a new plan
        // rather than editing an earlier one.
        mainId = UUID.randomUUID().toString();
        projectId = UUID.randomUUID().toString();
        attachFiles = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_temporary_task, container, false);
        // Binding comes before initViews because initViews attaches listeners to the @BindView
        // fields.
        ButterKnife.bind(this, v);
        initViews(v);
        // Runs after initViews because its response writes into appointerView.
        loadLeaderInfo();
        return v;
    }

    private void initViews(View view) {
        setTitleCustom(R.string.plan_temp);
        appointerView = (SingleLineViewNew) view.findViewById(R.id.et_putAppointer_addWorkProcess);
        requestTimeView = (SingleLineViewNew) view.findViewById(R.id.et_putRequestTime_addWorkProcess);
        planClassView = (SingleLineViewNew) view.findViewById(R.id.et_putPlanClass_addWorkProcess);
        planContentView = (MultiLinesViewNew) view.findViewById(R.id.et_putPlanContent_addWorkProcess);
        finishTimeView = (SingleLineViewNew) view.findViewById(R.id.et_putFinishTime_addWorkProcess);
        useTimeView = (SingleLineViewNew) view.findViewById(R.id.et_putUseTime_addWorkProcess);
        finishPercentView = (SingleLineViewNew) view.findViewById(R.id.et_putFinishPercent_addWorkProcess);
        // Number-class input keeps the keyboard to digits, which the Integer.parseInt checks in
        // submitPlan rely on.
        finishPercentView.getViewContent().setInputType(InputType.TYPE_CLASS_NUMBER);
        finishConditionView = (MultiLinesViewNew) view.findViewById(R.id.et_putFinishCondition_addWorkProcess);
        executorView = (SingleLineViewNew) view.findViewById(R.id.tv_executor_addWorkProcess);
        cooperatorView = (SingleLineViewNew) view.findViewById(R.id.tv_cooperator_weekPlan);
        extraFileView = (SingleLineViewNew) view.findViewById(R.id.tv_extraFile_weekPlan);
        reportCheckView = (CheckLineView) view.findViewById(R.id.clv_report);
        RadioGroup rgIsFinish = (RadioGroup) view.findViewById(R.id.rg_isFinish_workProcess);
        ((RadioButton) view.findViewById(R.id.rb_false_workProcess)).setChecked(true);
        rgIsFinish.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finished fixes the percent to the oneHundred string and locks the field; not
                // finished puts "0" back and unlocks it.
                switch (checkedId) {
                    case R.id.rb_true_workProcess:
                        finishFlag = "T";
                        finishPercentView.setTextContent(getResources().getString(R.string.oneHundred));
                        finishPercentView.setInputEnabled(false);
                        break;
                    case R.id.rb_false_workProcess:
                        finishFlag = "F";
                        finishPercentView.setTextContent("0");
                        finishPercentView.setInputEnabled(true);
                        break;
                    default:
                        break;
                }

            }
        });
        // Only the text is set here; executorName and executorJobNo stay null, and submitPlan
        // fills them from the same current user.
        executorView.setTextContent(CurrentUser.newInstance(getActivity()).getRealName());

        mIvAttachImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 1)
                        .setCallback(new ExtraUpLoadDialogFragment.Callback() {
                            @Override
                            public void onFileSelected(String type, final String path, int state) {
                                // An empty path stops here, so nothing is uploaded or recorded.
                                if (MyStringUtil.isEmpty(path)) {
                                    return;
                                }
                                // One id serves as the upload id, the gallery item's tag and the
                                // attachment record id, so delete and failure cleanup all address
                                // the same attachment.
                                final String fileId = UUID.randomUUID().toString();
                                showDialog(FileUploadDialgFragment.newInstance(path, fileId, "project.dd_project_sdefprop_data",
                                        true)
                                        .setCallBack(new FileUploadDialgFragment.CallBack() {
                                            @Override
                                            public void onUploadSuccess(String uploadedPath) {
                                                if (!MyStringUtil.isEmpty(uploadedPath)) {
                                                    // The thumbnail is decoded from the local path, and
                                                    // the pager below also shows the local file, not the
                                                    // uploaded copy.
                                                    Bitmap bitmap = PictureUtil.decodeBitmap(path);
                                                    final View container = mActivity.getLayoutInflater()
                                                            .inflate(R.layout.adapter_image, mLlGallery, false);
                                                    // The tag is what both the delete button and
                                                    // saveAttachRecord's error handler use to find this
                                                    // item.
                                                    container.setTag(fileId);
                                                    ImageView imageView = (ImageView) container.findViewById(R.id.iv_item);
                                                    imageView.setImageBitmap(bitmap);
                                                    imageView.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent i = new Intent(getActivity(), PicturePagerActivity.class);
                                                            ArrayList<String> paths = new ArrayList<>();
                                                            paths.add(path);
                                                            i.putStringArrayListExtra(PicturePagerFragment.extraPics,
                                                                    paths);
                                                            startActivity(i);
                                                        }
                                                    });
                                                    (container.findViewById(R.id.iv_delete))
                                                            .setOnClickListener(new OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // The item leaves the gallery before the server
                                                                    // delete is sent; that request's outcome is not
                                                                    // reported.
                                                                    mLlGallery.removeView(container);
                                                                    deleteAttachRecord((String) container.getTag());
                                                                }
                                                            });
                                                    mLlGallery.addView(container);
                                                    // Saved after addView so that, if the record fails,
                                                    // saveAttachRecord's error handler can find and
                                                    // remove this item by its tag.
                                                    saveAttachRecord(fileId, uploadedPath, "image");
                                                }
                                            }
                                        }), 0);
                            }
                        }));
            }
        });

        mIvAttachFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0)
                        .setCallback(new ExtraUpLoadDialogFragment.Callback() {
                            @Override
                            public void onFileSelected(String fileName, final String path, int operation) {
                                if (MyStringUtil.isEmpty(path)) {
                                    return;
                                }
                                // Same id scheme as pictures: the FileItem, the upload and the
                                // record share this id.
                                final String fileId = UUID.randomUUID().toString();
                                showDialog(FileUploadDialgFragment.newInstance(path, fileId, "project.dd_project_sdefprop_data", false)
                                                .setCallBack(new FileUploadDialgFragment.CallBack() {
                                                    @Override
                                                    public void onUploadSuccess(String uploadedPath) {
                                                        if (!MyStringUtil.isEmpty(uploadedPath)) {
                                                            // The adapter is built lazily on the first
                                                            // successful file upload and only then attached to
                                                            // the list.
                                                            if (attachFileAdapter == null) {
                                                                attachFileAdapter = new AttachFileAdapter(mActivity, attachFiles,
                                                                        new AttachFileAdapter.Callback() {
                                                                            @Override
                                                                            public void onDeleteRequested(FileItem item) {
                                                                                // A delete request drops the item from the shared
                                                                                // list, refreshes the list view and then deletes its
                                                                                // server record by the item's id.
                                                                                if (item != null) {
                                                                                    attachFiles.remove(item);
                                                                                    attachFileAdapter.notifyDataSetChanged();
                                                                                    deleteAttachRecord(item.getId());
                                                                                }
                                                                            }
                                                                        }
                                                                );
                                                                mLvFile.setAdapter(attachFileAdapter);
                                                            }
                                                            // The FileItem keeps the local path, which is what
                                                            // the item click opens.
                                                            attachFiles.add(new FileItem(fileId, path));
                                                            attachFileAdapter.notifyDataSetChanged();
                                                            saveAttachRecord(fileId, uploadedPath, "file");
                                                        }
                                                    }
                                                }), 0
                                );
                            }
                        }));
            }
        });

        mLvFile.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped item from the adapter and opens its local file when a path is
                // present.
                FileItem item = attachFileAdapter.getItem(position);
                if (item != null) {
                    String filePath = item.getFilePath();
                    if (filePath != null) {
                        FileUtil.openFile(new File(filePath), getActivity());
                    }
                }
            }
        });

        // These five views route to this fragment's onClick, which tells them apart by their tag.
        finishTimeView.setOnClickContentListener(this);
        requestTimeView.setOnClickContentListener(this);
        appointerView.setOnClickContentListener(this);
        planClassView.setOnClickContentListener(this);
        cooperatorView.setOnClickContentListener(this);
        // Unlike attachments, the extra document is uploaded under mainId with its own flag and
        // gets no attachment record; it is sent with the plan instead.
        extraFileView.setOnClickContentListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0)
                                .setCallback(new ExtraUpLoadDialogFragment.Callback() {
                                    @Override
                                    public void onFileSelected(String fileName, final String path, int operation) {
                                        if (MyStringUtil.isEmpty(path)) {
                                            return;
                                        }
                                        showDialog(FileUploadDialgFragment.newInstance(path, mainId, "plancp.r_plan_manager", false)
                                                        .setCallBack(new FileUploadDialgFragment.CallBack() {
                                                            @Override
                                                            public void onUploadSuccess(String docPath) {
                                                                if (!MyStringUtil.isEmpty(docPath)) {
                                                                    // A later upload replaces the earlier path; the
                                                                    // field shows only the file name.
                                                                    extraFilePath = docPath;
                                                                    extraFileView.setTextContent(FileUtil.getFileName(docPath));
                                                                }
                                                            }
                                                        }), 0
                                        );
                                    }
                                }), 0
                );
            }
        });
        //下载
        extraFileView.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download is offered only once the field shows a file name, and it fetches the
                // stored server path.
                if (!TextUtils.isEmpty(extraFileView.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", extraFilePath));
                }
            }
        });

    }

    /**
     * Records an uploaded attachment against projectId. The response is ignored; on failure the
     * attachment is taken off the form and a failure toast is shown.
     */
    private void saveAttachRecord(final String id, final String path, String kind) {//保存文件上传记录
        // Posts one attachment record: kind is "image" or "file", and the stored value and name
        // come from the uploaded path's file name and title.
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/saveInfo.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        params.put("projectId", projectId);
        params.put("sdefpropKind", kind);
        params.put("sdefpropPath", path);
        params.put("sdefpropFlag", "plancp.r_plan_exc_sub");
        params.put("sdefpropValue", FileUtil.getFileName(path));
        params.put("sdefpropName", FileUtil.getFileTitle(path));

        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            // Success needs no handling because the item is already shown; only the error path
            // undoes it.
            @Override
            public void onVolleyResponse(String response) throws JSONException {
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // Undo on failure: toast, remove the gallery item tagged with this id, then remove
                // the matching FileItem if one exists.
                ToastUtil.show(R.string.failure_operation);
                View itemView = mLlGallery.findViewWithTag(id);
                if (itemView != null) {
                    mLlGallery.removeView(itemView);
                }
                // Stops right after the single matching removal, so the loop never goes on over
                // the changed list.
                for (FileItem fileItem : attachFiles) {
                    if (id.equals(fileItem.getId())) {
                        attachFiles.remove(fileItem);
                        attachFileAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public boolean ifToastError() {
                return false;
            }
        });
    }

    /**
     * Deletes the attachment record by id. It ignores the response and shows no error toast.
     */
    private void deleteAttachRecord(String id) {//删除上传文件记录
        // Deletes one attachment record by the same id used when it was saved.
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/del.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public boolean ifToastError() {
                return false;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the confirm item that onOptionsItemSelected sends to confirmSave.
        inflater.inflate(R.menu.menu_confirm_no_icon_submit, menu);
    }


    private void loadLeaderInfo() {//取科室领导
        // The leader lookup is posted with no parameters.
        final HashMap<String, String> hash = new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getMyLeader.ht");
        mActivity.volleyPost(url, hash, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                LogUtil.debug("error===" + error);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                // If the appointer was already picked before this response arrived, the leader
                // answer is dropped so it can't overwrite the choice.
                if (appointerJobNo != null) {
                    return;
                }
                // The response is parsed as one person record whose name and job number become the
                // default appointer.
                WeekPlanAppointer weekPlanAppointer = gson.fromJson(response, WeekPlanAppointer.class);
                appointerName = weekPlanAppointer.getName();
                appointerJobNo = weekPlanAppointer.getJobno();
                appointerView.setTextContent(appointerName);
            }
        });
    }

    private void confirmSave() {
        // Only appointer, plan class and plan content are required to submit the plan; execution
        // fields are checked later in submitPlan.
        boolean b1 = MyStringUtil.isBlank(appointerView.getTextContent());
        boolean b2 = MyStringUtil.isBlank(planClassView.getTextContent());
        boolean b3 = MyStringUtil.isBlank(planContentView.getTextContent());

        if (b1 || b2 || b3) {
            ToastUtil.show(R.string.notComplete);
        } else {
            // Asks for confirmation; only the positive button goes on to submitPlan.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.restart_title);
            builder.setMessage(R.string.ifSureSave);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitPlan();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void submitPlan() {//保存临时计划
        // The loading dialog is dismissed in both callbacks below.
        MyUtils.showLoadingDialog(getActivity(), R.string.loadingSubmit);
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/preAddTempPlan.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Fallbacks are written into the fields, so the later message from saveExecution goes to
        // the same person that was submitted.
        if (appointerName == null) {
            appointerName = CurrentUser.newInstance(getActivity()).getRealName();
        }
        if (appointerJobNo == null) {
            appointerJobNo = CurrentUser.newInstance(getActivity()).getJobNumber();
        }
        if (TextUtils.isEmpty(executorName)) {
            executorName = CurrentUser.newInstance(getActivity()).getRealName();
        }
        if (TextUtils.isEmpty(executorJobNo)) {
            executorJobNo = CurrentUser.newInstance(getActivity()).getJobNumber();
        }
        params.put("id", mainId);
        params.put("taskManName", appointerName);
        params.put("taskManId", appointerJobNo);
        // Request time is sent only after the date picker has filled it.
        if (!MyStringUtil.isEmpty(requestTimeView.getTextContent())) {
            params.put("planEsteTime", requestTimeView.getTextContent());
        }
        params.put("planKindName", planKindName);
        params.put("planKindCode", planKindCode);
        params.put("planContentDesc", planContentView.getTextContent());
        params.put("excManId", executorJobNo);
        params.put("excManName", executorName);
        params.put("coopManNames", cooperatorView.getTextContent());
        params.put("coopManIds", cooperatorJobs);
        // docBlob carries the shown file name and docPath the server path from the extra document
        // upload.
        params.put("docBlob", extraFileView.getTextContent());
        params.put("docPath", extraFilePath);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissLoadingDialog();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // "0" means failure and "1" success; a missing result shows failure, and any
                    // other value only closes the loading dialog.
                    if (message != null && message.getResult() != null) {
                        String result = message.getResult();
                        if (result.equals("0")) {
                            ToastUtil.show(R.string.failure_operation);
                        } else if (result.equals("1")) {
                            // Once the plan is saved, the execution part is judged: all of
                            // percent, finish time and finish condition empty closes the screen;
                            // some but not all filled shows completeWrite; all filled goes on to
                            // check the percent. Use time takes no part in this check.
                            boolean b1 = TextUtils.isEmpty(finishPercentView.getTextContent().trim());
                            boolean b2 = TextUtils.isEmpty(finishTimeView.getTextContent());
                            boolean b3 = TextUtils.isEmpty(finishConditionView.getTextContent().trim());
                            boolean flag = b1 && b2 && b3;
                            boolean flag1 = !TextUtils.isEmpty(finishPercentView.getTextContent().trim());
                            boolean flag2 = !TextUtils.isEmpty(finishTimeView.getTextContent());
                            boolean flag3 = !TextUtils.isEmpty(finishConditionView.getTextContent().trim());
                            boolean flag4 = flag1 && flag2 && flag3;
                            if (flag) {
                                ToastUtil.show(R.string.addTempPlan);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if (!flag4) {
                                ToastUtil.show(R.string.completeWrite);
                            } else {
                                int percent;
                                try {
                                    // Example: "50" with finishFlag "F" passes the range check and
                                    // reaches saveExecution, while "100" with "F" shows
                                    // chooseBrforeHandr. Untrimmed text with spaces fails to
                                    // parse, becomes -1 and shows the range error.
                                    percent = Integer.parseInt(finishPercentView.getTextContent());
                                } catch (NumberFormatException e) {
                                    percent = -1;
                                }
                                if (percent < 0 || percent > 100) {
                                    ToastUtil.show(R.string.finishPercentError);
                                } else {
                                    java.lang.String finishPercent = finishPercentView.getTextContent().trim();
                                    // This parse can't throw: the untrimmed text already parsed,
                                    // so it has no spaces and trimming leaves it unchanged.
                                    int finishPercentInt = Integer.parseInt(finishPercent);//完成百分比
                                    if ("F".equalsIgnoreCase(finishFlag) && finishPercentInt == 100) {
                                        ToastUtil.show(R.string.chooseBrforeHandr);
                                    } else {
                                        saveExecution();
                                    }

                                }
                            }
                        }
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // A network error only closes the loading dialog and logs; the plan may or may not
                // have been stored.
                MyUtils.dismissLoadingDialog();
                LogUtil.error(error + "");
            }
        });
    }
    /**
     * Posts the execution entry for plan mainId, using projectId as the entry's id, and closes the
     * activity when the server answers "1".
     */
    protected void saveExecution() {//保存执行计划
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/save.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        String completeDate = finishTimeView.getTextContent();//完成日期
        String rateCurrent;
        // Re-parsing normalises the number, e.g. "007" is sent as "7"; text that won't parse is
        // sent as "0".
        try {
            rateCurrent = "" + Integer.parseInt(finishPercentView.getTextContent().trim());//完成百分比
        } catch (Exception e) {
            e.printStackTrace();
            rateCurrent = "0";
        }
        String workTimeNum = useTimeView.getTextContent();//所用工时
        String excDesc = finishConditionView.getTextContent();//计划开展情况
        params.put("mainid", mainId);
        params.put("id", projectId);
        params.put("ifEnd", finishFlag);
        params.put("completeDate", completeDate);
        params.put("excDesc", excDesc);
        params.put("rateCurrent", rateCurrent);
        // An empty use time is sent as "0".
        if (TextUtils.isEmpty(workTimeNum)) {
            params.put("workTimeNum", "0");
        } else {
            params.put("workTimeNum", workTimeNum);
        }
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                String result = successMessage.getResult();
                // Same result codes as the plan response: "0" failure, "1" success.
                if (result.equals("0")) {
                    ToastUtil.show(R.string.failure_operation);
                } else if (result.equals("1")) {
                    // With the report box ticked, the finish condition text is messaged to the
                    // appointer chosen or defaulted in submitPlan.
                    if (reportCheckView.getCbCheck().isChecked()) {
                        MessageUtil.sendMessage(mActivity, appointerJobNo, appointerName, finishConditionView.getTextContent());
                    }
                    ToastUtil.show(R.string.success_operation);
                    // Fields are cleared before the activity is closed.
                    finishPercentView.setTextContent("");
                    useTimeView.setTextContent("");
                    finishConditionView.setTextContent("");
                    finishTimeView.setTextContent("");
                    if (finishFlag.equals("T")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    // Both finished and unfinished executions end with RESULT_OK and close the
                    // activity.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // Unlike submitPlan, this error path shows a toast itself.
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                LogUtil.error(error + "");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return super.onOptionsItemSelected(item);
            case R.id.menu_item_confirm:
                // The confirm item starts validation and the confirmation dialog; the plan is
                // posted only from that dialog.
                confirmSave();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch compares the tag with view ids, so each content view is expected to carry its
        // own id as an Integer tag; any other tag is ignored.
        Object tagObj = v.getTag();
        if (tagObj instanceof Integer) {
            int tag = (Integer) tagObj;
            Intent intent;
            switch (tag) {
                case R.id.et_putPlanClass_addWorkProcess://选择任务类别
                    // Request code 4 opens the plan-class tree list instead of a dialog.
                    showPicker(4, null);

                    break;
                case R.id.et_putAppointer_addWorkProcess:
                    intent = new Intent(getActivity(), SearchPersonActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    // Request 3 picks the appointer, 5 the executor and 7 the cooperators;
                    // onActivityResult routes each result by these codes.
                    startActivityForResult(intent, 3);
                    break;
                case R.id.et_putRequestTime_addWorkProcess:
                    showPicker(2, new Date());
                    break;
                case R.id.et_putFinishTime_addWorkProcess:
                    showPicker(6, new Date());
                    break;
                case R.id.tv_executor_addWorkProcess:
                    intent = new Intent(getActivity(), SearchPersonActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    startActivityForResult(intent, 5);
                    break;
                case R.id.tv_cooperator_weekPlan:
                    intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    // Passing the current job numbers lets the multi-person picker start from the
                    // existing selection.
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", cooperatorJobs);
                    startActivityForResult(intent, 7);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The id doubles as the request code: dialogs get this fragment as target with that code, so
     * their results reach onActivityResult under the same number.
     */
    public void showPicker(int id, Date date) {
        DialogFragment dialog = null;
        FragmentManager manager = getActivity().getSupportFragmentManager();
        switch (id) {
            case 2:
                dialog = new BaseYMDTimeDialogFragment();
                break;
            case 6:
                dialog = WorkProgressTimeDialogFragment.newInstance(date, R.string.chooseThisStageTime);
                break;
            case 1:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            case 4://选择任务类别
                // Starts an activity rather than a dialog, so it returns before the dialog display
                // below.
                BaseVolleyActivity.newInstance(this, WorkTypeTreeListActivity.class, null, id);
                return;
            default:
                break;
        }
        if (dialog != null) {
            dialog.setTargetFragment(this, id);
            dialog.show(manager, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped entirely and never reach super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The finish time uses DateUtil.format's default pattern; the request time below keeps
        // only year-month-day.
        if (requestCode == 6 && data != null) {//完成时间
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String time = DateUtil.format(date);
            finishTimeView.setTextContent(time);
        } else if (requestCode == 2 && data != null) {//提任务时间
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String time = DateUtil.formatWithPattern(date, "yyyy-MM-dd");
            requestTimeView.setTextContent(time);
        } else if (requestCode == 4 && data != null) {// 选择任务类别项

            // EXTRA_PARAMS is inherited; the chosen tree node supplies the plan kind name and
            // code.
            SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
            ZTreeNode node = (ZTreeNode) params.getItem();
            if (node != null) {
                planKindName = node.getName();
                planKindCode = node.getCustomAttrs();
                planClassView.setTextContent(node.getName());
                // The node's extra texts prefill plan content and finish condition only when
                // present; otherwise the user's text stays.
                planContentView.setTextContent(MyStringUtil.isEmpty(node.getExtParam3()) ?
                        planContentView.getTextContent() : node.getExtParam3());
                finishConditionView.setTextContent(MyStringUtil.isEmpty(node.getExtParam4()) ?
                        finishConditionView.getTextContent() : node.getExtParam4());
            }
        } else if (requestCode == 3 && data != null) {//选择指派人完成
            CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // The picker returns a job number of "clear", compared ignoring case, or null to empty
            // the field; the view is then blanked.
            appointerName = customerDialog.getName();
            appointerJobNo = customerDialog.getJobNo();
            if (appointerJobNo != null && !appointerJobNo.equalsIgnoreCase("clear")) {
                appointerView.setTextContent(appointerName);
            } else {
                appointerView.setTextContent("");
            }
            // The appointer result is also handed on to super, unlike the executor and cooperator
            // results.
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 5 && data != null) {//选择执行人完成
            CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            executorName = customerDialog.getName();
            executorJobNo = customerDialog.getJobNo();

            if (executorJobNo != null && !executorJobNo.equalsIgnoreCase("clear")) {
                executorView.setTextContent(executorName);
            } else {
                // Clearing the executor resets both fields to null, so submitPlan falls back to
                // the current user again.
                executorName = null;
                executorJobNo = null;
                executorView.setTextContent("");
            }
        } else if (requestCode == 7 && data != null) {//选择协助人
            // Ids and names come back as single strings; the names go to the view and are later
            // sent as coopManNames.
            cooperatorJobs = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            String cooperatorName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
            cooperatorView.setTextContent(cooperatorName);
        } else {
            // Request codes not handled above are passed to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
