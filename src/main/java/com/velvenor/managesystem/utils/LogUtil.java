/*
 * Sends each call to android.util.Log at debug, info, warn or error level, under the shared TAG
 * unless the caller passes a tag. Most overloads are aliases that end in debug(String, Object),
 * info(String, Object) or one of the error variants. A message object becomes text through
 * String.valueOf, so a null message logs as "null" instead of failing.
 */
package com.velvenor.managesystem.utils;

import android.util.Log;

/**
 * The app's log, under one tag unless a caller names its own.
 */
public class LogUtil {

    private static final String TAG = "managesystem";

    public static void log(Object msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logDebug(Object msg) {
        debug(TAG, msg);
    }

    public static void debug(Object msg) {
        debug(TAG, msg);
    }

    /**
     * Every debug-level overload ends here, so changing the debug output here changes it for log,
     * logDebug and logWithLabel too.
     */
    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        info(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(Object msg) {
        info(TAG, msg);
    }

    public static void infoWithTag(String tag, Object msg) {
        info(tag, msg);
    }

    /**
     * Logs a label and its value on one line.
     */
    public static void logWithLabel(String label, Object value) {
        // Label and value are joined with no separator, so logWithLabel("id=", 5) logs "id=5", and
        // a null value appends "null".
        debug(TAG, label + value);
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A call with a String and a Throwable resolves to this overload, not to error(String,
     * Object), because Throwable is the more specific type, so the stack trace is logged.
     */
    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void logError(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    public static void logError(Object msg) {
        error(msg);
    }

    public static void logException(String msg, Throwable throwable) {
        error(msg, throwable);
    }
}
