package com.base.baseapp.util.showPicture;

import android.app.Activity;

import com.base.baseapp.util.ScreenUtils;

/**
 * Screen size and status bar height (px) for the picture viewer, filled in by MainActivity.
 */
public class SystemConfig {

    private static int hight;
    private static int width;
    private static int top;

    /**
     * Status bar height of the system (px).
     */
    public static int getStatusHeight(Activity activity) {
        return ScreenUtils.getStatusHeight(activity);
    }

    public static int getHight() {
        return hight;
    }

    public static void setHight(int hight) {
        SystemConfig.hight = hight;
    }

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int width) {
        SystemConfig.width = width;
    }

    public static int getTop() {
        return top;
    }

    public static void setTop(int top) {
        SystemConfig.top = top;
    }
}
