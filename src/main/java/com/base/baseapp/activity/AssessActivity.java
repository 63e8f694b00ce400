/*
 * Shows an assessment page for an id and a user passed in the intent. init reads lb_id, userId and
 * a title from the extras, and getDataInNet builds a URL on NetHelper.BASE_URL and loads it. Above
 * SDK 18 the page opens in the embedded WebView, with JavaScript on and a progress bar. On SDK 18
 * and below, the URL goes to another app through a VIEW intent. The back row finishes the
 * activity.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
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
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ToastHelper;

//评估
public class AssessActivity extends BaseSecondActivity {

    @BindView(R.id.wv_pg)  //进度条
            ProgressBar wv_pg;

    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;

    @BindView(R.id.webView)
    WebView webView;

    private String lb_id;    //评估ID
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void init() {
        // A missing extra yields null, which string concatenation writes into the URL as the text
        // "null".
        lb_id = getIntent().getStringExtra("lb_id");
        userId = getIntent().getStringExtra("userId");
        String psyName = getIntent().getStringExtra("psyName");
        tv_wv_title.setText(psyName);
    }

    @Override
    public void getDataInNet() {
        // Shows the main content and hides the loading view before the page loads.
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        String url = NetHelper.BASE_URL + "questionTest/questionviewapp.do?lb_id="
                + lb_id + "&userId=" + userId;
        // For example, on SDK 18 an external handler opens the URL, while on SDK 19 the WebView
        // loads it.
        if (Build.VERSION.SDK_INT > 18) {
            initProgress();
            webView.loadUrl(url);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    private void initProgress() {
        //初始化设置
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport plus overview mode fits the page width to the screen.
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        //进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown with the current value for every lower step,
                // so a later load shows it again.
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress); //设置进度
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                ToastHelper.showDefaultToast(mContext, "请求出错");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }


    @Override
    public void initListener() {

    }
}
