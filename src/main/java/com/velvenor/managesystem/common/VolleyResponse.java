package com.velvenor.managesystem.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

/**
 * The callback that the app's Volley requests take. It is both of Volley's listeners, so a
 * request can be built with it directly: a body goes to onVolleyResponse, a failure to
 * onVolleyError after the network error toast (unless ifToastError says no). A body that does
 * not parse goes to onJsonException.
 */
public abstract class VolleyResponse implements Response.Listener<String>, Response.ErrorListener {

    public abstract void onVolleyResponse(String response) throws JSONException;

    public abstract void onVolleyError(VolleyError error);

    /**
     * Whether a failed request shows the network error toast before onVolleyError.
     */
    public boolean ifToastError() {
        return true;
    }

    /**
     * Called when onVolleyResponse throws while parsing the body.
     */
    protected void onJsonException() {
        ToastUtil.show(R.string.wrong_data);
    }

    @Override
    public void onResponse(String response) {
        try {
            onVolleyResponse(response);
        } catch (JSONException | JsonParseException e) {
            LogUtil.error("VolleyResponse", e);
            onJsonException();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.error("VolleyError", error);
        if (ifToastError()) {
            ToastUtil.show(R.string.network_error);
        }
        onVolleyError(error);
    }
}
