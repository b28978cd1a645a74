/*
 * Static helpers over one private preferences file named "config": each getter returns the stored
 * value or the given default, and each setter writes one key through apply(), so the new value is
 * visible to reads at once while the disk write happens later in the background.
 */
package com.velvenor.managesystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one preference file.
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "config";
    /**
     * The forum kind ("01" or "02") that the push receiver and the forum screens share.
     */
    public static final String KEY_FORUM_SUBCODE = "KEY_FORUM_SUBCODE";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key stored with another type throws ClassCastException, so each key must keep
        // one type across putString, putInt and putLong.
        return get(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        // Same write as putString; both names lead to the same path.
        putString(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return get(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }
}
