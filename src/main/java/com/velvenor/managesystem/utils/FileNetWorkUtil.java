/*
 * Uploads files to the server as multipart posts and downloads files into the download directory,
 * reporting results through toasts and, for downloads, a progress notification. Each upload method
 * checks the path, the URL and the network in that order, then builds RequestParams with
 * identifiers, optional image-compression settings and the file, and posts through
 * DefaultAsyncHttpClient. When no handler is given, myUpLoadHandler reads a result code from the
 * reply, and myDownLoadHandler updates a notification and opens the saved file. The notification
 * fields belong to the outer object, so every download handler it creates shares them.
 */
package com.velvenor.managesystem.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class FileNetWorkUtil {
    /**
     * Log tag for the debug lines written by uploads and downloads.
     */
    private static final String tag = FileNetWorkUtil.class.getSimpleName();
    /**
     * Set by initNotification when a download starts. The progress, completion and failure
     * callbacks all use it, so they rely on onStart having run first.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Created on the first progress update and reused for later updates, including those of later
     * downloads from this object.
     */
    private RemoteViews remoteViews;
    /**
     * The caller's context is used for toasts and network checks; appContext serves notifications
     * and starting the file viewer.
     */
    private Context context;
    private Context appContext = MyApplication.getContext();

    public FileNetWorkUtil(Context context) {
        this.context = context;
    }

    /**
     * @param mFilePath      filePath on the SD card, must exist
     * @param url            url on the server
     * @param responseHandle if you set responseHandle = null, a default handler only shows toasts with the result
     */
    public void upload(String mFilePath, String url, HashMap<String, String> curids, AsyncHttpResponseHandler responseHandle) {
        // Sends only the map entries as identifiers, with no image compression.
        uploadWithTab(mFilePath, url, curids, null, null, responseHandle, false);
    }

    public void upload(String mFilePath, String url, String curTab, String curId, AsyncHttpResponseHandler responseHandle, boolean needConvert) {
        // Sends curTab and curId as identifiers, with no extra map.
        uploadWithTab(mFilePath, url, null, curTab, curId, responseHandle, needConvert);
    }

    public void uploadWithTab(String mFilePath, String url, HashMap<String, String> params,
                              String curTab, String curId, AsyncHttpResponseHandler responseHandle
            , boolean needConvert) {
        // Each failed check stops the upload without a request: an empty path or URL only logs a
        // warning, and no network shows a toast.
        if (TextUtils.isEmpty(mFilePath)) LogUtil.warn("mFilePath is empty");
        else if (TextUtils.isEmpty(url)) LogUtil.warn("url is empty");
        else if (!MyUtils.isNetworkAvailable(context)) {//Does not exist network communication
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {//The situation has network communication
            // A null handler is replaced by the default one, which toasts the outcome.
            if (responseHandle == null) responseHandle = new myUpLoadHandler();
            RequestParams params2 = new RequestParams();//the upload parameters
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    params2.put(entry.getKey(), entry.getValue());
                }
            }
            // The table name and id are added after the map entries under the fixed keys
            // curtabName and curid; null values are left out.
            if (curTab != null) params2.put("curtabName", curTab);
            if (curId != null) params2.put("curid", curId);
            // Asks the server to compress the uploaded image to 80 by 80 pixels.
            if (needConvert) {
                params2.put("p_type", "images");
                params2.put("p_action", "doCompressByByte");
                params2.put("p_imgWidth", "80");
                params2.put("p_imgHeight", "80");
            }
            File mFile = null;
            try {//put file
                // RequestParams rejects a missing file with FileNotFoundException, which ends the
                // upload with a toast before any request is sent.
                mFile = new File(mFilePath);
                params2.put("fileBlob", mFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.fileNotFound, Toast.LENGTH_SHORT).show();
                return;
            }
            DefaultAsyncHttpClient.post(url, params2, responseHandle);
        }
    }

    /**
     * @param curids    extra parameters; when null, subsystem, curTab and subId are sent instead
     */
    public void uploadWithParams(String mFilePath, String url, HashMap<String, String> curids, String subsystem, String curTab, String subId, AsyncHttpResponseHandler handler, boolean needConvert) {
        if (TextUtils.isEmpty(mFilePath)) {
            LogUtil.warn("mFilePath is empty");
        } else if (TextUtils.isEmpty(url)) {
            LogUtil.warn("url is empty");
        } else if (!MyUtils.isNetworkAvailable(context)) {//Does not exist network communication
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        } else {//The situation has network communication
            if (handler == null)
                handler = new myUpLoadHandler();
            RequestParams params2 = new RequestParams();//the upload parameters
            // With no map, the three identifiers go out under fixed keys. With a map, only its
            // entries are sent, and subsystem, curTab and subId are ignored.
            if (curids == null) {
                params2.put("cursubsystem", subsystem);
                params2.put("curtabName", curTab);
                params2.put("curid", subId);
            } else
                for (Map.Entry<String, String> entry : curids.entrySet()) {
                    params2.put(entry.getKey(), entry.getValue());
                }
            if (needConvert) {
                params2.put("p_type", "images");
                params2.put("p_action", "doCompressByByte");
                params2.put("p_imgWidth", "80");
                params2.put("p_imgHeight", "80");
            }
            File mFile = null;
            try {//put file
                mFile = new File(mFilePath);
                params2.put("fileBlob", mFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.fileNotFound, Toast.LENGTH_SHORT).show();
                return;
            }
            // Logs the target URL and the full parameter set before posting.
            LogUtil.debug(tag, "url=" + url);
            LogUtil.debug(tag, "params2=" + params2.toString());
            DefaultAsyncHttpClient.post(url, params2, handler);
        }
    }

    /**
     * upload a file with subsystem and tables
     */
    public void uploadWithField(String mFilePath, String url, HashMap<String, String> curids, String subsystem, String curTab, String subId, AsyncHttpResponseHandler handler, boolean needConvert, String fieldName) {
        if (TextUtils.isEmpty(mFilePath)) {
            LogUtil.warn("mFilePath is empty");
        } else if (TextUtils.isEmpty(url)) {
            LogUtil.warn("url is empty");
        } else if (!MyUtils.isNetworkAvailable(context)) {//Does not exist network communication
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        } else {//The situation has network communication
            if (handler == null)
                handler = new myUpLoadHandler();
            RequestParams params2 = new RequestParams();//the upload parameters
            // Works like uploadWithParams, but fieldName is sent only in the no-map case.
            if (curids == null) {
                params2.put("cursubsystem", subsystem);
                params2.put("curtabName", curTab);
                params2.put("curid", subId);
                params2.put("fieldName", fieldName);
            } else
                for (Map.Entry<String, String> entry : curids.entrySet()) {
                    params2.put(entry.getKey(), entry.getValue());
                }
            // Image compression here targets 350 by 180 pixels instead of 80 by 80.
            if (needConvert) {
                params2.put("p_type", "images");
                params2.put("p_action", "doCompressByByte");
                params2.put("p_imgWidth", "350");
                params2.put("p_imgHeight", "180");
            }
            File mFile = null;
            try {//put file
                mFile = new File(mFilePath);
                params2.put("fileBlob", mFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.fileNotFound, Toast.LENGTH_SHORT).show();
                return;
            }
            DefaultAsyncHttpClient.post(url, params2, handler);
        }
    }

    /**
     * @param from            select file name
     * @param to              download file name
     * @param responseHandler if you set responseHandler = null, a default handler saves the file and shows a notification
     */
    public void download(String from, String to, FileAsyncHttpResponseHandler responseHandler) {//下载文件
        // An empty source or target name makes the call do nothing, with no warning or toast.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            if (!MyUtils.isNetworkAvailable(context)) {//判断网络
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (responseHandler == null) {
                // The default handler saves into the download directory under the target name; for
                // example, a target of a.pdf is written as a.pdf there.
                File mFile = new File(FileUtil.getDownloadDir(), to);
                responseHandler = new myDownLoadHandler(mFile);
            }
            RequestParams params = new RequestParams();
            // Both names go to the fixed download endpoint under the keys selcurFile and
            // selcurFileName.
            params.put("selcurFile", from);
            params.put("selcurFileName", to);
            LogUtil.debug(tag, "parmas=" + params.toString());
            DefaultAsyncHttpClient.post("/Util/FileDownUploadController/fileDown.ht", params, responseHandler);
        }
    }

    private class myDownLoadHandler extends FileAsyncHttpResponseHandler {
        /**
         * The notification id is built from the start time, so 14:05:09 gives 140509 and downloads
         * started in different seconds get separate notifications.
         */
        private int notificationId;
        private File file;
        /**
         * Starts at zero, so the first progress callback always updates the notification.
         */
        long lastUpdateTime;

        /**
         * @param file The File to save the downloaded data to.
         */
        myDownLoadHandler(File file) {
            super(file);
            this.file = file;
            notificationId = Integer.parseInt(MyDateUtil.formatDate(new Date(), "HHmmss"));
        }

        @Override
        public void onStart() {
            Toast.makeText(context, R.string.isDownLoading, Toast.LENGTH_SHORT).show();
            initNotification();
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            // Progress updates are throttled to at most one every 2000 ms.
            if (System.currentTimeMillis() - lastUpdateTime > 2000) {
                lastUpdateTime = System.currentTimeMillis();
                updateProgressNotification(bytesWritten, totalSize);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, File file) {
            try {
                Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show();
                // The intent targets the saved file and is also attached to the completion
                // notification.
                Intent intent = FileUtil.getOpenFileIntent(this.file);
                showCompleteNotification(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//needed to start an activity from the application context
                appContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(MyStringUtil.concat(new int[]{R.string.openFile, R.string.failure}));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable thr, File file) {
            MyUtils.onRequestFailed();
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
            FileUtil.deleteFile(this.file);//删除之前那个没下载完全的文件
            // Removes the progress notification by the same id; this needs the notificationManager
            // set in onStart.
            notificationManager.cancel(notificationId);
            LogUtil.debug(tag, "responseError=" + statusCode + thr + file);
        }

        private void initNotification() {
            // Builds a bare notification with only an icon and ticker text; the progress and
            // completion updates attach its content later.
            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.icon = R.drawable.ic_launcher;
            notification.tickerText = "正在下载。。。";
        }

        private void updateProgressNotification(long bytesWritten, long totalSize) {
            if (remoteViews == null)
                remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.down_notification);
            remoteViews.setImageViewResource(R.id.IconIV, R.drawable.ic_file_blue_128);
            remoteViews.setTextViewText(R.id.progressTv, "下载中");
            // The percent is bytesWritten times 100 over totalSize, so 512 of 2048 gives 25; an
            // unknown or zero total shows 0 with an indeterminate bar.
            remoteViews.setProgressBar(R.id.progressBar, 100,
                    totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : 0, totalSize <= 0);
            remoteViews.setTextViewText(R.id.tv_title_remoteView, file.getName());
            notification.contentView = remoteViews;
            // Posting again under the same id replaces the earlier progress notification.
            notificationManager.notify(notificationId, notification);
        }

        private void showCompleteNotification(Intent intent) {
            // A fresh view shows the finished state with a full bar.
            RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.down_notification);
            contentView.setImageViewResource(R.id.IconIV, R.drawable.ic_file_blue_128);
            contentView.setTextViewText(R.id.progressTv, "下载完成");
            contentView.setProgressBar(R.id.progressBar, 100, 100, false);
            notification.contentView = contentView;
            if (intent != null) {
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, 0);
                notification.contentIntent = pendingIntent;
            }
            // Auto-cancel removes the notification once the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId, notification);
        }
    }

    private class myUpLoadHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                Gson gson = new Gson();
                // The reply must be JSON matching SuccessMessage; a parse error or an empty result
                // lands in the catch and shows the failure toast.
                SuccessMessage successMessage = gson.fromJson(new String(bytes),SuccessMessage.class);
                String responseResult = successMessage.getResult();
                LogUtil.debug(new String(bytes));
                // A result of 1 means success and 0 means failure; any other value shows no toast.
                if ("1".equals(responseResult)) {
                    Toast.makeText(context, R.string.fileUploadSuccess, Toast.LENGTH_SHORT).show();
                }
                if ("0".equals(responseResult)) {
                    Toast.makeText(context, R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                LogUtil.error("fileUploadError", e);
                Toast.makeText(context, R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
            }
            LogUtil.debug(tag, "response=" + new String(bytes));
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Network and HTTP errors give the same failure toast, with no detail.
            Toast.makeText(context, R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRetry(int i) {

        }

    }
}
