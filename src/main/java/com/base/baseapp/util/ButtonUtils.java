package com.base.baseapp.util;

import android.os.SystemClock;

/**
 * Guard against double taps: a second tap on the same view within DIFF ms is reported as fast.
 */
public class ButtonUtils {

    /**
     * Shortest time (ms) between two accepted taps on the same view.
     */
    public static final long DIFF = 1000;

    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * True when the view with this id was tapped less than DIFF ms ago; only accepted taps restart
     * the interval.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.elapsedRealtime();
        if (lastButtonId == buttonId && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
