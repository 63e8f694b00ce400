/*
 * Shows one report's detail page in a WebView. init reads the report and check ids from the
 * launching intent. getDataInNet then builds the request URL from those ids. On newer Android it
 * loads the URL in the WebView; otherwise it hands the URL to an outside viewer through an
 * ACTION_VIEW intent. initProgress attaches clients that drive the progress bar and show a toast
 * when a load fails.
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

/**
 * 报告查看页面
 */
public class ReportDetailsActivity extends BaseSecondActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    /**
     * The two ids are set in init and read in getDataInNet, so init must run before the URL is
     * built.
     */
    private String reportId, checkId, requestUrl;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        tv_wv_title.setText("报告详情");
        checkId = getIntent().getStringExtra("checkId");
        reportId = getIntent().getStringExtra("reportId");
    }

    @Override
    public void getDataInNet() {
        // The content area is shown and the loading view hidden right away, before the page loads.
        // The progress bar reports load progress from then on.
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        // Example: with reportId 5 and checkId 7, the URL is the base URL followed by
        // report/reportDetail.do?reportId=5&checkId=7.
        requestUrl = NetHelper.BASE_URL + "report/reportDetail.do?reportId=" + reportId + "&checkId=" + checkId;
        // An SDK level above 18 means API 19 or later loads the page in-app. On older levels the
        // URL goes to whichever activity handles ACTION_VIEW, and the WebView here is left
        // unloaded.
        if (Build.VERSION.SDK_INT > 18) {
            initProgress();
            webView.loadUrl(requestUrl);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(requestUrl));
            startActivity(intent);
        }
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    private void initProgress() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar and sets its position,
                // so it reappears when a new load starts.
                if (newProgress == 100) {
                    if (wv_pg != null)
                        wv_pg.setVisibility(View.GONE);

                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView itself follow links inside the
                // page.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request-based overload is called for failed subresources as well, so any
                // failed request shows this same toast, not only a failed main page.
                ToastHelper.showDefaultToast(mContext, "请求出错");
            }
        });
    }

    /**
     * The close view in the title bar finishes this screen.
     */
    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
