/*
 * Lets the user take or pick a photo and returns it, shrunk and saved, to the target fragment.
 * onCreateDialog shows the two choices and, once the dialog is shown, installs a list listener
 * that starts the camera or the gallery. onActivityResult finds the picture's path, scales the
 * picture to 400 by 400, writes it to the image cache, and sends both the JPEG bytes and the file
 * path. photoFile carries the camera file from the tap to the result, and dialog is kept so the
 * result handler can close it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;

import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 修改头像: 拍照或从相册选择, 缩小后存入图片缓存目录; 图片的字节以EXTRA_BITMAP、文件路径以EXTRA_PATH
 * 交给目标Fragment。
 */
public class ChooseUserPhotoDialogFragment extends DialogFragment {
    public static final String EXTRA_BITMAP = "com.velvenor.managesystem.ui.EXTRA_BITMAP";
    public static final String EXTRA_PATH = "com.velvenor.managesystem.ui.EXTRA_PATH";
    /**
     * Request code for the gallery; the camera uses PictureUtil.REQUEST_TAKE_PHOTO.
     */
    private static final int REQUEST_GALLERY = 0;
    /**
     * Set by the camera tap and read back when the camera returns, so it must still hold the file
     * in onActivityResult.
     */
    private File photoFile;
    private AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.editPhoto)
                .setItems(getResources().getStringArray(R.array.extraPicture), null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The list's own listener keeps the dialog open until the picture comes back.
                dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row 0 is the camera; any other row opens the image gallery.
                        if (position == 0) {
                            photoFile = PictureUtil.takePhoto(ChooseUserPhotoDialogFragment.this, getActivity());
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns without closing the dialog, so the user can choose
        // again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Stays null for an unknown request code or for a gallery result that has no data.
        String path = null;
        if (requestCode == PictureUtil.REQUEST_TAKE_PHOTO && photoFile != null) {
            path = photoFile.getAbsolutePath();
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            path = FileUtil.getPath(getActivity(), data.getData());
        }
        Bitmap bitmap = PictureUtil.decodeBitmap(path);
        if (bitmap == null) {
            ToastUtil.show(R.string.getPhotoFailed);
            dialog.dismiss();
            return;
        }
        Bitmap photo = ImageTools.zoomBitmap(bitmap, 400, 400);
        // The file is named by the current time in milliseconds, so each save gets a new file.
        File file = ImageTools.saveBitmap(photo, FileUtil.getImageCachePath(), System.currentTimeMillis() + "");
        if (file == null) {
            ToastUtil.show(R.string.getPhotoFailed);
            dialog.dismiss();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bytes come from the scaled photo at JPEG quality 90, not from the saved file.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BITMAP, bytes.toByteArray());
            intent.putExtra(EXTRA_PATH, file.getAbsolutePath());
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        // Closes the dialog after a successful pick, whether or not a target fragment received the
        // result.
        dialog.dismiss();
    }
}
