// Stands in for Baidu Map SDK's SDKInitializer (com.baidu.lbsyun, not served): starts the SDK with the
// application's context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.sContext = context.getApplicationContext();
    }
}
