/*
 * Collects a problem report (function module, message, remark) plus up to four attachments, and
 * posts it to the feedback "add" endpoint. Slots 1 and 2 pick gallery images, which are scaled and
 * saved as new files; slots 3 and 4 take the resolved path of any openable file as it is. On
 * confirm, a random id is generated and the text fields are posted. Only when the server answers
 * result "1" is each chosen attachment uploaded under that same id, after which the host activity
 * finishes with RESULT_OK. The same confirm action first checks the module field for codes that
 * switch the Bugtags invocation mode; a matching code returns without submitting.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class ProblemBackFragment extends Fragment implements View.OnClickListener {
    /**
     * Each label shows the file name of the attachment chosen for its slot, set in
     * onActivityResult.
     */
    private TextView attachmentLabel1, attachmentLabel2, attachmentLabel3, attachmentLabel4;
    private EditText functionModuleEdit, problemMessageEdit, remarkEdit;
    /**
     * Host activity, used for its volleyPost request helper and to build CurrentUser; onCreate
     * casts to it, so any other host type throws ClassCastException there.
     */
    private BaseVolleyActivity activity;
    protected String defaultPath = "";
    /**
     * Attachment paths per slot; an empty string means nothing is attached, and submitFeedback
     * skips that slot when uploading.
     */
    protected String filePath1 = "";
    protected String filePath2 = "";
    protected String filePath3 = "";
    protected String filePath4 = "";
    /**
     * Shared by the add request and every upload of the same submission so both carry one id;
     * replaced on each confirm press that passes validation.
     */
    private String feedbackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call the confirm menu item would never be offered to this fragment.
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.problem);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // Up navigation runs only when the manifest declares a parent for the host activity;
            // otherwise the tap just falls through.
            if (NavUtils.getParentActivityIntent(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_confirm:
            String inputCode = functionModuleEdit.getText().toString().trim();
            // Hidden codes in the module field switch the Bugtags invocation mode
            if (!TextUtils.isEmpty(inputCode)) {
                if (inputCode.equalsIgnoreCase("#.op")) {
                    // The same mode number is stored in preferences and applied to Bugtags at
                    // once, and the early return keeps the code from being submitted as a report.
                    SharedPreferencesUtil.putInt(getActivity(), "BUGTAGS_OPTIONS", 1);
                    Bugtags.setInvocationEvent(1);
                    ToastUtil.show("您已开启测试人员选项(摇一摇)");
                    return true;
                } else if (inputCode.equalsIgnoreCase("#.ed")) {
                    SharedPreferencesUtil.putInt(getActivity(), "BUGTAGS_OPTIONS", 0);
                    Bugtags.setInvocationEvent(0);
                    ToastUtil.show("您已关闭测试人员选项");
                    return true;
                } else if (inputCode.equalsIgnoreCase("#.xfq")) {
                    SharedPreferencesUtil.putInt(getActivity(), "BUGTAGS_OPTIONS", 2);
                    Bugtags.setInvocationEvent(2);
                    ToastUtil.show("您已开启测试人员选项(悬浮球)");
                    return true;
                }
            }
            // Only the problem message is required; because it is not trimmed, a message of only
            // spaces passes this check.
            if (TextUtils.isEmpty(problemMessageEdit.getText().toString())) {
                Toast.makeText(getActivity(), R.string.toastMessage, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // A fresh id per press means a second confirm after a failure creates a new record
                // rather than reusing the old id.
                feedbackId = UUID.randomUUID().toString();
                submitFeedback();
            }
            break;
        default:
            break;
        }
        // Home and confirm both end here, and the superclass's return value is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_problem_back, container, false);
        functionModuleEdit = (EditText) view.findViewById(R.id.et_function_module);
        problemMessageEdit = (EditText) view.findViewById(R.id.et_problem_message);
        remarkEdit = (EditText) view.findViewById(R.id.et_remark);
        attachmentLabel1 = (TextView) view.findViewById(R.id.tv_rp1);
        ImageView attachment1 = (ImageView) view.findViewById(R.id.iv_extra1);
        attachmentLabel2 = (TextView) view.findViewById(R.id.tv_rp2);
        ImageView attachment2 = (ImageView) view.findViewById(R.id.iv_extra2);
        attachmentLabel3 = (TextView) view.findViewById(R.id.tv_rp3);
        ImageView attachment3 = (ImageView) view.findViewById(R.id.iv_extra3);
        attachmentLabel4 = (TextView) view.findViewById(R.id.tv_rp4);
        ImageView attachment4 = (ImageView) view.findViewById(R.id.iv_extra4);
        attachment1.setOnClickListener(this);
        attachment2.setOnClickListener(this);
        attachment3.setOnClickListener(this);
        attachment4.setOnClickListener(this);
        return view;
    }

    /**
     * Builds the form map ("id", fixed "dataStatus" "new", "feedback", "remark", plus "resname"
     * only when the module is non-empty), sends the user's name and the map text to Bugtags, then
     * posts the map. In the callback, "0" or an absent result shows a failure toast, and "1"
     * uploads the filled slots, shows success and finishes. Any other result string does nothing
     * visible.
     */
    private void submitFeedback() {
        String path = "/velvenorUI/customerRelationship/standard/customer/sysErrorFeedback/add.ht";
        String url = ApiConst.getAbsoluteUrl(path);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", feedbackId);
        map.put("dataStatus", "new");
        String feedback = problemMessageEdit.getText().toString();
        String resname = functionModuleEdit.getText().toString();
        map.put("feedback", feedback);
        if (!TextUtils.isEmpty(resname)) {
            map.put("resname", resname);
        }
        map.put("remark", remarkEdit.getText().toString());
        CurrentUser currentUser = CurrentUser.newInstance(activity);
        Bugtags.sendFeedback(MyStringUtil.join(
                new String[] { currentUser.getName(), getString(R.string.comma),
                        map.toString() }));
        LogUtil.info(map.toString());
        MyUtils.showLoadingDialog(getActivity());
        activity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                if (message != null && message.getResult() != null) {
                    String result = message.getResult();
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation,
                                Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        // Image slots 1 and 2 are uploaded with compression enabled and slots 3
                        // and 4 without it; each slot's field name is its attribute string,
                        // resourcePath1 to resourcePath4.
                        if (!TextUtils.isEmpty(filePath1)) {
                            uploadFile(filePath1, true, "resourcePath1");
                        }
                        if (!TextUtils.isEmpty(filePath2)) {
                            uploadFile(filePath2, true, "resourcePath2");
                        }
                        if (!TextUtils.isEmpty(filePath3)) {
                            uploadFile(filePath3, false, "resourcePath3");
                        }
                        if (!TextUtils.isEmpty(filePath4)) {
                            uploadFile(filePath4, false, "resourcePath4");
                        }
                        Toast.makeText(getActivity(), R.string.success_operation,
                                Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failure_operation,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }

    /**
     * Sends one file to the shared upload endpoint in the "bpmx.sys_error_feedback" folder,
     * passing feedbackId and the slot's attribute name. It must run after the add request
     * succeeded, because feedbackId is only set on confirm.
     */
    protected void uploadFile(String filePath, boolean needCompressedPicBeforeUpload,
            String attribute) {
        String folderName = "bpmx.sys_error_feedback";
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.uploadWithField(filePath,
                "/Util/FileDownUploadController/fileUpload.ht", null, "app", folderName,
                feedbackId, null, needCompressedPicBeforeUpload, attribute);
    }

    @Override
    public void onClick(View v) {
        // The slot number doubles as the request code, which onActivityResult uses to pick the
        // path field and label to fill.
        switch (v.getId()) {
        case R.id.iv_extra1:
            pickImage(1);
            break;
        case R.id.iv_extra2:
            pickImage(2);
            break;
        case R.id.iv_extra3:
            pickFile(3);
            break;
        case R.id.iv_extra4:
            pickFile(4);
            break;
        default:
            break;
        }
    }

    private void pickFile(int flag) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.chooseFileExplorer)),
                flag);
    }

    /**
     * ACTION_PICK over the external MediaStore image collection lets the user choose one image.
     */
    private void pickImage(int flag) {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, flag);
    }

    /**
     * A cancelled or failed pick leaves that slot's previous path and label untouched; for
     * example, a request code of 3 with RESULT_OK replaces filePath3 and the tv_rp3 label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                filePath1 = getImagePathFromIntent(data);
                String attachmentName = FileUtil.getFileName(filePath1);
                attachmentLabel1.setText(attachmentName);
            }
            if (requestCode == 2) {
                filePath2 = getImagePathFromIntent(data);
                String attachmentName = FileUtil.getFileName(filePath2);
                attachmentLabel2.setText(attachmentName);
            }
            if (requestCode == 3) {
                filePath3 = getFilePathFromIntent(data);
                String attachmentName = FileUtil.getFileName(filePath3);
                attachmentLabel3.setText(attachmentName);
            }
            if (requestCode == 4) {
                filePath4 = getFilePathFromIntent(data);
                String attachmentName = FileUtil.getFileName(filePath4);
                attachmentLabel4.setText(attachmentName);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves the picked URI to a file path, decodes it, scales it with ImageTools to 400 by 400
     * and saves the copy in the image directory, named with the current time in milliseconds. It
     * returns the copy's absolute path, or "" if decoding fails or no file is saved, so that slot
     * is skipped on upload.
     */
    private String getImagePathFromIntent(Intent data) {

        Uri uri = data.getData();
        String panoPath = FileUtil.getPath(getActivity(), uri);
        Bitmap bitmap = BitmapFactory.decodeFile(panoPath);

        String bgImageFileAbPath = "";
        if (bitmap == null) {
            Toast.makeText(getActivity(), "bitmap==null", Toast.LENGTH_SHORT).show();
        } else {
            Bitmap zoomedBitmap = ImageTools.zoomBitmap(bitmap, 400, 400);
            // The full-size bitmap is released right after scaling, since only the scaled copy is
            // written out.
            bitmap.recycle();
            File file = ImageTools.saveBitmap(zoomedBitmap, FileUtil.getImageDirPath(),
                    System.currentTimeMillis() + "");
            if (file != null) {
                bgImageFileAbPath = file.getAbsolutePath();
            }
        }

        return bgImageFileAbPath;
    }

    /**
     * Returns the absolute form of the resolved path without checking that the file exists; when
     * the resolver gives null, it shows a not-found toast and returns "", leaving the slot empty.
     */
    private String getFilePathFromIntent(Intent data) {
        String aFilePath = "";
        String path = FileUtil.getPath(getActivity(), data.getData());
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        if (file == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
        } else {
            aFilePath = file.getAbsolutePath();
        }
        return aFilePath;
    }
}
