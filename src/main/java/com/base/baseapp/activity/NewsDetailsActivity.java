/*
 * Shows a news page whose address arrives in the launching Intent, and records a view of that item
 * on the server. getDataInNet reveals the main layout and posts the view record through addLook.
 * On API 19 and above it then configures the embedded WebView in initProgress and loads the page
 * there; on older versions it hands the URL to another app with a VIEW intent. While the WebView
 * loads, its progress drives the ProgressBar and load errors raise a toast, and onDestroy releases
 * the WebView.
 */
package com.base.baseapp.activity;

import android.annotation.TargetApi;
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
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewsDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void init() {
        tv_wv_title.setText("新闻详情");
    }


    @Override
    public void getDataInNet() {
        // The page shows its own ProgressBar, so the shared loading view is hidden at once instead
        // of waiting for a server response.
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        Intent intent = getIntent();
        //获取传过来的URL地址
        String url = intent.getStringExtra("url");
        // The view record is sent without waiting, and its result never changes what this screen
        // does.
        addLook(intent.getStringExtra("newspaperId"));
        // Only API 19 and above use the embedded WebView; on older versions initProgress never
        // runs, so the progress and error callbacks are never installed.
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
    public void initListener() {

    }

    /**
     * Posts relationId with relationType "13" to the add-look endpoint; both callbacks are empty,
     * so success and failure look the same to the user.
     */
    private void addLook(String relationId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("relationId", relationId);
        stringObjectMap.put("relationType", "13");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, stringObjectMap, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }

    private void initProgress() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 如果 Android 版本大于等于 L，则设置混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Https 页面不加载 Http 内容
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again and updates the fill,
                // so a later navigation brings the bar back.
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress);
                }
            }
        });

        // 给界面监听
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Deferring to the default keeps link navigation under WebView's standard
                // handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only errors reported through this request-based callback, which exists from API
                // 23, produce the toast.
                ToastHelper.showDefaultToast(mContext, "请求出错");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind on the view binding sets this field to null, so the check avoids calling destroy
        // on a cleared reference.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
