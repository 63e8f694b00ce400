package com.base.baseapp.util;

import android.util.Log;

/**
 * Log.e that can be switched off.
 */
public class LogUtil {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
