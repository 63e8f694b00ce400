/*
 * Shows one of two fixed pages in a WebView, picked by the "type" intent extra, and sets a
 * matching title. The base address is the system property baseapp.server, with a default host when
 * it is unset. All setup runs in the no-argument init, which initListener calls, while the Bundle
 * overload of init stays empty. Long presses on the WebView are consumed.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.util.SystemStatesBarUtils;

/**
 * 通过WebView加载网络页面
 */
public class WebViewActivity extends BaseActivity {

    private Context mcontext;

    @BindView(R.id.ww_news)
    WebView wv_act;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.view_topview)
    View mTopView;

    public void init() {
        mcontext = this;
        // The status-bar colouring is applied only on API 19 and above; earlier versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        }
        String url = "";
        String flag = getIntent().getStringExtra("type");
        // A missing extra gives null, which "policy".equals handles by returning false, so it
        // falls to the user-agreement branch.
        if ("policy".equals(flag)) {
            tv_title.setText("隐私政策 ");
            // With the property unset this is the default host plus "yszc.jsp".
            url = System.getProperty("baseapp.server", "http://www.app-site.example/") + "yszc.jsp";
        } else {
            tv_title.setText("用户协议 ");
            url = System.getProperty("baseapp.server", "http://www.app-site.example/") + "hyxy.jsp";
        }
        this.wv_act.getSettings().setJavaScriptEnabled(true);
        this.wv_act.loadUrl(url);
        this.wv_act.requestFocusFromTouch();
        this.wv_act.requestFocus(View.FOCUS_DOWN);
        // Returning true after loading the link in the same view keeps navigation inside this
        // WebView.
        this.wv_act.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        // Page setup runs here because the Bundle overload of init is empty.
        init();
        this.wv_act.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView's default
                // long-press handling does not run.
                return true;
            }
        });
        this.wv_act.setFocusable(true);
    }

    @OnClick({R.id.iv_finish})
    void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_finish == id) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_newsweb;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

}
