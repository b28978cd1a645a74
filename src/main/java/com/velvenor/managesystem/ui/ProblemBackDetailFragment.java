/*
 * Shows one problem feedback record passed in through the fragment arguments, and lets the staff
 * member who registered it edit, save, submit, delete or stop it, and attach files to up to four
 * slots. newInstance stores the record and onCreate reads it back, picking a menu mode from its
 * dataStatus; onCreateView then fills the views and wires click handling. Menu actions post to the
 * server through mActivity.volleyPost, and createResponseHandler decides what follows a reply.
 * Files picked through onActivityResult wait in the pendingPath fields and are uploaded only after
 * a save succeeds. The record in content and those pending paths are the state these steps share.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProblemBackOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Acts as the click listener for its own four attachment name labels and four picker icons, and
 * routes on the view id.
 */
public class ProblemBackDetailFragment extends BaseFragment implements View.OnClickListener {
    private SingleLineViewNew resNameView;
    private MultiLinesViewNew feedbackView;
    private SingleLineViewNew remarkView;
    private SingleLineViewNew ifReplyView;
    private SingleLineViewNew titleRightView;
    private SingleLineViewNew regStaffNameView;
    private SingleLineViewNew regDateView;
    private TextView resourcePath1View;
    private ImageView extraImage1;
    private TextView resourcePath2View;
    private ImageView extraImage2;
    private TextView resourcePath3View;
    private ImageView extraImage3;
    private TextView resourcePath4View;
    private ImageView extraImage4;

    /**
     * The record being shown, taken from the arguments in onCreate; later code reads it without a
     * null check.
     */
    private ProblemBackOriginal.ProblemBackContent content;
    /**
     * Selects the options menu: 0 for new or aborted records, 1 for submitted ones, 2 for any
     * other status, which gets no menu.
     */
    private int menuMode;
    protected String pendingPath0="";
    /**
     * Local paths chosen for slots 1 to 4 that have not been uploaded yet; an empty string means
     * nothing is pending for that slot.
     */
    protected String pendingPath1="";
    protected String pendingPath2="";
    protected String pendingPath3="";
    protected String pendingPath4="";

