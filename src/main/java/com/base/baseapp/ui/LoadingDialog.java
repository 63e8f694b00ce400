/*
 * Wraps a LoadingView and maps a state string onto its visibility and LoadingState. Each
 * showProgress call first runs the same builder chain of texts, icons and a disabled empty button,
 * ending in build(). It then switches on the string: "loading", "empty", "nonet" and "error" make
 * the view visible with the matching state, and any other string hides it. dismissProgress only
 * hides the view.
 */
package com.base.baseapp.ui;

import android.view.View;

import com.base.baseapp.R;
import com.base.baseapp.constant.LoadingState;

/**
 * 加载dialog page
 *
 */
public class LoadingDialog {

	/**
	 * Set once by the constructor and never null-checked, so a null view fails with
	 * NullPointerException on the first show or dismiss.
	 */
	private LoadingView loadingView;

	public LoadingDialog(LoadingView loadingView) {
		this.loadingView = loadingView;
	}
	public void showProgress(String state){
        // The whole chain runs again on every call, before the state below is applied.
        loadingView.withLoadEmptyText("\u2265\ufe4f\u2264 , \u5565\u4e5f\u6728\u6709 !")
                .withEmptyIcon(R.mipmap.disk_file_no_data)
                .withBtnEmptyEnnable(false)
                .withErrorIco(R.mipmap.ic_chat_empty)
                .withLoadErrorText("(\u1fc0( \u02d9\u1dc4\u1ecf\u02d9\u1dc5 )\u1fc0)\u1d52\u1d50\u1d4d\u1d4e\u1d4e\u1d4e,\u6211\u5bb6\u7a0b\u5e8f\u733f\u8dd1\u8def\u4e86 !")
                .withLoadNoNetworkText("\u4f60\u6321\u7740\u4fe1\u53f7\u5566o(\uffe3\u30d8\uffe3o)\u261e\u15d2\u15d2 \u4f60\u8d70")
                .withNoNetIcon(R.mipmap.ic_chat_empty)
                .withLoadingIcon(R.drawable.loading_animation)
                .withLoadingText("加载中...").build();
        // Matching is exact and case-sensitive, and a null state throws NullPointerException
        // because a String switch calls hashCode on it.
        switch (state) {
            case "loading": {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setState(LoadingState.STATE_LOADING);
                break;
            }
            case "empty": {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setState(LoadingState.STATE_EMPTY);
                break;
            }
            case "nonet": {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setState(LoadingState.STATE_NO_NET);
                break;
            }
            case "error": {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setState(LoadingState.STATE_ERROR);
                break;
            }
            // Unknown strings, such as "Loading" or "done", hide the view instead of failing.
            default:
                loadingView.setVisibility(View.GONE);
                break;

        }
	}

	/**
	 * Hides the view without touching its state, so showing it again needs a new showProgress
	 * call.
	 */
	public void dismissProgress(){
		loadingView.setVisibility(View.GONE);
	}
}
