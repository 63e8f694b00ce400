/*
 * Shows a Snackbar with a close action and keeps the one currently on screen in a static field.
 * That field is cleared once that same Snackbar leaves the window.
 */
package com.base.baseapp.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 *description：snackBar 的帮助类
 */

public class SnackbarUtil {
    /**
     * Holds the latest Snackbar while it is on screen. The close action dismisses whichever one is
     * stored here at click time.
     */
    private static Snackbar mSnackbar;
    /**
     * A type of 0 gives LENGTH_SHORT, and any other value gives LENGTH_LONG.
     */
    public static void show(View view, String msg, int type){
        if (type == 0){
            mSnackbar = Snackbar.make(view,msg,Snackbar.LENGTH_SHORT);
        }else {
            mSnackbar = Snackbar.make(view,msg,Snackbar.LENGTH_LONG);
        }
        mSnackbar.show();
        mSnackbar.setAction("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSnackbar.dismiss();
            }
        });
        // The Snackbar made by this call is captured here. When it detaches, the field is cleared
        // only if it still points at this Snackbar, so a newer Snackbar stored by a later call is
        // kept.
        final Snackbar shown = mSnackbar;
        shown.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mSnackbar == shown) {
                    mSnackbar = null;
                }
            }
        });

    }
}
