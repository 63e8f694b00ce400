/*
 * Shows the details page of an activity inside a WebView, building the page URL from the activity
 * id in the Intent and the stored user id. getDataInNet reveals the main layout. On API 19 and
 * above it configures the WebView in initProgress and then loads the page; older versions open the
 * URL through an external VIEW intent. The configured WebView runs JavaScript and scales pages to
 * the screen. Its progress fills a bar, tel: links go to the system, and all other links stay
 * inside the WebView.
 */
package com.base.baseapp.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.UserMsgHelper;

public class OrgActDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.webView)
    WebView webView;

    private String activityId;

    @Override
    public void init() {
        // init stores the id before getDataInNet builds the URL from it.
        activityId = getIntent().getStringExtra("activityId");
        tv_wv_title.setText("活动详情");
    }

    @Override
    public void getDataInNet() {
        ll_main.setVisibility(View.VISIBLE);
        // For activityId "42" and user id "7" this gives BASE_URL + URL_ORG_ACT_DETAILS +
        // "?activityId=42&edition=0&userId=7"; neither value is URL-encoded.
        String url = NetHelper.BASE_URL + NetC.URL_ORG_ACT_DETAILS + "?activityId=" + activityId +
                "&edition=0&userId=" + UserMsgHelper.getUserId(mContext);
        // Below API 19 the WebView setup is skipped entirely and the system chooses an app for the
        // URL.
        if (Build.VERSION.SDK_INT > 18) {
            initProgress();
            webView.loadUrl(url);
        } else {
            Intent intentOther = new Intent();
            intentOther.setAction("android.intent.action.VIEW");
            intentOther.setData(Uri.parse(url));
            startActivity(intentOther);
        }
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initProgress() {
        // 设置允许js代码
        final WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and updates the fill.
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches makes this client handle every navigation: tel:
                // URLs go to a VIEW intent, and everything else is loaded again in this same
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // Left empty, so load errors produce no message and the WebView shows whatever it
            // rendered.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });

        // 如果 Android 版本大于等于 L，则启用混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 系统API在安卓5.0以后默认不允许Https加载Http内容，即不允许混合内容，我们需特殊设置一下
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void initListener() {

    }
}
