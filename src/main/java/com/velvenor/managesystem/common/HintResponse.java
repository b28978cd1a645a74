/*
 * Turns the answer to the hint count request into badge numbers: each row's hintIndex picks a
 * badge, and its hintNumber is stored in HintNumber before the screen's callback redraws. Failures
 * stay silent and leave the stored counts as they were.
 */
package com.velvenor.managesystem.common;

import android.content.Context;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.entity.HintNumber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the home menu's hint counts (mobilePromptMessage): rows of {hintIndex, hintNumber}, one
 * per badge, kept in HintNumber, then asks the screen to redraw its badges.
 */
public class HintResponse extends VolleyResponse {

    public interface CallBack {
        void onRefresh();
    }

    private final Context context;
    private final CallBack callBack;

    public HintResponse(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * False, so a failed count request shows no network error toast, and onVolleyError below then
     * does nothing.
     */
    @Override
    public boolean ifToastError() {
        return false;
    }

    @Override
    public void onVolleyResponse(String response) throws JSONException {
        JSONArray rows = new JSONObject(response).optJSONArray("rows");
        if (rows != null) {
            HintNumber hintNumber = HintNumber.newInstance(context);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // getInt throws when hintIndex is missing, which ends the loop and skips
                // onRefresh, though rows before it stay stored; a missing hintNumber reads as 0.
                hintNumber.setNumber(row.getInt("hintIndex"), row.optInt("hintNumber"));
            }
        }
        // Runs even when rows is absent, so the badges redraw from whatever HintNumber already
        // holds.
        if (callBack != null) callBack.onRefresh();
    }

    @Override
    public void onVolleyError(VolleyError error) {
    }
}
