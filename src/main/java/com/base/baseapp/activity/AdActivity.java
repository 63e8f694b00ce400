/*
 * Shows a titled web page whose title and address arrive as the intent extras "title" and "url".
 * init stores them, and getDataInNet then shows the main layout and hides the loading view. On API
 * 19 and above it loads the address in the embedded WebView, with a progress bar and an error
 * toast. On older devices it hands the address to an external viewer through an ACTION_VIEW
 * intent.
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
import com.base.baseapp.util.ToastHelper;

public class AdActivity extends BaseSecondActivity {

    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Set in init and read in getDataInNet, so init has to run first or a null address is loaded
     * or parsed.
     */
    private String requestUrl;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void init() {
        String title = getIntent().getStringExtra("title");
        requestUrl = getIntent().getStringExtra("url");

        tv_wv_title.setText(title);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // SDK_INT > 18 means API 19 (KITKAT) and up use the in-page WebView, and API 18 and below
        // fall through to the external-viewer branch.
        if (Build.VERSION.SDK_INT > 18) {
            initProgress();
            webView.loadUrl(requestUrl);
        } else {
            // The external viewer is started without finishing this activity, so going back from
            // it returns to this still-open screen.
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

        WebSettings ws = webView.getSettings();

        // 单列布局，使内容适应WebView的宽度
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 支持网页的viewport标签
        ws.setUseWideViewPort(true);

        // 以概览模式加载页面，需与setUseWideViewPort()配合使用
        ws.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden at 100 and shown again for any lower value, so each new
                // navigation inside the page brings it back.
                if (progress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(progress);
                }

            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default client, which returns false, so links open inside this
                // WebView rather than in another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This request-based overload is only called on API 23 and later, and it fires for
                // failed subresources as well as the main page, so one load can raise several
                // toasts.
                ToastHelper.showDefaultToast(mContext, "请求出错");
            }

        });
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
