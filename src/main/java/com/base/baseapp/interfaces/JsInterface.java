package com.base.baseapp.interfaces;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.base.baseapp.activity.AppointMemberActivity;
import com.base.baseapp.ui.CustomWebView;
import com.base.baseapp.util.ActivityJumpHelper;

/**
 * Object the app's web pages reach as "AndroidWebView". Its methods run on a background thread of
 * the WebView, so view changes are posted to the UI thread.
 */
public class JsInterface {
    private Context mContext;
    private CustomWebView mWebView;

    public JsInterface(Context context) {
        this.mContext = context;
    }

    public JsInterface(Context context, CustomWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * Opens the membership booking screen.
     */
    @JavascriptInterface
    public void appointMember() {
        ActivityJumpHelper.goTo(mContext, AppointMemberActivity.class);
    }

    /**
     * Sets the web view's height to the page's content height, given in CSS pixels, so the page
     * shows in full inside a scrolling screen. Does nothing without a web view.
     */
    @JavascriptInterface
    public void resize(final float height) {
        if (mWebView == null) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                params.height = (int) (height * mContext.getResources().getDisplayMetrics().density);
                mWebView.setLayoutParams(params);
            }
        });
    }
}
