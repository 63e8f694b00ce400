package com.base.baseapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sheet at the bottom of the screen: a dialog in the given theme holding the given layout, full
 * width. getView() gives the layout as soon as the sheet is made.
 */
public class BottomView {

    private final Dialog dialog;
    private final View convertView;

    public BottomView(Context context, int theme, int resource) {
        dialog = new Dialog(context, theme);
        convertView = LayoutInflater.from(context).inflate(resource, null);
        dialog.setContentView(convertView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Window animation style used when the sheet opens and closes.
     */
    public void setAnimation(int animationStyle) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(animationStyle);
        }
    }

    /**
     * @param canceledOnTouchOutside whether a touch outside the sheet closes it
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismissBottomView() {
        dialog.dismiss();
    }

    public View getView() {
        return convertView;
    }
}
