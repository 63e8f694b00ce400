// Stands in for the old WeChat SDK's openapi.WXAPIFactory (package com.tencent.mm.sdk, not served).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }
}
