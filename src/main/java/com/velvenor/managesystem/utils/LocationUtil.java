package com.velvenor.managesystem.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One location fix, with its address, through the AMap client. Each start asks for a single fix;
 * the background LocationService does the continuous tracking. getInstance hands out the app's
 * shared util, so a newer listener replaces an older one; create gives a util of its own.
 */
public class LocationUtil {

    private static LocationUtil instance;
    private final AMapLocationClient client;
    private SimpleCustomLocationListener listener;

    private LocationUtil(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (listener == null) {
                    return;
                }
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.onLocationSuccess(aMapLocation);
                } else {
                    LogUtil.info("location failed: " + (aMapLocation == null ? "" : aMapLocation.getErrorInfo()));
                    listener.onLocationFailed();
                }
            }
        });
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public static LocationUtil create(Context context) {
        return new LocationUtil(context);
    }

    public LocationUtil setLocationListener(SimpleCustomLocationListener listener) {
        this.listener = listener;
        return this;
    }

    public LocationUtil setListener(SimpleCustomLocationListener listener) {
        return setLocationListener(listener);
    }

    /**
     * Asks for a fresh fix; one still pending is asked for again.
     */
    public void startLocation() {
        client.stopLocation();
        client.startLocation();
    }

    public void start() {
        startLocation();
    }

    /**
     * Receives the fix or the failure. Override either pair: onLocationSuccess and
     * onLocationFailed, or onLocated and onFailed, which they call by default.
     */
    public abstract static class SimpleCustomLocationListener {

        public void onLocationSuccess(AMapLocation aMapLocation) {
            onLocated(aMapLocation);
        }

        public void onLocationFailed() {
            onFailed();
        }

        public void onLocated(AMapLocation aMapLocation) {
        }

        public void onFailed() {
        }
    }
}
