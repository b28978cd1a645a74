/*
 * Lets the user pick an attachment or, when one is already chosen, view or clear it. With an empty
 * filePath argument, the dialog lists capture options (camera, gallery, document picker), each
 * started with its own request code. onActivityResult turns the result into a file, compressing
 * camera and gallery images, and notifyResult hands the new path, the source path and the chosen
 * index to an optional Callback and to the target fragment. With a non-empty filePath, a confirm
 * dialog's clear button reports a clear marker the same way. pendingFile links openCamera to
 * onActivityResult and is kept in the saved state.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;

/**
 * 选择或查看附件的对话框
 */
public class ExtraUpLoadDialogFragment extends DialogFragment {
    /**
     * Set only through setCallback and not written to the saved state, so a recreated fragment
     * reports only to its target fragment.
     */
    private ExtraUpLoadDialogFragment.Callback callback;
    private String              filePath      = "";  //某个文件的路径
    private File                pendingFile;
    private int                 selectedIndex;       //选择的下标
    private AlertDialog         dialog;
    /**
     * A value of 1 selects the picture item list instead of the file list; newInstance(String)
     * passes 0.
     */
    private int                 mediaType;

    public ExtraUpLoadDialogFragment setCallback(ExtraUpLoadDialogFragment.Callback callback) {
        this.callback = callback;
        return this;
    }

    public static ExtraUpLoadDialogFragment newInstance(String filePath) {
        return newInstance(filePath, 0);
    }

