package com.velvenor.managesystem.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * The one AsyncHttpClient for file uploads and downloads; paths are the server's, joined to the
 * host by ApiConst.
 */
public class DefaultAsyncHttpClient {

    private static final int TIMEOUT_MS = 60 * 1000;
    private static AsyncHttpClient client;

    private static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(TIMEOUT_MS);
        }
        return client;
    }

    public static RequestHandle post(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return getClient().post(ApiConst.getUrl(path), params, responseHandler);
    }

    /**
     * Posts and hands the answer to the handler as it comes, for downloads such as the update
     * package.
     */
    public static RequestHandle request(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return post(path, params, responseHandler);
    }
}
