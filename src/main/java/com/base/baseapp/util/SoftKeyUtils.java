/*
 * Shows and hides the soft keyboard through InputMethodManager. setupUI walks a view tree and adds
 * a touch listener to every view that is not an EditText, and that listener hides the keyboard
 * whenever one of those views is touched.
 */
package com.base.baseapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * description：软键盘显示与隐藏
 */

public class SoftKeyUtils {
    /**
     * Focus is requested first because showSoftInput acts on the focused view. If the service is
     * unavailable, nothing happens.
     */
    public static void showSoftKey(Context context,View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
    /**
     * The token comes from the activity's decor view, so the keyboard is hidden for the whole
     * window, whichever view holds focus. The context is used only to look up the service.
     */
    public static void hideSoftKey(Context context,Activity activity){
        // Hide the keyboard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    // 点击屏幕空白区域隐藏软键盘
    public static void setupUI(View view, final Context context, final Activity activity) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any listener that was already set on the view. Views
            // added after this walk get no listener.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKey(context,activity);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs after the keyboard is hidden.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // The recursion covers the whole subtree, so it is enough to call this once on the
            // root layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, context, activity);
            }
        }
    }

}