    public static ExtraUpLoadDialogFragment newInstance(String filePath, int mediaType) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_FILE", filePath);
        args.putInt("com.velvenor.managesystem.ui.EXTRA_TYPE", mediaType);
        ExtraUpLoadDialogFragment dialogFragment = new ExtraUpLoadDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        filePath = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE");
        mediaType = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_TYPE");
        // Restores the camera output file saved in onSaveInstanceState, so a result that arrives
        // after recreation still knows where the photo was written.
        if (savedInstanceState != null && savedInstanceState.getString("pendingFile") != null) {
            pendingFile = new File(savedInstanceState.getString("pendingFile"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingFile != null) {
            outState.putString("pendingFile", pendingFile.getAbsolutePath());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty or null path means nothing has been chosen yet, so the picker is shown;
        // otherwise the view/clear dialog is shown.
        if (TextUtils.isEmpty(filePath)) {
            dialog = createSelectDialog();  //显示文件选择的对话框
        } else {
            dialog = createConfirmDialog();
        }
        return dialog;
    }

    /**
     * 查看或者清空已选择的文件
     */
    private AlertDialog createConfirmDialog() {
        final AlertDialog confirmDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.attachmentConfirm)
                .setPositiveButton(R.string.watch, null)
                .setNeutralButton(R.string.clearChoose, null)
                .create();
        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button okButton = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button neuButton = confirmDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If there is no path to open, the dialog stays open.
                        if (!TextUtils.isEmpty(filePath)) {
                            FileUtil.openFile(new File(filePath), getActivity());
                            confirmDialog.dismiss();
                        }
                    }
                });
                neuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the VALUE_CLEAR marker as the path and an empty source path.
                        // selectedIndex is still 0 here, because only the select dialog's item
                        // handler sets it.
                        notifyResult("com.velvenor.managesystem.ui.VALUE_CLEAR", "");
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        return confirmDialog;
    }

    //选择对话
    public AlertDialog createSelectDialog() {
        String[] extraFile = getActivity().getResources().getStringArray(R.array.extraFile);
        String[] extraPicture = getActivity().getResources().getStringArray(R.array.extraPicture);
        // Both arrays go through the same switch below, so positions 0, 1 and 2 mean camera,
        // gallery and document whichever list is shown.
        String[] items = (mediaType == 1 ? extraPicture : extraFile);
        final AlertDialog selectDialog = new AlertDialog.Builder(getActivity())
                .setItems(items, null)
                .create();
        selectDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The listener attached here never dismisses the dialog. It stays up while the
                // chosen activity runs, and onActivityResult dismisses it.
                selectDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Kept so that notifyResult can report which source was used.
                        selectedIndex = position;  //选择的下标
                        // Request codes 0, 1 and 2 passed to startActivityForResult match the
                        // cases in onActivityResult.
                        switch (position) {
                            case 0:  //拍摄图片
                                openCamera();
                                break;
                            case 1:  //图片(从图库中选择)
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(albumIntent, 1);
                                break;
                            case 2:  //文档(弹出应用选择框)
                                Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                pickerIntent.setType("*/*");
                                pickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(Intent.createChooser(pickerIntent,
                                        getString(R.string.chooseFileExplorer)), 2);
                                break;
                        }
                    }
                });
            }
        });
        return selectDialog;
    }


    /**
     * Writes the photo to a new timestamp-named .jpg in FileUtil.getFileDirectory() by passing its
     * file Uri as EXTRA_OUTPUT. The camera returns no path, so onActivityResult depends on
     * pendingFile being set here. Without mounted external storage, it only shows a toast and the
     * dialog stays open.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //创建拍照存储的图片文件
            pendingFile = new File(FileUtil.getFileDirectory(), System.currentTimeMillis() + ".jpg");
            pendingFile.getParentFile().mkdirs();

            //启动系统相机
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pendingFile));
            startActivityForResult(openCameraIntent, 0);
        } else {
            Toast.makeText(getActivity(), R.string.check_sd_card, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获得拍下的图片或它的路径
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, reports nothing and leaves the dialog
        // open.
        if (resultCode == Activity.RESULT_OK) {
            String absolutePath = "";
            switch (requestCode) {
                case 0:  //相机
                    // absolutePath keeps the original photo's path, while pendingFile becomes the
                    // compressed copy, so both are reported.
                    absolutePath = pendingFile.getAbsolutePath();
                    pendingFile = compressImage(pendingFile.getAbsolutePath());
                    break;
                case 1:  //图片 相册
                    Uri imgUri = data.getData();
                    absolutePath = FileUtil.getPathFromUri(getActivity(), imgUri);
                    pendingFile = compressImage(absolutePath);  //压缩 保存图片到本地
                    break;
                case 2:  //文档 外部存储器
                    Uri uri = data.getData();
                    absolutePath = FileUtil.getPathFromUri(getActivity(), uri);  //根据内容提供器获取真实的绝对路径
                    if (absolutePath != null) {
                        pendingFile = new File(absolutePath);
                    } else {
                        // A document path that cannot be resolved returns here without a toast and
                        // without dismissing the dialog.
                        return;
                    }
                    break;
            }

            // Reached when compressImage could not decode the image; the dialog closes after the
            // toast.
            if (pendingFile == null) {
                Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else {
                // The first argument is the file to use (the compressed copy for images, the
                // picked file itself for documents); the second is the source it came from.
                notifyResult(pendingFile.getAbsolutePath(), absolutePath);
                dialog.dismiss();
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Decodes the whole image and passes it to ImageTools.scaleBitmap with 400 by 400. It then
     * frees the full-size bitmap and saves the scaled one under a timestamp name in
     * FileUtil.getFileDirectory(). A file that BitmapFactory cannot decode yields null.
     */
    private File compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;  //是否只是测量大小
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, so a 4000 x 3000 photo
        // decodes to 24,000,000 bytes rather than 48,000,000.
        options.inPreferredConfig = Bitmap.Config.RGB_565;  //不要透明像素
        options.inDither = true;
        Bitmap compressBitmap = BitmapFactory.decodeFile(filePath, options);
        if (compressBitmap == null) {
            return null;
        }
        //先缩小一定比例
        Bitmap scaledBitmap = ImageTools.scaleBitmap(compressBitmap, 400, 400);
        // Recycled only after scaling, since scaleBitmap reads from this bitmap.
        compressBitmap.recycle();
        return ImageTools.saveBitmap(scaledBitmap, FileUtil.getFileDirectory(),
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Reports through both channels when both are present. The Callback gets the values directly,
     * and the target fragment gets them as extras in a RESULT_OK intent under its target request
     * code.
     */
    private void notifyResult(String absolutePath, String oldPath) {
        if (this.callback != null) {
            this.callback.onFileSelected(absolutePath, oldPath, selectedIndex);
        }
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", absolutePath);
            //oldPath只是为了解决要查找来源路径的
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ABSOLUTEPATH", oldPath);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_POSITION", selectedIndex);  //当选择拍摄图片时，selectedIndex为0 选择的下标
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    /**
     * type receives selectedIndex, the position tapped in the select list; for the clear action it
     * is 0.
     */
    public interface Callback {
        void onFileSelected(String path, String oldPath, int type);
    }
}
