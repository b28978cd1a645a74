// Stand-in for the WeChat pay SDK (payment service): no WeChat app is installed, so nothing is paid unless a test's own call installs one.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {

    private static boolean appInstalled;
    private static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                if (!appInstalled) {
                    return false;
                }
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!appInstalled || registeredAppId == null || req == null || !req.checkArgs()) {
                    return false;
                }
                sentRequests.add(req);
                return true;
            }
        };
    }

    /** For tests only: acts as if the WeChat app were installed (or not). */
    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    /** For tests only: the requests handed to the WeChat app so far. */
    public static List<BaseReq> getSentRequests() {
        return new ArrayList<>(sentRequests);
    }
}
