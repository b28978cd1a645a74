/*
 * Sets the app up when its process starts. It stores itself as the static instance and loads the
 * host setting. It then registers one lifecycle listener that adds each created activity to
 * AppManager and removes it again when the activity is destroyed. getContext depends on onCreate
 * having run first.
 */
package com.velvenor.managesystem.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The Application class: loads the server host setting and keeps the list of open activities.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Done in onCreate, so it runs before any activity is created and before screens build
        // requests.
        ApiConst.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with addActivity in onActivityCreated; the other callbacks are left empty.
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }
}
