package com.velvenor.managesystem.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.velvenor.managesystem.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap scaling and saving.
 */
public class ImageTools {

    /**
     * Saves the bitmap as JPEG in the folder under the name (".jpg" added); null when the bitmap
     * is null or the file cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, File dir, String name) {
        if (bitmap == null || dir == null) return null;
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.error("saveBitmap", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // already written or failed above
                }
            }
        }
    }

    public static File saveBitmap(Bitmap bitmap, String dirPath, String name) {
        return dirPath == null ? null : saveBitmap(bitmap, new File(dirPath), name);
    }

    public static File saveBitmapToFile(Bitmap bitmap, File dir, String name) {
        return saveBitmap(bitmap, dir, name);
    }

    /**
     * A new bitmap scaled to fit inside width x height, keeping its proportions (a smaller one is
     * copied as it is), so the caller may recycle the original.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }
}
