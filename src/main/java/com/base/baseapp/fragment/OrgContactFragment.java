/*
 * Shows the contact page of the organization in OrgDetailsActivity.keyId in a NestedScrollWebView.
 * The views are bound in onCreateView. WebView settings and the load are done in
 * onActivityCreated, after binding, using a URL built from NetHelper.BASE_URL,
 * NetC.URL_ORG_CONTACT and a keyId query parameter.
 */
package com.base.baseapp.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.OrgDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.NestedScrollWebView;

public class OrgContactFragment extends Fragment {
    @BindView(R.id.contact_wv)
    NestedScrollWebView contact_wv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_contact,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebSettings webSettings = contact_wv.getSettings();
        // Single-column layout together with wide viewport makes the page fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // JavaScript is turned on so the loaded page can run its scripts.
        webSettings.setJavaScriptEnabled(true);
        contact_wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load on any certificate error, so that page is not shown.
                handler.cancel();
            }
        });
        //定义一个适用于安卓5+系统使用Https请求请求Http的方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On versions below this check, the WebView's own default handling of mixed content
            // applies.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // The keyId value is appended to the query string exactly as stored.
        contact_wv.loadUrl(NetHelper.BASE_URL+NetC.URL_ORG_CONTACT+"?keyId="+OrgDetailsActivity.keyId);
    }
}
