/*
 * Sends notices of a new task through two server paths: in-station messages to job numbers with
 * receiver names, and text messages to job numbers only. Both build form parameters and hand them
 * to post. post queues a POST StringRequest on the shared RequestManager. Its response object
 * writes the server's reply to the log and ignores errors, so the caller's own flow never waits on
 * it.
 */
package com.velvenor.managesystem.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;

import java.util.Map;

/**
 * Tells people of a new task: an in-station message or a text message, sent by the server to
 * the job numbers given (comma-separated). It runs beside the screen's own save, so it only logs
 * what the server answers.
 */
public class MessageUtil {

    public static final String SEND_MESSAGE_URL = "/platform/system/messageSend/sendMsg.ht";
    public static final String SEND_SMS_URL = "/platform/system/messageSend/sendSms.ht";

    /**
     * userJobNo carries the comma-separated job numbers, receiverName the names and content the
     * text of the notice.
     */
    public static void sendInstationMessage(Context context, String jobNos, String names, String content) {
        post(context, SEND_MESSAGE_URL, new ParamsNotEmpty().put("userJobNo", jobNos)
                .put("receiverName", names).put("content", content).getParams());
    }

    public static void sendMessage(Context context, String jobNos, String names, String content) {
        sendInstationMessage(context, jobNos, names, content);
    }

    /**
     * A text message sends no receiver names, only the job numbers and the content.
     */
    public static void sendSmsMessage(Context context, String jobNos, String content) {
        post(context, SEND_SMS_URL, new ParamsNotEmpty().put("userJobNo", jobNos)
                .put("content", content).getParams());
    }

    public static void sendSms(Context context, String jobNos, String content) {
        sendSmsMessage(context, jobNos, content);
    }

    /**
     * The params are final so the anonymous request's getParams can return them as the POST form
     * body.
     */
    private static void post(Context context, String path, final Map<String, String> params) {
        VolleyResponse response = new VolleyResponse() {
            @Override
            public boolean ifToastError() {
                return false;
            }

            @Override
            public void onVolleyResponse(String response) {
                // A reply, whatever it says, is only written to the info log under the tag
                // "MessageUtil"; nothing is shown to the user.
                LogUtil.info("MessageUtil", response);
            }

            // The empty body drops a failed send without logging it, so only successful replies
            // leave a trace.
            @Override
            public void onVolleyError(VolleyError error) {
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, ApiConst.getUrl(path), response, response) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // The request uses the retry policy shared from RequestManager.
        request.setRetryPolicy(RequestManager.getRetryPolicy());
        RequestManager.getInstance(context).addRequest(request);
    }
}
