package com.base.baseapp.activity;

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
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;

/**
 * An organisation's teacher: the server's teacher card page for the "keyId" extra, titled with
 * the "name" extra.
 */
public class TeacherDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.wv_pg)
    ProgressBar wv_pg;
    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.webView)
    WebView webView;

    private String keyId;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wv;
    }

    @Override
    public void init() {
        keyId = getIntent().getStringExtra("keyId");
        tv_wv_title.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {
        ll_main.setVisibility(View.VISIBLE);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    wv_pg.setVisibility(View.GONE);
                } else {
                    wv_pg.setVisibility(View.VISIBLE);
                    wv_pg.setProgress(newProgress);
                }
            }
        });
        // Links open in this same WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetHelper.BASE_URL + NetC.URL_ORG_TEACHER_DETAILS + "?keyId=" + keyId);
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
