package com.base.baseapp.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 *description：snackBar 的帮助类
 */

public class SnackbarUtil {
    /**
     * Holds the latest Snackbar. The close action dismisses whichever one is stored here at click
     * time.
     */
    private static Snackbar mSnackbar;
    public static void show(View view, String msg, int type){
        // type 0 gives a short duration. Any other value gives a long one.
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

    }
}
