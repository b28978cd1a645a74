package com.velvenor.managesystem.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Settings applied to several views at once.
 */
public class MyViewUtil {

    /**
     * Names the request parameter that ParamsNotEmpty.putAll sends the view's text under; it is
     * kept apart from the view's plain tag, which a SingleLineView's picker sets to its row id.
     */
    public static void setParamKey(TextView view, String key) {
        if (view != null) view.setTag(R.id.param_key, key);
    }

    /**
     * Lets the user edit the lines or not; a SingleLineView takes or refuses typing and its
     * picker, any other view is enabled or disabled.
     */
    public static void setEnabled(boolean enabled, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view instanceof SingleLineView) {
                ((SingleLineView) view).setInputEnabled(enabled);
            } else if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    public static void setViewsEnabled(boolean enabled, View... views) {
        setEnabled(enabled, views);
    }

    public static void setEditable(boolean enabled, View... views) {
        setEnabled(enabled, views);
    }

    public static void setInputEnabled(boolean enabled, View... views) {
        setEnabled(enabled, views);
    }

    public static void setEnabledAll(boolean enabled, View... views) {
        setEnabled(enabled, views);
    }

    /**
     * Used for records that can no longer be edited: the lines stay on screen, open to input or
     * not.
     */
    public static void setViewsVisible(boolean editable, View... views) {
        setEnabled(editable, views);
    }

    public static void setVisibility(int visibility, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    /**
     * True when one of the lines has no value (blanks count as none).
     */
    public static boolean hasEmpty(SingleLineView... views) {
        if (views == null) return false;
        for (SingleLineView view : views) {
            if (view == null || view.isContentEmpty()) return true;
        }
        return false;
    }

    public static boolean hasEmpty(TextView... views) {
        if (views == null) return false;
        for (TextView view : views) {
            if (view == null || TextUtils.isEmpty(view.getText().toString().trim())) return true;
        }
        return false;
    }
}
