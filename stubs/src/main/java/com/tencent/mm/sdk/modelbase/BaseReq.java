// Stands in for the old WeChat SDK's modelbase.BaseReq (package com.tencent.mm.sdk, not served): a
// request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The command type, e.g. 5 for a WeChat Pay request. */
    public abstract int getType();
}
