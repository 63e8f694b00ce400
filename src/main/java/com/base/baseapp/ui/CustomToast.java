/*
 * Builds a centred Toast whose view is a TextView styled in code, so no layout resource is
 * involved. The caller still has to call show() on the returned Toast.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseapp.util.DensityUtil;

/**
 * Toast shown as white text on a rounded dark box in the middle of the screen.
 */
public class CustomToast {

    public static Toast makeText(Context context, String text, int duration) {
        // The application context is used for both the TextView and the Toast, so the returned
        // Toast keeps no reference to the context passed in.
        Context appContext = context.getApplicationContext();
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        // The padding is 16 dp horizontal and 10 dp vertical, and DensityUtil.dip2px converts
        // these dp values to pixels.
        int padH = DensityUtil.dip2px(appContext, 16);
        int padV = DensityUtil.dip2px(appContext, 10);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC (204 of 255) makes the black box about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(appContext, 6));
        textView.setBackground(background);

        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
