/*
 * Shows a tour's photo page from the server in an in-screen WebView, or hands the URL to an
 * external viewer on older Android releases. init builds the URL from the tourId intent extra.
 * getDataInNet reveals the content area and loads the page. initProgress configures the WebView
 * and ties its load progress to wv_pg.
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
 * 亲子游绘本
 */

public class MFPicActivity extends BaseSecondActivity {

	@BindView(R.id.wv_pg)
	ProgressBar wv_pg;

	@BindView(R.id.tv_wv_title)
	TextView tv_wv_title;

	@BindView(R.id.webView)
	WebView webView;

	private String requestUrl;

	@Override
	public int getLayoutId() {
		return R.layout.act_base_wv;
	}

	@Override
	public void initListener() {
	}

	@Override
	public void init() {
		// A missing tourId extra yields -1, so the URL then ends in tourid=-1.
		requestUrl = NetHelper.BASE_URL + "appCall/tourPhotos.do?tourid=" + getIntent().getIntExtra("tourId", -1);
		tv_wv_title.setText("");
	}

	@Override
	public void getDataInNet() {
		ll_main.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
		// API 18 and below take the else branch: an ACTION_VIEW intent lets another app open the
		// page, and this screen shows no page content.
		if (Build.VERSION.SDK_INT > 18) {
			initProgress();
			webView.loadUrl(requestUrl);
		} else {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(requestUrl);
			intent.setData(content_url);
			startActivity(intent);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initProgress() {
		// An empty WebViewClient keeps link navigation inside this WebView instead of passing it
		// to a browser.
		webView.setWebViewClient(new WebViewClient() {
		});

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// setMixedContentMode exists only from API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		webSettings.setUseWideViewPort(true); // 支持可以调大图片尺寸
		webSettings.setBlockNetworkImage(false); // 解决图片不显示

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProress) {
				// Hides the bar at 100 and shows it again when a later load reports less.
				if (newProress == 100) {
					wv_pg.setVisibility(View.GONE);
				} else {
					wv_pg.setVisibility(View.VISIBLE);
					wv_pg.setProgress(newProress);
				}
			}
		});
	}

	@OnClick(R.id.iv_finish)
	void onClick() {
		finish();
	}
}
