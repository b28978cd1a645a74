// Stand-in for the WeChat SDK: a request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** True when the request holds all that it needs. */
    public abstract boolean checkArgs();
}
