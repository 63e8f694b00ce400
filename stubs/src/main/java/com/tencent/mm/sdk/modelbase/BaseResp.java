// Stands in for the old WeChat SDK's modelbase.BaseResp (package com.tencent.mm.sdk, not served):
// WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    /** The command type of the request this answers, e.g. 5 for WeChat Pay. */
    public abstract int getType();
}
