/*
 * Shows a school's score page in a full-screen web view. newInstance puts schoolId into the
 * fragment arguments and onCreate reads it back. onCreateView builds the web view, and initWebView
 * loads the page for that id. onDestroyView destroys the view when the fragment's view goes away.
 */
package com.base.baseapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.NestedScrollWebView;

public class RecruitFragment extends Fragment {

    private int schoolId;
    private NestedScrollWebView webView;

    /**
     * schoolId travels in the arguments rather than a constructor parameter, so it is restored
     * when the system recreates the fragment.
     */
    public static RecruitFragment newInstance(int schoolId) {
        RecruitFragment fragment = new RecruitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("schoolId",schoolId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, schoolId stays 0 and the page is requested with schoolId=0.
        if(getArguments() != null){
            schoolId = getArguments().getInt("schoolId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new NestedScrollWebView(getActivity());
        initWebView(webView);
        return webView;
    }

    @SuppressLint ("SetJavaScriptEnabled")
    private void initWebView(NestedScrollWebView webView) {
        webView.setWebChromeClient(new WebChromeClient());//该方法可以支持js弹出框
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);//将图片调整到适合webview大小
        settings.setLoadWithOverviewMode(true); //是否使用大画面的视图，与setUseWideViewPort(boolean)一起使用
        // For schoolId 12 the address is NetHelper.BASE_URL followed by
        // appGh/schoolScore.do?schoolId=12.
        webView.loadUrl(NetHelper.BASE_URL + "appGh/schoolScore.do?schoolId=" + schoolId);
        Log.e("LJ","------>"+schoolId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }
}
