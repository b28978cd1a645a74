/*
 * Shows a confirm-and-upload dialog for one local file and sends that file to the server's file
 * upload endpoint. A caller builds it with newInstance, and onCreate reads the bundle back.
 * onCreateDialog then builds the alert dialog and its content view. The positive button starts the
 * upload and switches the view to a progress state. The inner response handler moves the progress
 * bar. When the result is "1" with a non-empty message, it passes that message to the optional
 * CallBack and to the target fragment, copies the file into local storage, and closes the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

public class FileUploadDialgFragment extends DialogFragment {
    /**
     * The argument key for the local path, and also the result extra key that carries the server's
     * message back to the target fragment.
     */
    public static final String EXTRA_PATH = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_PATH";
    private static final String EXTRA_ITEM = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_ITEM";
    private static final String EXTRA_TABLENAME = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_TABLENAME";
    private static final String EXTRA_IS_NEED_SUBIMAGE = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_IS_NEED_SUBIMAGE";
    private TextView fileNameView;
    private TextView hintView;
    private String item;
    private String tableName;
    private String filePath;
    private String fileName;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private View dialogView;
    private BaseVolleyActivity activity;

    /**
     * Passed straight through to the upload call; the three-argument newInstance sets it to false.
     */
    private boolean needSubImage;

    private CallBack callBack;

    /**
     * Delegates to the four-argument overload with needSubImage set to false.
     */
    public static FileUploadDialgFragment newInstance(String path, String item, String tableName){
        return newInstance(path, item, tableName, false);
    }

    public static FileUploadDialgFragment newInstance(String path, String item, String tableName, boolean needSubImage){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PATH, path);
        bundle.putString(EXTRA_ITEM, item);
        bundle.putString(EXTRA_TABLENAME, tableName);
        bundle.putBoolean(EXTRA_IS_NEED_SUBIMAGE, needSubImage);
        FileUploadDialgFragment fragment = new FileUploadDialgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was made through newInstance, so every
        // instance must be created that way.
        filePath = getArguments().getString(EXTRA_PATH);
        item = getArguments().getString(EXTRA_ITEM);
        tableName = getArguments().getString(EXTRA_TABLENAME);
        needSubImage = getArguments().getBoolean(EXTRA_IS_NEED_SUBIMAGE, false);
        fileName = FileUtil.getFileName(filePath);
        // The host activity must be a BaseVolleyActivity, or this cast throws ClassCastException.
        activity = (BaseVolleyActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = createDialog();
        return dialog;
    }

    private AlertDialog createDialog() {
        // The positive button gets a null listener here because AlertDialog dismisses itself after
        // any click listener set through the builder. The real listener is attached in onShow, so
        // pressing upload keeps the dialog open to show progress.
        dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton("上传", null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setTitle("文件上传");
        dialogView = createContentView();
        dialog.setView(dialogView);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton only returns the button once the dialog has been shown, which is why
                // the lookup happens inside onShow.
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileNetWorkUtil netWorkUtil = new FileNetWorkUtil(getActivity());
                        netWorkUtil.upload(filePath, "/Util/FileDownUploadController/fileUpload.ht", tableName, item,new myUpLoadHandler(), needSubImage);
                        // Hides the upload button straight after the request starts, so a second
                        // press cannot start a second upload.
                        showUploadingState();
                    }
                });
            }
        });
        return dialog;
    }

    private View createContentView(){
        // Uses the activity field set in onCreate, which runs before onCreateDialog in the
        // fragment lifecycle.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_upload, null, false);
        fileNameView = (TextView) dialogView.findViewById(R.id.tv_fileName);
        hintView = (TextView) dialogView.findViewById(R.id.tv_hintUpload);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.pb_upload);
        fileNameView.setText(fileName);
        // Builds an HTML hint with the file name in blue between line breaks, asking the user to
        // confirm the upload.
        String hintText = "您选择了文件 <br><br> <font color='blue'> " + fileName + "</font><br><br>是否确定上传";
        hintView.setText(Html.fromHtml(hintText));
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // The file name row and the progress bar stay hidden until showUploadingState reveals them
        // and hides the hint.
        fileNameView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        return dialogView;
    }

    private void showUploadingState(){
        dialog.setTitle(getString(R.string.uploading));
        hintView.setVisibility(View.GONE);
        fileNameView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
    }

    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        /**
         * Starts at 0, so the first progress callback always passes the 100 ms check.
         */
        private long lastProgressTime;

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            // Updates the bar at most once per 100 ms. For example, 512 of 2048 bytes written
            // gives 512*100/2048 = 25.
            if (System.currentTimeMillis() - lastProgressTime > 100) {
                int progress = (int) (bytesWritten * 100 / totalSize);
                progressBar.setProgress(progress);
                lastProgressTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            MyUtils.dismissLoading();
            ToastUtil.show(R.string.fileUploadFailure);
            dialog.dismiss();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            MyUtils.dismissLoading();
            // Gson returns null when the body holds no JSON value, for example an empty body,
            // which is handled by the null branch below.
            SuccessMessage uploadResult = new Gson().fromJson(new String(response), SuccessMessage.class);
            if (uploadResult == null) {
                MyUtils.dismissLoading();
                ToastUtil.show(R.string.wrong_data);
                dialog.dismiss();
            } else {
                // Success needs a result of exactly "1" and a non-empty message. The message is
                // the value handed to the callback and the target fragment.
                if (uploadResult.getResult() != null && uploadResult.getResult().equals("1") && !TextUtils.isEmpty(uploadResult.getMessage())) {
                    ToastUtil.show(R.string.fileUploadSuccess);
                    String result = uploadResult.getMessage();
                    if (callBack != null) {
                        callBack.onUploadSuccess(result);
                    }
                    Intent data = new Intent();
                    data.putExtra(EXTRA_PATH, result);
                    // A target fragment must have been set through setTargetFragment before the
                    // upload succeeds, because its onActivityResult is called directly here.
                    getTargetFragment()
                            .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                    //文件上传成功,自动复制到文件目录
                    File dir = new File(FileUtil.getStorageDir(), fileName);
                    // Copies the local file into the storage directory under the same file name,
                    // after the caller has been notified.
                    FileUtil.copyFile(filePath, dir.getAbsolutePath());
                } else {
                    MyUtils.dismissLoading();
                    ToastUtil.show(uploadResult.getMessage());
                }
                // Both the success and failure branches of a parsed result close the dialog here.
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public FileUploadDialgFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack{
        void onUploadSuccess(String result);
    }
}
