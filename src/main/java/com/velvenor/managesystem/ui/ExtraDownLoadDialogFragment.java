/*
 * Shows a dialog for a remote attachment. It offers to download the file, or, when a local copy is
 * found, to open or delete it. onCreate reads the local and server paths from the arguments that
 * newInstance built, derives the file name from the server path, and calls checkFileState, which
 * may replace localPath with a copy found in the download directory. onCreateDialog then picks one
 * of the two dialogs from the resulting fileState, and the button handlers act on the serverPath,
 * fileName and localPath that onCreate settled.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;

public class ExtraDownLoadDialogFragment extends DialogFragment {
    private AlertDialog         dialog;
    private String              fileName;
    /**
     * These paths belong to each instance; its onCreate sets the values that its button handlers
     * read.
     */
    private String              localPath  = "", serverPath = "";
    private File                localFile;
    private static int          STATE_MISSING           = 0;   //文件不存在
    private static int          STATE_EXISTS            = 1;   //文件已存在
    private int                 fileState;
    private BaseVolleyActivity  activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        localPath = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE_LOCAL");
        serverPath = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE_SERVER");
        // fileName must be set before checkFileState runs, because the fallback lookup in the
        // download directory uses it.
        fileName = FileUtil.getFileName(serverPath);
        fileState = checkFileState();
        // The cast throws ClassCastException if the hosting activity is not a BaseVolleyActivity.
        activity = (BaseVolleyActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only STATE_MISSING leads to the download dialog; STATE_EXISTS, the only other value
        // checkFileState returns, gets the open/delete dialog.
        if (STATE_MISSING == fileState) {
            dialog = createDownloadDialog();
        } else {
            dialog = createOpenDialog();
        }
        return dialog;
    }

    private AlertDialog createDownloadDialog() {
        // Buttons are created with null listeners and wired in onShow, because getButton only
        // returns them once the dialog is shown. A listener set directly on the Button also
        // replaces the default click handling that would dismiss the dialog, so each handler
        // dismisses it itself.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hintMessage)
                .setMessage(MyStringUtil.concat(new String[]{getString(R.string.haveNotDownload), "\n", fileName}))
                .setPositiveButton(R.string.download, null)
                .setNeutralButton(android.R.string.cancel, null)
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button neuButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
                        fileNetWorkUtil.download(serverPath, fileName, null);
                        alertDialog.dismiss();
                    }
                });
                neuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        return alertDialog;
    }

    /**
     * Wired the same way as createDownloadDialog, plus a negative button. Show and delete act on
     * localPath, which may be the download-directory path that checkFileState found rather than
     * the argument passed in.
     */
    private AlertDialog createOpenDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hintMessage)
                .setMessage(MyStringUtil.concat(new String[]{getString(R.string.alreadyDownload), "\n", fileName}))
                .setPositiveButton(R.string.show, null)
                .setNeutralButton(R.string.delete, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button neuButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                neuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toast reports whether FileUtil.deleteFile succeeded; the dialog
                        // closes either way.
                        boolean isDelete = FileUtil.deleteFile(new File(localPath));
                        ToastUtil.show(isDelete ? R.string.deleteSuccess : R.string.deleteFail);
                        alertDialog.dismiss();
                    }
                });

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUtil.openFile(new File(localPath), getActivity());
                        alertDialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        return alertDialog;
    }


    /**
     * Looks for a local copy first at the caller's localPath, then as a file named fileName in
     * FileUtil.getFileDirectory(). For example, with localPath empty and a derived name of
     * report.pdf, it checks report.pdf in that directory; if the file is present, it stores that
     * absolute path in localPath and returns STATE_EXISTS.
     */
    private int checkFileState() {
        if (!TextUtils.isEmpty(localPath)) {
            localFile = new File(localPath);
            if (localFile.exists()) {
                return STATE_EXISTS;
            }
        }
        // Guards the File constructor below, which throws NullPointerException for a null child
        // name.
        if (fileName == null) {
            fileName = "";
        }
        localFile = new File(FileUtil.getFileDirectory(), fileName);
        // Checking the state also creates the download directory when it is absent.
        if (!localFile.getParentFile().exists()) {
            localFile.getParentFile().mkdirs();  //若其不存在，则创建
        }
        if (!localFile.exists()) {
            return STATE_MISSING;  //若还是不存在
        } else {
            localPath = localFile.getAbsolutePath();  //在本地目录下找到，要把新的路径放进参数
            return STATE_EXISTS;
        }
    }

    /**
     * The argument keys here must match the ones onCreate reads. Arguments are kept when the
     * fragment is recreated, so the paths come back with it.
     */
    public static ExtraDownLoadDialogFragment newInstance(String localPath, String serverPath) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.EXTRA_FILE_LOCAL", localPath);
        bundle.putString("com.velvenor.managesystem.ui.EXTRA_FILE_SERVER", serverPath);
        ExtraDownLoadDialogFragment fragment = new ExtraDownLoadDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
