/*
 * Shows the plan's intro page. On API 19 and later it loads the page in the layout's WebView with
 * a progress bar. On older systems it hands the same URL to an external viewer through
 * ACTION_VIEW. getDataInNet reveals the main layout and starts the load, and the close view
 * finishes the activity.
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
import com.base.baseapp.net.NetHelper;

public class MillionFansIntroActivity extends BaseSecondActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;

    @Override
    public void init() {
        // The title is fixed, not taken from the loaded page.
        tv_wv_title.setText("介绍");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

    @Override
    public void getDataInNet() {
        // The layout is revealed right away because there is no data request to wait for.
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        loadIntro();
    }

    private void loadIntro() {
        // SDK_INT above 18 means API 19 or later. Lower versions leave the in-page WebView unused.
        if (Build.VERSION.SDK_INT > 18) {
            initProgress();
            webView.loadUrl(NetHelper.BASE_URL + "appCall/darenBrief.do");
        } else {
            // 旧版本系统交给外部浏览器打开
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(NetHelper.BASE_URL + "appCall/darenBrief.do");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Runs before loadUrl so that the client, settings and progress callback apply to the first
     * load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initProgress() {
        // Setting any WebViewClient keeps link navigation inside this WebView instead of passing
        // it to a browser.
        webView.setWebViewClient(new WebViewClient(){

        });
        WebSettings settings = webView.getSettings();
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed content mode exists only from API 21. NEVER_ALLOW blocks http resources on an
        // https page.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A wide viewport makes the WebView honour the page's viewport meta tag.
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value from 0 to 99 shows the bar at that value, so 40 fills the bar to 40.
                // The bar hides only at 100.
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    wv_pg.setVisibility(View.VISIBLE);//开始加载时显示进度条
                    wv_pg.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }
}
