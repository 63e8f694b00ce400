/*
 * Shows the member introduction page from a fixed address built on NetHelper.BASE_URL. init builds
 * that address and blanks the title. getDataInNet, which does not call the base version, reveals
 * the main layout and then either loads the page in the embedded WebView or, on API level 18 and
 * below, hands the address to another app through an ACTION_VIEW intent. initProgress configures
 * the WebView before the load: JavaScript on with a JsInterface bridge, no cache, and a progress
 * bar driven by the WebChromeClient.
 */
package com.base.baseapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.JsInterface;
import com.base.baseapp.net.NetHelper;

/**
 * @描述 会员介绍
 */
public class MemberIntroActivity extends BaseSecondActivity {
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    /**
     * Set in init and read in getDataInNet, so init must run before the page is requested.
     */
    private String requestUrl;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void init() {
        // The page address carries no parameters.
        requestUrl = NetHelper.BASE_URL + "appCall/memberIntroduce.do";
        tv_wv_title.setText("");
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

    @Override
    public void getDataInNet() {
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // Only API 19 and up use the embedded WebView; older devices take the external-viewer
        // branch, and the WebView is never configured there.
        if (Build.VERSION.SDK_INT > 18) {
            initProgress();
            webView.loadUrl(requestUrl);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(requestUrl);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initProgress() {
        // Setting any WebViewClient keeps link navigation inside this WebView instead of passing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
        });
        WebSettings settings = webView.getSettings();
        //支持JS脚本
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //AndroidWebView是对象映射的名字
        webView.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许https页面中混合加载http的图片等被动内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Wide viewport lets the page's own viewport setting decide the layout width.
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);//解决图片不显示
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it at that value, so 40 shows a bar
                // 40% full.
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress);
                }
            }
        });
    }



}
