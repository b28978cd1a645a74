/*
 * Test screen for the signature pad. initView asks for external storage write permission if it is
 * missing and ties the save and clear buttons to the pad's state. Save writes the drawing twice
 * into the public Pictures/SignaturePad folder, once as a JPEG on a white background and once as
 * SVG text. It announces each file to the media scanner and toasts each outcome on its own.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class HandWritingTestFragment extends BaseFragment {

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;

    @BindView(R.id.clear_button)
    Button mClearButton;

    @BindView(R.id.save_button)
    Button mSaveButton;

    /**
     * One permission, requested with code 1; onRequestPermissionsResult only handles that code.
     */
    private static String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void requestStoragePermission(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // This requests through the activity, so the answer reaches the activity's
        // onRequestPermissionsResult rather than this fragment's.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS,
                    1
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hand_writing_test, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("手写测试");
        if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requested through the fragment, so the answer comes back to this fragment's
            // onRequestPermissionsResult with code 1.
            requestPermissions(PERMISSIONS, 1);
        }

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                // Save and clear are enabled only while the pad holds a drawing and are disabled
                // again when it is cleared.
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignaturePad.clear();
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The JPEG and SVG saves are independent: one failing does not stop the other, and
                // each shows its own toast.
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                if (saveBitmap(signatureBitmap)) {
                    Toast.makeText(mActivity, "保存到设备", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                }
                if (saveSvg(mSignaturePad.getSignatureSvg())) {
                    Toast.makeText(mActivity, "SVG 保存到设备", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "SVG 保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // A cancelled request gives empty arrays and counts as denied; a grant needs no further
        // action.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted.

                } else {
                    Toast.makeText(mActivity, "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public File getPictureDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so the log line can appear on
        // every save; the File is returned either way, and a truly missing folder shows up as an
        // IOException when writing.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveAsJpeg(Bitmap signatureBitmap, File photo) throws IOException {
        // JPEG has no alpha, so the signature is drawn over a white-filled bitmap of the same
        // size, which paints the pad's transparent parts white.
        Bitmap canvasBitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signatureBitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Quality 80 on a scale of 0 to 100.
        canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    public boolean saveBitmap(Bitmap bitmap) {
        boolean result = false;
        try {
            // Named from the clock, e.g. 1234 ms gives Signature_1234.jpg; an IOException from
            // writing makes the method return false.
            File photo = new File(getPictureDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveAsJpeg(bitmap, photo);
            scanFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

    private void scanFile(File photo) {
        // Broadcasts the file's URI so the media scanner indexes it and it shows up in galleries.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        intent.setData(contentUri);
        mActivity.sendBroadcast(intent);
    }


    public boolean saveSvg(String svg) {
        boolean result = false;
        try {
            // The SVG name comes from a separate clock read, so it need not carry the same number
            // as the JPEG from the same tap.
            File photo = new File(getPictureDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(photo);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);
            try {
                outputStreamWriter.write(svg);
            } finally {
                // Closing the writer also closes the underlying stream; the writer uses the
                // platform default charset.
                outputStreamWriter.close();
            }
            stream.flush();
            stream.close();
            scanFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }
}
