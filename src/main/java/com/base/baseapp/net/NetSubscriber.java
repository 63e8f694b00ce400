/*
 * Shows and hides a LoadingView-backed progress display around a request and forwards the raw body
 * to a SubscriberOnNextListenter. onSubscribe posts a show message with state loading, onNext
 * posts a dismiss before handing the body on, and onError picks between showing a nonet or error
 * state and dismissing. All display work goes through ProgressHandler messages, so it runs on that
 * handler's looper thread.
 */
package com.base.baseapp.net;

import android.content.Context;
import android.util.Log;

import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.LoadingView;
import com.base.baseapp.util.NetWorkUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class NetSubscriber<T> extends BaseSubscriber<ResponseBody> implements ProgressCancelListener {
    private static final String TAG = "NetSubscriber";
    private SubscriberOnNextListenter mSubscriberOnNextListenter;
    private ProgressHandler mProgressDialogHandler;
    private Context context;
    private boolean isShowNoNetState;

    public NetSubscriber(Context context, LoadingView loadingView, SubscriberOnNextListenter mSubscriberOnNextListenter, boolean isShowNoNetState) {
        this.mSubscriberOnNextListenter = mSubscriberOnNextListenter;
        this.context = context;
        this.isShowNoNetState = isShowNoNetState;
        // ProgressHandler calls the no-argument Handler constructor, which binds to the looper of
        // the thread building this subscriber, so construction needs a thread with a looper.
        mProgressDialogHandler = new ProgressHandler(context, this, true, loadingView);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.setState("loading");
            mProgressDialogHandler.obtainMessage(ProgressHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onComplete() {
        Log.e(TAG, "complete");
    }

    @Override
    public void onNext(ResponseBody result) {
        dismissProgressDialog();
        mSubscriberOnNextListenter.next(result);
    }

    @Override
    public void onError(Throwable e) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (isShowNoNetState) {
                mProgressDialogHandler.setState("nonet");
                mProgressDialogHandler.obtainMessage(ProgressHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
            } else {
                dismissProgressDialog();
            }
        } else if (e.getMessage() != null && e.getMessage().contains("请检查网络")) {
            // 网络异常时显示错误状态
            if (isShowNoNetState) {
                mProgressDialogHandler.setState("error");
                mProgressDialogHandler.obtainMessage(ProgressHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
            } else {
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onCancelProgress() {
    }

    /**
     * 显示Dialog
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 销毁Dialog
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes later dismiss calls no-ops, so at most one dismiss
            // message is posted per subscriber.
            mProgressDialogHandler = null;
        }
    }
}
