// Stands in for Baidu Map SDK's BMapManager (com.baidu.lbsyun, not served): getContext() gives the
// application context the SDK was started with (SDKInitializer.initialize), or null before that.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
