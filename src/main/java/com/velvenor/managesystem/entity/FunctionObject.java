package com.velvenor.managesystem.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * One function of the home menu: its code, title and the Intent that opens it, with the badge
 * (hint index) that counts its open items, the dynamic column configuration that its screens read
 * and the params that it is started with.
 */
public class FunctionObject {
    private static final String PREFERENCES = "function";

    private int code;
    private int hintIndex;
    private String title;
    private Intent intent;
    private String dynamic;
    private BaseParams params;

    public FunctionObject() {
    }

    public FunctionObject(int code, String title, Intent intent) {
        this(code, 0, title, intent, null, null);
    }

    public FunctionObject(int code, int hintIndex, String title, Intent intent) {
        this(code, hintIndex, title, intent, null, null);
    }

    public FunctionObject(int code, String title, Intent intent, String dynamic) {
        this(code, 0, title, intent, dynamic, null);
    }

    public FunctionObject(int code, String title, Intent intent, BaseParams params) {
        this(code, 0, title, intent, null, params);
    }

    public FunctionObject(int code, int hintIndex, String title, Intent intent, BaseParams params) {
        this(code, hintIndex, title, intent, null, params);
    }

    public FunctionObject(int code, String title, Intent intent, String dynamic, BaseParams params) {
        this(code, 0, title, intent, dynamic, params);
    }

    public FunctionObject(int code, int hintIndex, String title, Intent intent, String dynamic, BaseParams params) {
        this.code = code;
        this.hintIndex = hintIndex;
        this.title = title;
        this.intent = intent;
        this.dynamic = dynamic;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }

    public BaseParams getParams() {
        return params;
    }

    public String getActivityClassName() {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The count on this function's badge; a function without a hint index has none.
     */
    public int getHintNumber() {
        return hintIndex == 0 ? 0 : HintNumber.numberOf(hintIndex);
    }

    /**
     * Keeps the dynamic column configuration of the function just opened, under its code.
     */
    public void excuteDynamic(Context context) {
        if (dynamic != null && dynamic.length() != 0) {
            preferences(context).edit().putString("dynamic_" + code, dynamic).apply();
        }
    }

    /**
     * Keeps the code of the function just opened as the last one used.
     */
    public void setSharedPreference(Context context) {
        preferences(context).edit().putInt("lastCode", code).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The search list shows a function by its title.
     */
    @Override
    public String toString() {
        return title;
    }
}
