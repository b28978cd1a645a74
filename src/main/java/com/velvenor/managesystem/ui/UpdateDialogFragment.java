/*
 * Offers an app update in a dialog and, on confirm, downloads the APK into the download directory,
 * shows progress in a notification and then opens the installer. newInstance hands out one shared
 * static instance and refuses while it is showing or a download is running. onCreate reads the
 * VersionUpdate argument that onCreateDialog displays and startDownload uses. The download
 * callbacks drive the notification in order: onStart calls setupNotification, onProgress calls
 * updateProgress and onSuccess calls showCompleteNotification, all on notification id 1, which
 * onFailure cancels.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.apache.http.Header;

public class UpdateDialogFragment extends DialogFragment {
    private VersionUpdate versionUpdate;
    @SuppressLint("StaticFieldLeak")
    private static UpdateDialogFragment instance;
    /**
     * Static, so it outlives the dialog and blocks newInstance while a download runs; progress
     * callbacks set it, and success or failure clears it.
     */
    private static boolean downloading;
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    private File apkFile;
    private AlertDialog dialog;

    public UpdateDialogFragment() {
        // Taken from MyApplication rather than the hosting activity, so download callbacks that
        // run after the dialog is dismissed can still reach notifications and start the installer.
        this.context = MyApplication.getContext();
    }

    public static UpdateDialogFragment newInstance(VersionUpdate Update) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VERSION_UPDATE, Update);
        if (instance == null) {
            instance = new UpdateDialogFragment();
        }
        // Callers get null while the dialog is already added or a download is in progress, and
        // must check for it.
        if (instance.isAdded() || downloading) {
            return null;
        } else {
            instance.setArguments(args);
            return instance;
        }

    }

    private static final String EXTRA_VERSION_UPDATE = "com.velvenor.managesystem.ui.EXTRA_VERSION_UPDATE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        versionUpdate = (VersionUpdate) getArguments().getSerializable(EXTRA_VERSION_UPDATE);
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.umeng_update_dialog, null);
        TextView content = (TextView) view.findViewById(R.id.umeng_update_content);
        content.setText(versionUpdate.getWhatsNew());
        TextView version = (TextView) view.findViewById(R.id.umeng_update_version);
        version.setText(getResources().getString(R.string.updateHint, versionUpdate.getApkName()));
        Button okBtn = (Button) view.findViewById(R.id.umeng_update_id_ok);
        Button cancelBtn = (Button) view.findViewById(R.id.umeng_update_id_cancel);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download carries on in its callbacks after the dialog closes.
                startDownload();
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Assigned before any button can be clicked, so the listeners' dialog reference is set by
        // then.
        dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        return dialog;
    }

    private void startDownload() {
        RequestParams params = new RequestParams("id", versionUpdate.getId());
        String fileName = versionUpdate.getApkName();
        // The file name comes from the server's version record.
        apkFile = new File(FileUtil.getDownloadDir(), fileName + ".apk");
        // Aborts if the resolved path leaves the download directory, for example a name with "../"
        // segments.
        if (!isInsideDir(new File(FileUtil.getDownloadDir(), "."), apkFile)) {
            ToastUtil.show(R.string.download_failed);
            return;
        }
        File parentFile = apkFile.getParentFile();
        // Missing parent directories are created; if that fails, no request is sent.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            ToastUtil.show(R.string.create_file_failed);
        } else {
            DefaultAsyncHttpClient.request("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht",
                    params, new FileAsyncHttpResponseHandler(apkFile) {
                        // Starts at 0, so the first progress callback always passes the two-second
                        // check.
                        long lastProgressTime;

                        @Override
                        public void onStart() {
                            ToastUtil.show(R.string.isDownLoading);
                            setupNotification();
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            // refresh the notification at most every two seconds
                            if ((System.currentTimeMillis() - lastProgressTime) > 2000) {
                                // downloading becomes true only at the first progress callback,
                                // not in onStart.
                                downloading = true;
                                lastProgressTime = System.currentTimeMillis();
                                // The total comes from the version record, not from the callback's
                                // totalSize.
                                updateProgress(bytesWritten, versionUpdate.getTotalByte());
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, File file) {
                            downloading = false;
                            //下载完成后，安装应用
                            Intent intent = createInstallIntent(apkFile);
                            // The notification gets the intent before FLAG_ACTIVITY_NEW_TASK is
                            // added; Android requires that flag when an activity is started from a
                            // non-activity context.
                            showCompleteNotification(intent);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable e, File file) {
                            downloading = false;
                            MyUtils.dismissProgress();
                            ToastUtil.show(R.string.download_failed);
                            // Removes the progress notification posted under id 1.
                            notificationManager.cancel(1);
                            LogUtil.log("responseError=" + statusCode + e + file);
                        }
                    }
            );
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            // The trailing separator stops a sibling such as /dl2/app.apk from passing as inside
            // /dl.
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the download is aborted.
            return false;
        }
    }

    private void setupNotification() {
        // Must run before updateProgress or showCompleteNotification, which use these fields;
        // onStart calls it first.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "正在下载。。。";

        Intent intent = new Intent(context, GuideMenuNewActivity.class);
        // Tapping the in-progress notification opens GuideMenuNewActivity.
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
    }

    private void updateProgress(long progress, long total) {
        // fall back to 20 MB when the size is unknown
        if (total <= 0) {
            total = 20 * 1024 * 1024;
        }
        // With the fallback total of 20,971,520 bytes, 5,242,880 bytes written gives 25 and the
        // text 25.00%; the percent is a truncated integer, so the decimals are always .00.
        // Progress beyond the total skips the update.
        if (progress <= total) {
            int percent = (int) (progress * 100 / total);
            DecimalFormat df = new DecimalFormat("0.00");
            String averenge = df.format(percent);
            // The progress view is created once and reused on each refresh.
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.down_notification);
            }
            remoteViews.setImageViewResource(R.id.IconIV, R.drawable.ic_launcher);
            remoteViews.setTextViewText(R.id.tv_title_remoteView, context.getString(R.string.app_name));
            remoteViews.setTextViewText(R.id.progressTv, "已下载" + averenge + "%");
            remoteViews.setProgressBar(R.id.progressBar, 100, percent, false);
            notification.contentView = remoteViews;
            notificationManager.notify(1, notification);
        }
    }

    private Intent createInstallIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type makes the system offer the installer for the file URI.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        return intent;
    }

    private void showCompleteNotification(Intent intent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.down_notification);
        remoteViews.setImageViewResource(R.id.IconIV, R.drawable.ic_launcher);
        if (this.remoteViews == null) {
            this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.down_notification);
        }
        remoteViews.setTextViewText(R.id.tv_title_remoteView, context.getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.progressTv, "下载完成");
        remoteViews.setProgressBar(R.id.progressBar, 100, 100, false);
        // The finished view replaces the progress one under the same id 1.
        notification.contentView = remoteViews;
        if (intent != null) {
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }
        // Auto-cancel removes the notification once the user taps it to install.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1, notification);
    }
}
