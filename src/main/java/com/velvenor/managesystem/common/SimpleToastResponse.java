package com.velvenor.managesystem.common;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's {result, message} answer to a save or an action: closes the loading dialog,
 * shows the message (or the plain success or failure text when there is none) and remembers
 * whether result was 1.
 */
public class SimpleToastResponse extends VolleyResponse {

    private boolean success;

    @Override
    public void onVolleyResponse(String response) throws JSONException {
        MyUtils.dismissProgressDialog();
        JSONObject json = new JSONObject(response);
        success = "1".equals(json.optString("result"));
        String message = json.optString("message");
        if (json.isNull("message") || message.length() == 0) {
            ToastUtil.show(success ? R.string.success_operation : R.string.failure_operation);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {
        MyUtils.dismissProgressDialog();
        success = false;
    }

    public boolean isSuccess() {
        return success;
    }
}
