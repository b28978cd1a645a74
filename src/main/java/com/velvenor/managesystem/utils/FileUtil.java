package com.velvenor.managesystem.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Local folders of the app, file names of server paths, and picking and opening files.
 */
public class FileUtil {

    private static final String DIR_FILES = "files";
    private static final String DIR_IMAGES = "images";
    private static final String DIR_CACHE = "imageCache";

    // ---- local folders ----

    /**
     * A folder under the app's external files (the internal ones when there is no card), made
     * when it is missing.
     */
    private static File dir(String name) {
        Context context = MyApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * The folder of the files the user keeps (the file manager lists it).
     */
    public static String getFileDirectory() {
        return dir(DIR_FILES).getAbsolutePath();
    }

    public static File getStorageDir() {
        return dir(DIR_FILES);
    }

    /**
     * Where downloads are saved: the folder of the user's files, where a file row's dialog and the
     * file manager look for them.
     */
    public static File getDownloadDir() {
        return getStorageDir();
    }

    public static File getImageDir() {
        return dir(DIR_IMAGES);
    }

    public static File getSaveDir() {
        return getImageDir();
    }

    public static String getImageDirPath() {
        return getImageDir().getAbsolutePath();
    }

    public static String getImageCachePath() {
        return dir(DIR_CACHE).getAbsolutePath();
    }

    public static File[] listFiles(String dirPath) {
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        return files == null ? new File[0] : files;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Copies a file; false when it cannot be read or written.
     */
    public static boolean copyFile(String fromPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(toPath);
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogUtil.error("copyFile", e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    /**
     * A size in bytes as B, KB, MB or GB with up to two decimals.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, group)) + units[group];
    }

    // ---- server paths ----

    /**
     * A stored server path with forward slashes.
     */
    public static String formatPath(String path) {
        return path == null ? "" : path.replace("\\", "/");
    }

    public static String convertPath(String path) {
        return formatPath(path);
    }

    /**
     * The address of a stored server file; empty for an empty path.
     */
    public static String getFullPath(String path) {
        return TextUtils.isEmpty(path) ? "" : ApiConst.getFileUrl(formatPath(path));
    }

    public static String getFileUrl(String path) {
        return getFullPath(path);
    }

    public static String getFilePath(String path) {
        return getFullPath(path);
    }

    /**
     * The last part of a path, after the last slash of either kind.
     */
    public static String getFileName(String path) {
        if (path == null) return "";
        String p = formatPath(path);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public static String getFileValue(String path) {
        return getFileName(path);
    }

    public static String fileToBlob(String path) {
        return getFileName(path);
    }

    /**
     * The file name without its extension.
     */
    public static String getFileTitle(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The names of a comma-separated list of paths, comma-separated.
     */
    public static String getFileNames(String paths) {
        StringBuilder sb = new StringBuilder();
        for (String path : MyStringUtil.split(paths, ",")) {
            if (TextUtils.isEmpty(path)) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(getFileName(path));
        }
        return sb.toString();
    }

    // ---- picked files ----

    /**
     * The local path of a picked file: a file address as it is, a media item's own file, or
     * else a copy of the content in the app's files. Null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (RuntimeException e) {
            LogUtil.error("getPath", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return copyToFiles(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    private static String copyToFiles(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = String.valueOf(System.currentTimeMillis());
        File target = new File(getFileDirectory(), getFileName(name));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            out = new FileOutputStream(target);
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            LogUtil.error("copyToFiles", e);
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    // ---- opening ----

    /**
     * A view intent for the file, typed by its extension.
     */
    public static Intent getOpenFileIntent(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void openFile(File file, Context context) {
        try {
            context.startActivity(getOpenFileIntent(file));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(MyStringUtil.concat(new int[]{R.string.openFile, R.string.failure}));
        }
    }
}
