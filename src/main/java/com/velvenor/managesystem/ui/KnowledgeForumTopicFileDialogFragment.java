/*
 * Lets the user pick an attachment, or act on one already chosen, and hands the result back to the
 * fragment that set itself as target. onCreateDialog shows a gallery/file-explorer list when
 * filePath is empty, and a view/clear dialog otherwise. A pick launches another activity, whose
 * answer arrives in onActivityResult. That method turns the returned Uri into a File, shrinking
 * gallery images first. It then passes the absolute path on through returnResultToTarget and
 * dismisses the dialog kept in the dialog field.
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

public class KnowledgeForumTopicFileDialogFragment extends DialogFragment {

  /**
   * Holds the last file produced by onActivityResult; it is null after a failed gallery decode,
   * which triggers the not-found toast.
   */
  private File selectedFile;
  private AlertDialog dialog;
  /**
   * Decides which dialog onCreateDialog builds; an empty value means nothing has been chosen yet.
   */
  private String filePath = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (TextUtils.isEmpty(filePath)) {
      dialog = showPickSourceDialog();
    } else {
      dialog = showFileOptionsDialog();
    }

    return dialog;
  }

  private AlertDialog showFileOptionsDialog() {
    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setMessage(R.string.attachmentConfirm)
        .setPositiveButton(R.string.watch, null)
        .setNeutralButton(R.string.clearChoose, null)
        .create();
    // Button listeners are attached in onShow because AlertDialog dismisses itself when a button
    // is given a listener at build time. Setting them on the Button views keeps the dialog open
    // unless the code calls dismiss.
    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialogInterface) {
        Button btnPos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNeu = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        btnPos.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            if (!TextUtils.isEmpty(filePath)) {
              FileUtil.openFile(new File(filePath), getActivity());
              alertDialog.dismiss();
            }
          }
        });
        btnNeu.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            // Sends a marker string instead of a path; the target reads it from the same result
            // extra that carries a real path.
            returnResultToTarget("com.velvenor.managesystem.ui.VALUE_CLEAR");
            dialogInterface.dismiss();
          }
        });
      }
    });
    return alertDialog;
  }

  public AlertDialog showPickSourceDialog() {
    String[] items = {getResources().getString(R.string.gallery),
        getResources().getString(R.string.fileExplorer)};
    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setItems(items, null)
        .create();
    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialogInterface) {
        alertDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent;
            // Request code 0 marks a gallery pick and 1 a file-explorer pick; onActivityResult
            // branches on the same two codes.
            switch (position) {
              case 0:  //相册
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
                startActivityForResult(intent, 0);
                break;
              case 1:  //文件管理器
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, getString(R.string
                        .chooseFileExplorer)),
                    1
                );
                break;
            }
          }
        });
      }
    });
    return alertDialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled picker returns here without dismissing anything, so the source list stays on
    // screen.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 0://相册
          Uri originUri = data.getData();
          String path = FileUtil.getPath(getActivity(), originUri);
          // Gallery images are re-encoded into a smaller cache file, while file-explorer picks
          // keep their original path.
          selectedFile = compressImage(path);
          break;
        case 1://文件管理器
          Uri uri = data.getData();
          String realPath = FileUtil.getPath(getActivity(), uri);
          selectedFile = new File(realPath);
          break;
      }

      if (selectedFile == null) {
        Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT)
            .show();
        dialog.dismiss();
      } else {
        returnResultToTarget(selectedFile.getAbsolutePath());
        dialog.dismiss();
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  private File compressImage(String filePath) {
    File file;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Sample size 4 decodes every fourth pixel in each direction, so a 4000x3000 photo loads as
    // 1000x750 before it is passed to zoomBitmap with 400 by 400.
    options.inSampleSize = 4;
    Bitmap bm = BitmapFactory.decodeFile(filePath, options);
    if (bm == null) {
      file = null;
    } else {
      Bitmap bmp = ImageTools.zoomBitmap(bm, 400, 400);
      bm.recycle();
      // The cache file is named by the current millisecond count.
      file = ImageTools.saveBitmap(bmp, FileUtil.getImageCachePath(), System.currentTimeMillis() + "");
    }
    return file;
  }

  /**
   * Delivers the value by calling the target's onActivityResult directly, with the target request
   * code, RESULT_OK and the value under the EXTRA_RESULT key. With no target fragment the value is
   * dropped.
   */
  private void returnResultToTarget(String value) {
    if (getTargetFragment() != null) {
      Intent intent = new Intent();
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", value);
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
  }

}
