package com.velvenor.managesystem.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velvenor.managesystem.zhibaoyun.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of the file upload ({result, message}, the message being the stored path of
 * the file): result "1" hands the path to onSuccess and onUploadSuccess, anything else or a
 * failed request goes to onFailure, which shows the upload failure.
 */
public class SimpleUploadHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = responseBody == null ? "" : new String(responseBody);
        LogUtil.debug("SimpleUploadHandler", body);
        try {
            JSONObject json = new JSONObject(body);
            String path = json.optString("message");
            if ("1".equals(json.optString("result")) && !json.isNull("message") && path.length() > 0) {
                onSuccess(path);
            } else {
                onFailure(new IllegalStateException(body));
            }
        } catch (JSONException e) {
            onFailure(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(error);
    }

    /**
     * The file is stored on the server under this path.
     */
    public void onSuccess(String output) {
        onUploadSuccess(output);
    }

    public void onUploadSuccess(String remotePath) {
    }

    public void onFailure(Throwable error) {
        LogUtil.error("fileUploadError", error);
        MyUtils.dismissProgressDialog();
        ToastUtil.show(R.string.fileUploadFailure);
    }
}
