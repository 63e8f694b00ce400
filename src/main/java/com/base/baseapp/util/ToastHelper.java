/*
 * Shows a CustomToast, short or long depending on the duration value.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.widget.Toast;

import com.base.baseapp.ui.CustomToast;

public class ToastHelper {

    /**
     * A duration of 0 is short, and any other value is long, so both Toast.LENGTH_LONG (1) and any
     * other non-zero number give a long toast.
     */
    public static void showToast(Context context, String text, int duration) {
        if (duration == 0){
            CustomToast.makeText(context, text,Toast.LENGTH_SHORT).show();
        }else {
            CustomToast.makeText(context, text,Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Toast.LENGTH_SHORT is 0, so this always takes the short branch.
     */
    public static void showDefaultToast(Context context, String text){
        showToast(context,text,Toast.LENGTH_SHORT);
    }
}
