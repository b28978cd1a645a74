/*
 * Lets the user record one progress entry for a work plan and post it to the server. The entry
 * holds a description, percent complete, completion date, hours spent, a finished or unfinished
 * choice, and image or file attachments. Each attachment goes through a picker dialog and then an
 * upload dialog; on upload success saveAttachment links it to recordId, a random id made in
 * initData that saveWorkProcess later sends as the record's own id. The confirm menu item runs
 * submitProgress, which validates the form and asks for confirmation before saveWorkProcess posts
 * it. On a result of "1" it may message the plan's task person, then finishes the activity with
 * RESULT_OK; finishFlag, fileItems and the gallery views are shared by all the listeners and
 * callbacks.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.AttachFileAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.FileItem;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MessageUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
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
import java.util.UUID;

import org.json.JSONException;

public class WorkProcessEditFragment extends BaseFragment{
    /**
     * Progress description, one of the three fields submitProgress requires to be non-empty; its
     * text is also the body of the optional report message.
     */
    @BindView(R.id.et_putFinishCondition_workProcess)
    MultiLinesViewNew mEtProgressContent;

    /**
     * Percent complete: limited to number input, forced to 100 and locked when finished is chosen,
     * reset to 0 and unlocked when unfinished is chosen, and it must parse to 0..100 before
     * submit.
     */
    @BindView(R.id.et_putFinishPercent_workProcess)
    SingleLineViewNew mEtProgressDegree;

    /**
     * Completion date, filled only from the date dialog opened by tapping its text and sent as
     * completeDate.
     */
    @BindView(R.id.et_putFinishTime_workProcess)
    SingleLineViewNew mTvProgressFinishTime;

    /**
     * Hours spent, which is optional: saveWorkProcess sends "0" as workTimeNum when it is empty.
     */
    @BindView(R.id.et_putUseTime_workProcess)
    SingleLineViewNew mEtProgressWorkTime;

    /**
     * Its checkbox is read only after a successful save, to decide whether to message the plan's
     * task person.
     */
    @BindView(R.id.clv_report) CheckLineView clvReport;

    @BindView(R.id.rb_true_workProcess)
    RadioButton mRbTrueWorkProcess;

    @BindView(R.id.rb_false_workProcess)
    RadioButton mRbFalseWorkProcess;

    /**
     * Its change listener keeps finishFlag and the percent field consistent with each other.
     */
    @BindView(R.id.rg_isFinish_workProcess)
    RadioGroup mRgIsFinishWorkProcess;

    /**
     * Starts the image flow; each uploaded image becomes a thumbnail in mLlGallery whose tag is
     * its fileId.
     */
    @BindView(R.id.iv_attachImage) ImageView mIvAttachImage;
    @BindView(R.id.ll_gallery) LinearLayout mLlGallery;
    /**
     * Starts the file flow; uploaded files are listed in mLvFile through fileItems.
     */
    @BindView(R.id.iv_attachFile) ImageView mIvAttachFile;
    @BindView(R.id.lv_file) MyListView mLvFile;

    /**
     * Created on the first successful file upload and null until then; the item click listener and
     * the save error handler both use it.
     */
    private AttachFileAdapter fileAdapter;
    /**
     * Plan this progress belongs to: its id is sent as mainid, and its task person gets the
     * optional report message.
     */
    private RPlanManager planManager;
    /**
     * Sent as ifEnd; only the radio group listener changes it.
     */
    private String finishFlag = "F";//F未完成，T已完成
    /**
     * Backing list shared with fileAdapter, so every add or remove must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<FileItem> fileItems;
    /**
     * One per fragment instance: attachments are saved with it as projectId while the form is
     * being filled, and saveWorkProcess sends it as id, so both refer to the same record.
     */
    private String recordId;

    public WorkProcessEditFragment() {
    }

    @Override
    public void initData() {
        super.initData();

        // Falls back to an empty plan when the passed item is not an RPlanManager, so later getId
        // and getTaskManId calls have an object to call.
        if(mBaseParams.getItem() instanceof RPlanManager){
            planManager = (RPlanManager) mBaseParams.getItem();
        }else{
            planManager = new RPlanManager();
        }

        fileItems = new ArrayList<>();
        recordId = UUID.randomUUID().toString();
    }

    @Override
    public void initView(View view,Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("工作任务进展");

        // Shows a number keyboard; an empty or out-of-range value is still possible and is caught
        // in submitProgress.
        mEtProgressDegree.getTvContent().setInputType(InputType.TYPE_CLASS_NUMBER);

        mRgIsFinishWorkProcess.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finished forces "100" and locks the field, while unfinished resets it to "0" and
                // unlocks it. So switching T then F leaves "0", not the value typed before.
                switch(checkedId){
                    case R.id.rb_true_workProcess:
                        finishFlag = "T";
                        mEtProgressDegree.setTextContent(String.valueOf(100));
                        mEtProgressDegree.setInputEnabled(false);
                        break;
                    case R.id.rb_false_workProcess:
                        finishFlag = "F";
                        mEtProgressDegree.setTextContent("0");
                        mEtProgressDegree.setInputEnabled(true);
                        break;
                    default:break;
                }
            }
        });

        // The dialog opens at today's date, and the field text is set only from its callback,
        // formatted by MyDateUtil.formatDate.
        mTvProgressFinishTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(mActivity, WorkProgressTimeDialogFragment.newInstance(
                        new Date(), R.string.chooseThisStageTime).setCallBack(
                        new BaseTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                mTvProgressFinishTime.setTextContent(MyDateUtil.formatDate(date));
                            }})
                ,"");
            }
        });

        // Image flow: picker in mode 1, then an upload dialog with a fresh fileId, then on success
        // a thumbnail and a saveAttachment call with kind "image".
        mIvAttachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("",
                        1)
                        .setCallback(new ExtraUpLoadDialogFragment.Callback() {
                            @Override
                            public void onFileSelected(String pathName,
                                                       final String filePath, int id) {
                                // A blank path means nothing was picked, so no upload starts.
                                if (!MyStringUtil.isBlank(filePath)) {
                                    // The same fileId names the upload and the attachment record,
                                    // so delete and the error rollback can find the thumbnail by
                                    // its tag.
                                    final String fileId = UUID.randomUUID().toString();
                                    showDialog(FileUploadDialgFragment.newInstance(filePath,
                                            fileId, "project.dd_project_sdefprop_data", true)
                                            .setCallBack(new FileUploadDialgFragment.CallBack() {
                                                @Override
                                                public void onUploadSuccess(String uploadedPath) {
                                                    if (!MyStringUtil.isBlank(uploadedPath)) {
                                                        // The thumbnail is decoded from the local file, not
                                                        // from the uploaded path.
                                                        final Bitmap bitmap = PictureUtil.loadBitmap(filePath);
                                                        final View itemView = mActivity.getLayoutInflater().inflate(
                                                                R.layout.adapter_image, mLlGallery, false
                                                        );
                                                        // The tag lets saveAttachment's error handler find
                                                        // this view with findViewWithTag.
                                                        itemView.setTag(fileId);
                                                        ((ImageView) itemView.findViewById(R.id.iv_item)).setImageBitmap(bitmap);

                                                        itemView.findViewById(R.id.iv_item).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The preview passes only this image's local path to
                                                                // the pager.
                                                                Intent intent = new Intent(getActivity(), PicturePagerActivity.class);
                                                                ArrayList<String> list = new ArrayList<String>();
                                                                list.add(filePath);
                                                                intent.putStringArrayListExtra(PicturePagerFragment.extraPics, list);
                                                                startActivity(intent);

                                                            }
                                                        });

                                                        itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The view goes first, so the gallery updates even
                                                                // when the delete request fails; deleteAttachment
                                                                // reports nothing either way.
                                                                mLlGallery.removeView(itemView);
                                                                deleteAttachment((String) itemView.getTag());
                                                            }
                                                        });
                                                        // The thumbnail is shown before the link request
                                                        // finishes; if that request fails, saveAttachment's
                                                        // error handler removes it again.
                                                        mLlGallery.addView(itemView);
                                                        saveAttachment(fileId, uploadedPath, "image");
                                                    }
                                                }
                                            }), 0);
                                }
                            }
                        })
                );
            }
        });

        // File flow, like the image flow but with picker mode 0, false as the last upload flag,
        // kind "file", and a list row instead of a thumbnail.
        mIvAttachFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("",
                        0)
                                .setCallback(new ExtraUpLoadDialogFragment.Callback() {
                                    @Override
                                    public void onFileSelected(String pathName, final String filePath, int id) {
                                        if(!MyStringUtil.isBlank(filePath)){
                                            final String fileId = UUID.randomUUID().toString();
                                            showDialog(FileUploadDialgFragment.newInstance(
                                                    filePath,fileId, "project.dd_project_sdefprop_data", false)
                                            .setCallBack(new FileUploadDialgFragment.CallBack() {
                                                @Override
                                                public void onUploadSuccess(String uploadedPath) {
                                                    if(!MyStringUtil.isBlank(uploadedPath)){
                                                        // The first file creates the adapter over the shared
                                                        // fileItems list and attaches it to mLvFile.
                                                        if(fileAdapter==null){
                                                            fileAdapter=new AttachFileAdapter(mActivity, fileItems
                                                                    , new AttachFileAdapter.Callback() {
                                                                @Override
                                                                public void onDeleteRequested(FileItem fileItem) {
                                                                    // The row is dropped and the list refreshed locally
                                                                    // before the delete request is posted for its id.
                                                                    if(fileItem !=null){
                                                                        fileItems.remove(fileItem);
                                                                        fileAdapter.notifyDataSetChanged();
                                                                        deleteAttachment(fileItem.getId());
                                                                    }
                                                                }
                                                            });
                                                            mLvFile.setAdapter(fileAdapter);

                                                        }

                                                        // The item keeps the local path, so tapping the row
                                                        // opens the local copy.
                                                        fileItems.add(new FileItem(fileId, filePath));
                                                        fileAdapter.notifyDataSetChanged();
                                                        saveAttachment(fileId, uploadedPath, "file");

                                                    }
                                                }
                                            }),0);
                                        }
                                    }
                                })
                );
            }
        });

        // Rows exist only after a file was added, and fileAdapter is set by then; a null path just
        // does nothing.
        mLvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileItem item = fileAdapter.getItem(position);

                if (item != null) {
                    String filePath = item.getFilePath();
                    if (filePath != null) {
                        FileUtil.openFile(new File(filePath), getActivity());
                    }
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workprocess_edit,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Adds the confirm item whose selection runs submitProgress.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_no_icon_save,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm is handled here and reports true; every other item goes to the base class.
        boolean result = true;
        switch(item.getItemId()){
            case R.id.menu_item_confirm:
                submitProgress();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    // attachments are linked to the progress record through its id
    private void saveAttachment(final String id, String filePath, String kind) {
        // Sends id as the fileId and projectId as recordId, plus the kind and the server path from
        // the upload; value and name are derived from that path by FileUtil.
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/saveInfo.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        params.put("projectId", recordId);
        params.put("sdefpropKind", kind);
        params.put("sdefpropPath", filePath);
        params.put("sdefpropFlag", "plancp.r_plan_exc_sub");
        params.put("sdefpropValue", FileUtil.getFileValue(filePath));
        params.put("sdefpropName", FileUtil.getFileName(filePath));

        // The success callback is empty and ifToastError returns false. On failure the attachment
        // is taken off the form and a failure toast is shown.
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {

            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // Rollback by id: an image matches only a gallery view, and a file matches only an
                // entry in fileItems.
                ToastUtil.show(R.string.failure_operation);
                View itemView = mLlGallery.findViewWithTag(id);
                if (itemView != null) {
                    mLlGallery.removeView(itemView);
                }
                // The loop breaks right after remove, because going on through a for-each after
                // changing the list would throw ConcurrentModificationException.
                for (FileItem fileItem : fileItems) {
                    if (id.equals(fileItem.getId())) {
                        fileItems.remove(fileItem);
                        fileAdapter.notifyDataSetChanged();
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
     * Removes the attachment record with this fileId. It shows nothing on success or failure.
     */
    private void deleteAttachment(String id) {
        // Only the id is sent, so the server record is found by the same fileId used when it was
        // saved.
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/del.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {

            }

            @Override
            public void onVolleyError(VolleyError volleyError) {

            }

            @Override
            public boolean ifToastError() {
                return false;
            }
        });
    }

    /**
     * Validates first; the request is sent only from the positive button of the confirmation
     * dialog.
     */
    private void submitProgress() {
        // Date, percent and description are required, while hours may stay empty.
        boolean isEmpty = MyStringUtil.isEmpty(mTvProgressFinishTime.getTextContent())
                ||MyStringUtil.isEmpty(mEtProgressDegree.getTextContent())
                ||MyStringUtil.isEmpty(mEtProgressContent.getTextContent());

        if(isEmpty){
            Toast.makeText(getActivity(),R.string.completeWrite, Toast.LENGTH_SHORT).show();
            return;
        }
        int percent;
        // A non-numeric value becomes -1 so it fails the range check below: "abc" gives -1, "101"
        // is rejected, and "100" passes.
        try {
            percent = Integer.parseInt(mEtProgressDegree.getTextContent());
        } catch (NumberFormatException e) {
            percent = -1;
        }
        if(percent<0||percent>100){
            ToastUtil.show(R.string.finishPercentError);
        } else {
            // Same text parsed again after trim; it cannot throw here because the untrimmed parse
            // above already succeeded.
            int workRate = Integer.parseInt(mEtProgressDegree.getTextContent().trim());
            // Reaching 100 while still marked unfinished is refused, so the user must choose
            // finished first; with T the field was already set to 100 and locked.
            if("F".equalsIgnoreCase(finishFlag)
                    && workRate == 100){
                ToastUtil.show(R.string.chooseBrforeHandr);
            }else{
                // Nothing is posted unless the user confirms here; cancel only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.restart_title);
                builder.setMessage(R.string.cannotEditWorkProgress);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveWorkProcess();
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    private void saveWorkProcess() {
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/save.ht");
        String progressWorkTime = mTvProgressFinishTime.getTextContent();
        // Parsing normalizes the text ("007" becomes "7"), and any parse failure sends "0".
        String progressDegree="";

        try{
            progressDegree+=Integer.parseInt(mEtProgressDegree.getTextContent().trim());
        }catch(Exception e){
            e.printStackTrace();
            progressDegree = "0";
        }

        String progressDayTime = mEtProgressWorkTime.getTextContent();
        final String workDesc = mEtProgressContent.getTextContent();

        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainid",planManager.getId());
        // recordId is the same id the attachments were linked with as projectId.
        params.put("id",recordId);
        params.put("ifEnd",finishFlag);
        params.put("completeDate",progressWorkTime);
        params.put("excDesc", workDesc);
        params.put("rateCurrent", progressDegree);
        if(TextUtils.isEmpty(progressDayTime)){
            params.put("workTimeNum","0");
        }else{
            params.put("workTimeNum",progressDayTime);
        }

        // Shown here, then dismissed in both the response and the error callbacks.
        MyUtils.showLoadingDialog(getActivity(),R.string.loadingSubmit);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Result "0" shows failure and "1" means success; any other result shows nothing
                // and leaves the form open.
                try {
                    MyUtils.dismissLoadingDialog();
                    Gson gson = new Gson();
                    SuccessMessage successMessage;
                    successMessage = gson.fromJson(response, SuccessMessage.class);

                    // A null message, a null result or malformed JSON all show the failure toast.
                    if(successMessage!=null&&successMessage.getResult()!=null){
                        String resultStr = successMessage.getResult();

                        if(resultStr.equals("0")){
                            ToastUtil.show(R.string.failure_operation);
                        }else if(resultStr.equals("1")){
                            // The report message goes to the plan's task person with the
                            // description as its text, and only when the checkbox is ticked.
                            if(clvReport.getCbCheck().isChecked()){
                                MessageUtil.sendMessage(mActivity, planManager.getTaskManId(),
                                        planManager.getTaskManName(), workDesc);
                            }

                            ToastUtil.show(R.string.success_operation);
                            // The starting activity can use RESULT_OK to refresh its lists.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // A network error only closes the loading dialog, so the form stays filled and can
                // be sent again.
                MyUtils.dismissLoadingDialog();
            }
        });
    }
}
