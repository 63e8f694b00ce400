/*
 * Inflates the mentor details layout and prepares its NestedScrollWebView for display. The default
 * Chrome and view clients keep link navigation inside the view, and JavaScript is allowed. Pages
 * are laid out in a single column and scaled to the screen width. No page is loaded here.
 */
package com.base.baseapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.base.baseapp.R;
import com.base.baseapp.ui.NestedScrollWebView;

/**
 * 导师详情
 */

public class MentorDetailsFragment extends Fragment {

	private NestedScrollWebView webView;
	private View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_mentor_details, container, false);
		webView = (NestedScrollWebView) view.findViewById(R.id.mentor_introduction);
		initWebView(webView);
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(NestedScrollWebView webView) {
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());

		WebSettings webSettings = webView.getSettings();
		// 设置与 JS交互的权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// With overview mode, a page that declares a wide viewport starts zoomed out so its full
		// width fits the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}


}
