package com.velvenor.managesystem.common;

import android.app.Activity;

import org.json.JSONException;

/**
 * A SimpleToastResponse that, when the server reports success, closes the screen with RESULT_OK
 * so the list that opened it reloads.
 */
public class SimpleReturnResponse extends SimpleToastResponse {

    private final Activity activity;

    public SimpleReturnResponse(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolleyResponse(String response) throws JSONException {
        super.onVolleyResponse(response);
        if (isSuccess() && activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
