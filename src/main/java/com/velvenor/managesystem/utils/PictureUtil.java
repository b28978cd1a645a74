package com.velvenor.managesystem.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;

import java.io.File;

/**
 * Pictures: server images into views, local photos decoded at screen size, and the camera.
 */
public class PictureUtil {

    /**
     * The request code under which a taken photo comes back.
     */
    public static final int REQUEST_TAKE_PHOTO = 1543;
    private static final int MAX_SIDE = 1024;

    /**
     * Loads a server image (a stored path or a full address) into the view, showing the default
     * picture while it loads and the error picture when it fails; 0 leaves the view as it is.
     */
    public static void displayImage(String path, ImageView view, int defaultImage, int errorImage, int loadingImage) {
        if (view == null) return;
        if (TextUtils.isEmpty(path)) {
            if (errorImage != 0) view.setImageResource(errorImage);
            return;
        }
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : ApiConst.getImageUrl(path);
        RequestManager.getImageLoader().get(url, ImageLoader.getImageListener(view,
                loadingImage != 0 ? loadingImage : defaultImage, errorImage));
    }

    public static void displayImage(String path, ImageView view) {
        displayImage(path, view, 0, 0, 0);
    }

    public static void loadImage(String path, ImageView view) {
        displayImage(path, view, 0, 0, 0);
    }

    public static void loadImage(String path, ImageView view, int defaultImage, int errorImage, int loadingImage) {
        displayImage(path, view, defaultImage, errorImage, loadingImage);
    }

    public static void loadPicture(String path, ImageView view, int defaultImage, int errorImage, int loadingImage) {
        displayImage(path, view, defaultImage, errorImage, loadingImage);
    }

    /**
     * A local picture decoded no larger than needed for the screen; null when it does not read.
     */
    public static Bitmap decodeBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap decodeBitmap(File file) {
        return file == null ? null : decodeBitmap(file.getAbsolutePath());
    }

    public static Bitmap loadBitmap(String filePath) {
        return decodeBitmap(filePath);
    }

    /**
     * Opens the camera to take a photo into a new file of the image folder; the fragment gets
     * REQUEST_TAKE_PHOTO back. Returns that file.
     */
    public static File takePhoto(Fragment fragment, Activity activity) {
        File file = new File(FileUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            ToastUtil.show(com.velvenor.managesystem.zhibaoyun.R.string.getPhotoFailed);
        }
        return file;
    }
}
