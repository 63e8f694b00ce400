/*
 * Handler that turns SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages into LoadingDialog
 * calls on its looper thread. The state string is read when a show message is handled, not when it
 * is sent, so the last setState before handling wins; message codes other than these two are
 * ignored.
 */
package com.base.baseapp.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.base.baseapp.ui.LoadingDialog;
import com.base.baseapp.ui.LoadingView;

public class ProgressHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private Context context;
    private ProgressDialog pd;
    private ProgressCancelListener mProgressCancelListener;
    private boolean cancelable;
    private LoadingView loadingView;
    private LoadingDialog ld;
    private String state;

    public ProgressHandler(Context context, ProgressCancelListener mProgressCancelListener,
                           boolean cancelable,LoadingView loadingView) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.loadingView = loadingView;
    }

    /**
     * 初始化加载Dialog相关属性
     */
    private void initProgressDialog() {
        // Each show wraps the same LoadingView in a new LoadingDialog, and dismiss acts only on
        // the most recent one.
        ld = new LoadingDialog(loadingView);
        ld.showProgress(state);
    }

    /**
     * 销毁Dialog
     */
    private void dismissProgressDialog() {
        // A dismiss before any show does nothing.
        if (ld != null) {
            ld.dismissProgress();
        }
    }

    /**
     * Handler处理消息
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;

            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

    public void setState(String state) {
        this.state = state;
    }
}