    /**
     * Builds the fragment with the record stored as a Serializable; the bundle key must match the
     * one read in onCreate.
     */
    protected static ProblemBackDetailFragment newInstance(ProblemBackOriginal.ProblemBackContent problemBackContent) {
        ProblemBackDetailFragment fragment = new ProblemBackDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE", problemBackContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the back button and title, then chooses menuMode from the record's status before the
     * menu is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.back_detail);
        content = (ProblemBackOriginal.ProblemBackContent) getArguments().getSerializable("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE");
        if (content != null) {
            // Statuses are compared without case, so "ABORT" also gives mode 0 and "publish" falls
            // through to mode 2.
            if (("new".equalsIgnoreCase(content.getDataStatus()) || "abort".equalsIgnoreCase(content.getDataStatus()))) {
                menuMode = 0;
            } else if ("submit".equalsIgnoreCase(content.getDataStatus())) {
                menuMode = 1;
            } else {
                menuMode = 2;
            }
        }
    }

    /**
     * Mode 0 offers save, submit and delete, and mode 1 offers only stop; mode 2 matches no case,
     * so no menu items are added.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        switch (menuMode) {
            case 0:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case 1:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Views are looked up first so that populateViews can fill them before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_problemback_detail, container, false);
        initViews(v);
        populateViews();
        return v;
    }

    private void initViews(View v) {
        resNameView = (SingleLineViewNew) v.findViewById(R.id.et_resname);
        feedbackView = (MultiLinesViewNew) v.findViewById(R.id.et_feedback);
        remarkView = (SingleLineViewNew) v.findViewById(R.id.et_remark);
        ifReplyView = (SingleLineViewNew) v.findViewById(R.id.tv_ifReply);
        titleRightView = (SingleLineViewNew) v.findViewById(R.id.tv_titleRight);
        regStaffNameView = (SingleLineViewNew) v.findViewById(R.id.tv_regStaffName);
        regDateView = (SingleLineViewNew) v.findViewById(R.id.tv_regDate);
        resourcePath1View = (TextView) v.findViewById(R.id.tv_rp1);
        extraImage1 = (ImageView) v.findViewById(R.id.iv_extra1);
        resourcePath2View = (TextView) v.findViewById(R.id.tv_rp2);
        extraImage2 = (ImageView) v.findViewById(R.id.iv_extra2);
        resourcePath3View = (TextView) v.findViewById(R.id.tv_rp3);
        extraImage3 = (ImageView) v.findViewById(R.id.iv_extra3);
        resourcePath4View = (TextView) v.findViewById(R.id.tv_rp4);
        extraImage4 = (ImageView) v.findViewById(R.id.iv_extra4);
    }

    /**
     * Copies the record into the views and adjusts editing and the picker icons to the status; it
     * needs content to be non-null.
     */
    private void populateViews() {
        resNameView.setTextContent(content.getResname());
        feedbackView.setTextContent(content.getFeedback());
        remarkView.setTextContent(content.getRemark());
        // Only "F" and "T" are mapped; any other reply flag leaves this view as the layout set it.
        if ("F".equalsIgnoreCase(content.getIfReply())) {
            ifReplyView.setTextContent(getResources().getString(R.string.no));
        } else if ("T".equalsIgnoreCase(content.getIfReply())) {
            ifReplyView.setTextContent(getResources().getString(R.string.yes));
        }
        // Maps each known status to a label, and shows the error label for anything else.
        if ("new".equalsIgnoreCase(content.getDataStatus())) {
            titleRightView.setTextContent(getResources().getString(R.string.draft));
        } else if ("submit".equalsIgnoreCase(content.getDataStatus())) {
            titleRightView.setTextContent(getResources().getString(R.string.handle));
        } else if ("publish".equalsIgnoreCase(content.getDataStatus())) {
            titleRightView.setTextContent(getResources().getString(R.string.hasFinishplan));
        } else if ("abort".equalsIgnoreCase(content.getDataStatus())) {
            titleRightView.setTextContent(getResources().getString(R.string.aborted));
        } else {
            titleRightView.setTextContent(getResources().getString(R.string.errData));
        }
        regStaffNameView.setTextContent(content.getRegStaffName());
        regDateView.setTextContent(content.getRegDate());
        // Submitted and published records become read-only; new, aborted and unknown statuses stay
        // editable.
        if ("submit".equalsIgnoreCase(content.getDataStatus()) || "publish".equalsIgnoreCase(content.getDataStatus())) {
            feedbackView.setInputEnabled(false);
            resNameView.setInputEnabled(false);
            remarkView.setInputEnabled(false);
        }


        // Labels show just the file name taken from the stored server path of each slot.
        resourcePath1View.setText(FileUtil.getFileName(content.getResourcePath1()));
        resourcePath2View.setText(FileUtil.getFileName(content.getResourcePath2()));
        resourcePath3View.setText(FileUtil.getFileName(content.getResourcePath3()));
        resourcePath4View.setText(FileUtil.getFileName(content.getResourcePath4()));

        // Picker icons are made visible only for new or aborted records; for other statuses their
        // visibility is whatever the layout sets.
        if ("new".equalsIgnoreCase(content.getDataStatus()) || "abort".equalsIgnoreCase(content.getDataStatus())) {
            extraImage1.setVisibility(View.VISIBLE);
            extraImage2.setVisibility(View.VISIBLE);
            extraImage3.setVisibility(View.VISIBLE);
            extraImage4.setVisibility(View.VISIBLE);
        }
        // Listeners are attached whatever the status, so tapping a name label can still open a
        // download dialog on a read-only record.
        extraImage1.setOnClickListener(this);
        extraImage2.setOnClickListener(this);
        extraImage3.setOnClickListener(this);
        extraImage4.setOnClickListener(this);
        resourcePath1View.setOnClickListener(this);
        resourcePath2View.setOnClickListener(this);
        resourcePath3View.setOnClickListener(this);
        resourcePath4View.setOnClickListener(this);
    }

    /**
     * Each record action is allowed only when the current user's job number matches the record's
     * registering staff id, ignoring case; otherwise a toast is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent activity.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(content.getRegStaffId())) {
                    saveRecord(false);
                } else {
                    ToastUtil.showToast(R.string.no_staffName);
                }
                break;
            case R.id.menu_item_submit:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(content.getRegStaffId())) {
                    saveRecord(true);
                } else {
                    ToastUtil.showToast(R.string.no_staffName);
                }
                break;
            case R.id.menu_item_delete:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(content.getRegStaffId())) {
                    deleteRecord();
                } else {
                    ToastUtil.showToast(R.string.no_staffName);
                }
                break;
            case R.id.menu_item_stop:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(content.getRegStaffId())) {
                    stopProcess();
                } else {
                    ToastUtil.showToast(R.string.no_staffName);
                }
                break;
            default:
                break;
        }
        // Every branch falls through to the superclass, and its return value is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the running workflow identified by runId; the handler uses mode 4, so no uploads follow
     * and success closes the activity.
     */
    private void stopProcess() {
        final String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("runId", content.getRunId());
        MyUtils.showDialogLoading(getActivity(), R.string.interrupting);
        mActivity.volleyPost(url, params, createResponseHandler(4,false));
    }

    /**
     * Deletes the record by id; with handler mode 4 and false, success sets RESULT_OK and finishes
     * the activity.
     */
    private void deleteRecord() {
        final String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/sysErrorFeedback/delForAndroid.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", content.getId());
        MyUtils.showDialogLoading(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, params, createResponseHandler(4,false));
    }

    /**
     * Starts the workflow for the record. It is called only from the save handler when a submit
     * was requested, and its own handler closes the activity on success.
     */
    private void startProcess() {
        final String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/sysErrorFeedback/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("idList", "1");
        params.put("id", content.getId());
        MyUtils.showDialogLoading(getActivity(), R.string.loadingStart);
        mActivity.volleyPost(url, params, createResponseHandler(4,false));
    }

    /**
     * Saves the edited text fields; start is true for submit, which makes a successful save go on
     * to startProcess.
     */
    private void saveRecord(boolean start) {
        final String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/sysErrorFeedback/add.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", content.getId());
        params.put("dataStatus", content.getDataStatus());
        params.put("feedback", feedbackView.getTextContent());
        params.put("resname", resNameView.getTextContent());
        params.put("remark", remarkView.getTextContent());
        // These are the record's existing server paths; newly picked files are sent separately by
        // uploadFile after the save succeeds.
        params.put("resourcePath1", content.getResourcePath1());
        params.put("resourcePath2", content.getResourcePath2());
        params.put("resourcePath3", content.getResourcePath3());
        params.put("resourcePath4", content.getResourcePath4());
        CurrentUser cu = CurrentUser.newInstance(mActivity);
        // Sends the user name followed by a comma and the request parameters to Bugtags as a
        // feedback entry before the request goes out.
        Bugtags.sendFeedback(MyStringUtil.concat(new String[]{cu.getName(), getString(R.string.comma), params.toString()}));
        MyUtils.showDialogLoading(getActivity(), R.string.loadingSave);
        // Mode 3 tells the handler to upload any pending attachments once the save succeeds.
        mActivity.volleyPost(url, params.getParams(), createResponseHandler(3, start));
    }

    /**
     * Builds the reply handler that all four requests share. start equal to 3 uploads pending
     * files after success, and msg true chains into startProcess instead of closing. Example for
     * submit: saveRecord(true) passes 3 and true, so a "1" result uploads and calls startProcess,
     * whose handler(4, false) then finishes the activity on its own "1" result.
     */
    private VolleyResponse createResponseHandler(final int start, final boolean msg){
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response)  throws JSONException {
                try {
                    MyUtils.dismissDialogLoading();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // The loading dialog is dismissed before parsing, so it closes whatever the
                    // reply holds; a missing body or result gives the failure toast.
                    if (message == null || message.getResult() == null) ToastUtil.showToast(R.string.failure_operation);
                    else {
                        String result = message.getResult();
                        // Result "0" shows the server's own message. A result other than "0" or
                        // "1" causes no further action after the dialog closes.
                        if (result.equals("0")) ToastUtil.showToastMessage(message.getMessage());
                        else if (result.equals("1")) {
                            // Slots 1 and 2 came from the image picker and are sent with isImage
                            // true; slots 3 and 4 came from the file picker and are sent with
                            // false.
                            if (3==start){
                                if (!TextUtils.isEmpty(pendingPath1))uploadFile(pendingPath1, true, "resourcePath1");
                                if (!TextUtils.isEmpty(pendingPath2)) uploadFile(pendingPath2, true,"resourcePath2");
                                if (!TextUtils.isEmpty(pendingPath3)) uploadFile(pendingPath3, false, "resourcePath3");
                                if (!TextUtils.isEmpty(pendingPath4)) uploadFile(pendingPath4, false, "resourcePath4");
                            }
                            ToastUtil.showToast(R.string.success_operation);
                            if (msg) startProcess();
                            else {
                                // The result is set before finish so that the calling activity
                                // sees RESULT_OK.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.showToast(R.string.wrong_data);
                }
            }
        };
    }

    /**
     * Name labels open a download dialog for the stored path, while icons open a picker whose
     * request code is the slot number, so onActivityResult can route the result back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rp1:
                showDownloadDialog(content.getResourcePath1());
                break;
            case R.id.iv_extra1:
                pickImage(1);
                break;
            case R.id.tv_rp2:
                showDownloadDialog(content.getResourcePath2());
                break;
            case R.id.iv_extra2:
                pickImage(2);
                break;
            case R.id.tv_rp3:
                showDownloadDialog(content.getResourcePath3());
                break;
            case R.id.iv_extra3:
                pickFile(3);
                break;
            case R.id.tv_rp4:
                showDownloadDialog(content.getResourcePath4());
                break;
            case R.id.iv_extra4:
                pickFile(4);
                break;

        }
    }

    /**
     * Uploads one local file to the fixed upload endpoint, tied to the record id under the given
     * field name; the record id comes from content.
     */
    protected void uploadFile(String filePath, boolean isImage, String fieldname) {
        new FileNetWorkUtil(getActivity()).uploadWithField(filePath, "/Util/FileDownUploadController/fileUpload.ht", null
                , "app", "bpmx.sys_error_feedback", content.getId(), null, isImage, fieldname);
    }

    /**
     * Does nothing for a null or empty path, so an empty slot ignores taps.
     */
    private void showDownloadDialog(String path) {
        if (!TextUtils.isEmpty(path)) {
            ExtraDownLoadDialogFragment dialogFragment = ExtraDownLoadDialogFragment.newInstance("", path);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            dialogFragment.show(fm, "");
        }
    }

    //////////////////图片上传部分/////////////////////
    private void pickFile(int requestCode){
        // Accepts any MIME type from openable content providers, shown through a chooser with a
        // localized title.
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooseIntent=Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
        startActivityForResult(chooseIntent, requestCode);
    }

    /**
     * Picks from the images in external media storage; the request code comes back unchanged in
     * onActivityResult.
     */
    private void pickImage(int requestCode) {
        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Cancelled or failed picks return early, before the superclass call, and leave the pending
     * paths as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A failed resolve stores an empty string, which clears the label's name and makes the
        // save handler skip that slot.
        if (requestCode == 1) {
            pendingPath1 = resolveImagePath(data);
            String fileName=FileUtil.getFileName(pendingPath1);
            resourcePath1View.setText(fileName);
        }
        if (requestCode == 2) {
            pendingPath2 = resolveImagePath(data);
            String fileName=FileUtil.getFileName(pendingPath2);
            resourcePath2View.setText(fileName);
        }
        if (requestCode == 3) {
            pendingPath3 = resolveFilePath(data);
            String fileName=FileUtil.getFileName(pendingPath3);
            resourcePath3View.setText(fileName);
        }
        if (requestCode == 4) {
            pendingPath4 = resolveFilePath(data);
            String fileName=FileUtil.getFileName(pendingPath4);
            resourcePath4View.setText(fileName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a picked image into a scaled copy saved locally and returns that copy's absolute path,
     * or an empty string if decoding or saving fails.
     */
    private String resolveImagePath(Intent data) {
        Uri uri = data.getData();
        // The content URI is first converted to a file path so BitmapFactory can decode it from
        // disk.
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getPathFromUri(getActivity(), uri));
        String fileName = "";
        if (bitmap == null) {
            Toast.makeText(getActivity(), "bitmap==null", Toast.LENGTH_SHORT).show();
        } else {
            // The original bitmap is recycled right after scaling, and only the scaled copy is
            // used from then on.
            Bitmap newBitmap = ImageTools.scaleBitmap(bitmap, 400, 400);
            bitmap.recycle();
            // The copy is named after the current time in milliseconds and placed in the app's
            // save directory.
            File file = ImageTools.saveBitmapToFile(newBitmap, FileUtil.getSaveDir(), System.currentTimeMillis() + "");
            if (file != null) {
                fileName = file.getAbsolutePath();
            }
        }
        return fileName;
    }

    /**
     * Returns the absolute path for a picked file, or an empty string with a toast when the URI
     * gives no path.
     */
    private String resolveFilePath(Intent data){
        Uri uri=data.getData();
        String filePath= FileUtil.getPathFromUri(getActivity(),uri);
        File file=null;
        // file stays null only when getPathFromUri returned null; whether the file exists is not
        // checked here.
        if (filePath!=null) file=new File(filePath);
        String fileName="";
        if (file==null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
        } else {
            fileName=file.getAbsolutePath();
        }
        return fileName;
    }

}
