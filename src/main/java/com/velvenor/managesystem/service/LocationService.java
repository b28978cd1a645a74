/*
 * Runs a foreground service that tracks location and uploads the device's position to an
 * attendance endpoint at a throttled rate. The AMap client delivers a fix about every minute to
 * MyLocationListener. The listener passes a fix to handleLocation only once internalTime has
 * passed since the last upload, and it stores that time in preferences so the throttle outlasts
 * service restarts. handleLocation posts the coordinates with Volley, or raises an error
 * notification when the fix failed, the network is down or the request errors. A partial wake lock
 * taken in onCreate and the ongoing notification are held until onDestroy stops location and
 * releases them.
 */
package com.velvenor.managesystem.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.ui.AttendancePagerActivity;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.Map;

public class LocationService extends Service {
    /**
     * Created in initLocationClient; onStartCommand builds it again if it is null.
     */
    public AMapLocationClient locationClient = null;
    private MyLocationListener locationListener = null;
    /**
     * Static, so one ongoing notification built by an earlier instance is reused by later ones.
     */
    private static Notification notification = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Both values are read once when the instance is constructed, so later changes in preferences
     * apply only to a new instance. The internalTime default is 30*60*1000 = 1,800,000 ms, read as
     * an int and widened to long.
     */
    private long lastAutoSignMillis = SharedPreferencesUtil.getLong(MyApplication.getInstance(), "LAST_AUTO_SIGN_MILLIS", 0);
    private long internalTime = SharedPreferencesUtil.getInt(MyApplication.getInstance(), "INTERNAL_TIME", 30 * 60 * 1000);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogUtil.info(LocationService.class.getSimpleName(), "oncreate-----------------");
        acquireWakeLock();
        initNotification();
        // Foreground id 1 carries the ongoing notification; error notifications use id 111, so
        // they never replace it.
        startForeground(1, notification);
        initLocationClient();
        locationClient.startLocation();
        LogUtil.info("startLocation");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.info(LocationService.class.getSimpleName(), "onStartCommand-----------------");
        // AlarmReceiver calls startService every minute, so this runs on every tick. Each part is
        // rebuilt only if it is missing, and location restarts only if it has stopped.
        if (locationClient == null) {
            initLocationClient();
        }
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
            LogUtil.info("startLocation");
        }
        if (notification == null) {
            initNotification();
        }
        startForeground(1, notification);
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    public class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // upload at most once per internalTime
            if (System.currentTimeMillis() - lastAutoSignMillis >= internalTime) {
                // With fixes every 60 s and the default 1,800,000 ms, about one fix in thirty is
                // uploaded. When no time was ever stored (0), the first fix uploads at once. The
                // time is saved before uploading, so a failed upload still waits a full interval.
                lastAutoSignMillis = System.currentTimeMillis();
                SharedPreferencesUtil.putLong(MyApplication.getInstance(), "LAST_AUTO_SIGN_MILLIS", lastAutoSignMillis);
                handleLocation(amapLocation);
            }
        }
    }

    protected void initLocationClient() {
        locationListener = new MyLocationListener();
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // Asking for the address makes getAddress supply the "location" parameter of the upload.
        option.setNeedAddress(true);
        LogUtil.info("InternalTime=" + internalTime);
        // Location is requested every minute no matter what internalTime is; internalTime is only
        // logged here, and the throttling happens in the listener.
        option.setInterval(1 * 60 * 1000);


        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(option);
        LogUtil.info("InitLocationClient");
    }

    private void initNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getResources().getString(R.string.hint_start_location_service))
                .setContentText(getResources().getString(R.string.hint_setting_location_service))
                .setOngoing(true);
        Intent intent = new Intent(this, AttendancePagerActivity.class);
        // Tapping opens the attendance screen. The error notification builds the same intent with
        // request code 0, so FLAG_UPDATE_CURRENT makes both share one PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        notification = builder.build();
        LogUtil.info("initNotification");
    }

    private Notification buildErrorNotification() {
        // Cancels itself when tapped, and its message embeds the current time as HH:mm, e.g.
        // "14:05".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getResources().getString(R.string.error_sign_keep_title))
                .setContentText(getResources().getString(R.string.error_sign_keep_message, DateFormat.format("HH:mm", System.currentTimeMillis()).toString()))
                .setAutoCancel(true);
        Intent intent = new Intent(this, AttendancePagerActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        LogUtil.info("initNotificationErrorNetwork");
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the location client first, then passes this service to
        // RequestManager.cancelAll before leaving foreground and releasing the wake lock.
        locationClient.stopLocation();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        RequestManager.cancelAll(this);
        stopForeground(true);
        releaseWakeLock();
        super.onDestroy();
    }

    private void handleLocation(AMapLocation aMapLocation) {
        // Error code 0 is AMap's success value; a null fix or any other code takes the same error
        // path as having no network.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            boolean isNetworkEnabled = MyUtils.isNetworkAvailable(this);
            if (!isNetworkEnabled) {
                notifyNetworkError();
                return;
            }

            StringRequest request = buildUploadRequest(aMapLocation);
            request.setRetryPolicy(RequestManager.getRetryPolicy());
            RequestManager.getInstance(this).addRequest(request);
        } else {
            notifyNetworkError();
        }
    }

    private void notifyNetworkError() {
        Notification notification = buildErrorNotification();
        NotificationManager notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 111 makes repeated errors replace one another instead of piling up.
        notificationManager.notify(111, notification);

        // The full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on and is released at
        // once, so the wake is brief. If creating it threw, null comes back and nothing is
        // released.
        PowerManager.WakeLock wakeLock = acquireNetErrorWakeLock();
        if (null != wakeLock) wakeLock.release();
    }

    private StringRequest buildUploadRequest(final AMapLocation aMapLocation) {
        ApiConst.init(getApplicationContext());
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/AttendanceCheckOffLineController/save_andriod.ht");

        // Success and failure are handled by separate listeners; only failure notifies the user.
        StringRequest s = new StringRequest(Request.Method.POST, url, createSuccessListener(), createErrorListener()) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it encodes the POST body, so the out id and user
                // fields are read at send time, not when the request is built.
                HashMap<String, String> params = new HashMap<>();
                params.put("latitude", aMapLocation.getLatitude() + "");
                params.put("longitude", aMapLocation.getLongitude() + "");
                params.put("location", aMapLocation.getAddress());
                params.put("checkType", "keep");
                params.put("outId", SharedPreferencesUtil.getString(MyApplication.getInstance(), "OUT_ID", ""));
                params.put("remark", "");
                params.put("regJobNo", CurrentUser.newInstance(LocationService.this).getJobNumber());
                params.put("memberCode", CurrentUser.newInstance(LocationService.this).getMemberCode());
                LogUtil.info(LocationService.class.getSimpleName(), "url=" + ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"));
                LogUtil.info(LocationService.class.getSimpleName(), "params=" + params.toString());
                return params;
            }
        };
        return s;
    }

    private Response.Listener<String> createSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is only logged, and its content is not checked.
                logResponse(response);

            }

            public void logResponse(final String response) {
                LogUtil.info("response=" + response);
            }
        };
    }

    public Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.error(LocationService.class.getSimpleName(), "volleyError=" + error.toString(), error);
                // Any Volley failure, including one after RequestManager's retry policy runs out,
                // raises the error notification.
                notifyNetworkError();
            }
        };
    }

    private void acquireWakeLock() {
        // The null check keeps a single partial wake lock per instance, released only through
        // releaseWakeLock in onDestroy.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    private PowerManager.WakeLock acquireNetErrorWakeLock() {
        PowerManager.WakeLock neterrorWakeLock = null;
        try {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            neterrorWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "neterror");
            neterrorWakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return neterrorWakeLock;
    }

    private void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            // Clearing the field lets a later acquireWakeLock take a fresh lock.
            wakeLock = null;
        }
    }
}
