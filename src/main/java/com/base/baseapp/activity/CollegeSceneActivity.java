/*
 * Shows the school photo page for the schoolId passed in the intent. When getDataInNet runs, it
 * reveals the content and builds the page URL from NetHelper.BASE_URL and schoolId. On newer
 * devices the page loads in the embedded WebView, with JavaScript on and a progress bar driven by
 * the page's load progress. Older devices hand the URL to an outside app instead. The WebView is
 * destroyed with the activity.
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

/**
 * 学校风光
 *
 */
public class CollegeSceneActivity extends BaseSecondActivity{
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.webView)
    WebView webView;
    private int schoolId;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void init() {
        tv_wv_title.setText("校园风光");
        // Gives -1 when the intent has no such extra, and that value is still placed in the
        // request URL.
        schoolId=getIntent().getIntExtra("schoolId",-1);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.ll_finish)
    void onClick(){
        finish();
    }


    /**
     * The content container is shown and the loading view hidden before the page starts, so load
     * progress is reported only by the progress bar.
     */
    public void getDataInNet() {
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        loadScene();

    }

    private void loadScene() {
        String url=NetHelper.BASE_URL + "appGh/schoolPhotos.do?schoolId="+schoolId;
        // API 19 and later load the page in this WebView; API 18 and below send it to another app
        // through an ACTION_VIEW intent, and initProgress is never called.
        if (Build.VERSION.SDK_INT  > 18){
            initProgress();
            webView.loadUrl(url);
        }else{
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initProgress() {
        // Setting a WebViewClient keeps links the user follows inside this WebView instead of
        // opening a browser.
        webView.setWebViewClient(new WebViewClient(){
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21; NEVER_ALLOW keeps http resources out of
        // the https page.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient(){//内支持页面进度加载
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, for example 40, shows the bar filled
                // to 40.
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If unbind() has already cleared webView it is null here, and the check skips destroy.
        if (webView != null) {
            webView.destroy();
        }
    }
}
