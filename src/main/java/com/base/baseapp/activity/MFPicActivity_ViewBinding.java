/*
 * Binds MFPicActivity's progress bar, title text and WebView by id, and routes iv_finish clicks to
 * the target's onClick. It keeps that clickable view so unbind can remove its listener. unbind may
 * run only once and ends by releasing the parent binding.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MFPicActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
	private MFPicActivity target;

	private View view2131231172;

	@UiThread
	public MFPicActivity_ViewBinding(MFPicActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MFPicActivity_ViewBinding(final MFPicActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
		target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
		view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
		view2131231172 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The target's onClick takes no argument, so the clicked view is not passed on.
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		MFPicActivity target = this.target;
		// A second unbind finds target already null and throws.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wv_pg = null;
		target.tv_wv_title = null;
		target.webView = null;

		view2131231172.setOnClickListener(null);
		view2131231172 = null;

		super.unbind();
	}
}
