package com.velvenor.managesystem.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home menu's badge counts, one per hint index, as the server last gave them. They are kept in
 * the app's preferences so every screen reads the same counts.
 */
public class HintNumber {
    private static final String PREFERENCES = "hint_number";

    private final SharedPreferences preferences;

    private HintNumber(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static HintNumber instance;

    public static HintNumber newInstance(Context context) {
        if (instance == null) {
            instance = new HintNumber(context);
        }
        return instance;
    }

    /**
     * The kept count of a hint index, 0 before any screen has made the counts.
     */
    static int numberOf(int hintIndex) {
        return instance == null ? 0 : instance.getNumber(hintIndex);
    }

    public int getNumber(int hintIndex) {
        return preferences.getInt(String.valueOf(hintIndex), 0);
    }

    public void setNumber(int hintIndex, int number) {
        preferences.edit().putInt(String.valueOf(hintIndex), Math.max(0, number)).apply();
    }

    /**
     * One item of a badge has been dealt with. Its callers name the badge by its place among the hint
     * indexes, counted from 0: the to-do list's hint index 2 as 1, the notices' 4 as 3.
     */
    public void reduce(int position) {
        setNumber(position + 1, getNumber(position + 1) - 1);
    }
}
