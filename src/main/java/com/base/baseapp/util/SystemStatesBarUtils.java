/*
 * Sizes a placeholder view to the status bar's height and the full screen width, and can tint it,
 * for layouts drawn under the status bar. The two overloads differ only in where the height comes
 * from.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * description：沉浸式状态栏，布局父控件的高度重新设定，背景色设定
 */

public class SystemStatesBarUtils {

    /**
     * A color of 0 skips the background. Any other value is treated as a color resource id and
     * resolved through ContextCompat.getColor.
     */
    public static final int NONECOLOR = 0;//如果后面不想设置背景

    /**
     * 内嵌布局，设置状态栏高度和背景色
     *
     * @param context 上下文
     * @param view    占位状态栏高度的控件
     * @param color   背景色
     */
    public static void setTopViewHeightColor(Context context, View view, int color) {
        // The view must already have layout params, as it does when inflated inside a parent. The
        // height is the status bar height as measured by ScreenUtils.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(context);
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        view.setLayoutParams(layoutParams);
        if (color != NONECOLOR) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    /**
     * 外挂的时候
     *
     * @param context
     * @param status_height 状态栏高度
     * @param view
     * @param color
     */
    public static void setTopViewHeightColor(Context context, int status_height, View view, int color) {
        // The height comes from the caller instead of being measured, for example 60 px taken from
        // a status bar height obtained elsewhere.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = status_height;
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        view.setLayoutParams(layoutParams);
        if (color != NONECOLOR) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }
}
