// Stand-in for the WeChat pay SDK (payment service): WeChat is not installed here, so no request reaches it and
// nothing is paid; the requests that the app hands over are kept for tests to read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {

    private static final List<BaseReq> handedRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                handedRequests.add(req);
                return false;
            }
        };
    }

    /** For tests only: the requests that the app handed to sendReq so far. */
    public static List<BaseReq> getSentRequests() {
        return new ArrayList<>(handedRequests);
    }
}
