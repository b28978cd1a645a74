package com.velvenor.managesystem.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Toasts shown through the application context, so they can be called from callbacks that have
 * no screen at hand.
 */
public class ToastUtil {

    private static Toast toast;

    /**
     * Shows text, replacing a toast that is still showing. Null or empty text shows nothing.
     */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(MyApplication.getContext().getString(resId));
    }

    private static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(MyApplication.getContext(), text, duration);
        toast.show();
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessageRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastById(int resId) {
        show(resId);
    }

    public static void showToastText(CharSequence text) {
        show(text);
    }

    public static void showToastMessage(CharSequence text) {
        show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Shows the message, or the fallback when the message is null or empty.
     */
    public static void showOrDefault(CharSequence message, CharSequence fallback) {
        show(TextUtils.isEmpty(message) ? fallback : message);
    }

    /**
     * Tells that the field whose label is given must be filled in.
     */
    public static void showRequired(int labelResId) {
        show(MyApplication.getContext().getString(R.string.pleaseFillIn,
                MyApplication.getContext().getString(labelResId)));
    }
}
