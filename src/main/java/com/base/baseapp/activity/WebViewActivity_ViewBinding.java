/*
 * Binds WebViewActivity's WebView, title text and top spacer view by id and routes clicks on
 * iv_finish to onClick through a debouncing listener. The finish view is kept in a field so unbind
 * can remove its listener. unbind nulls the bound fields and may run only once, because target is
 * cleared first and a second call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewIvFinish;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.wv_act = Utils.findRequiredViewAsType(source, R.id.ww_news, "field 'wv_act'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.view_topview, "field 'mTopView'");
    // iv_finish is only a click target with no bound field, so it is stored here only to allow
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_act = null;
    target.tv_title = null;
    target.mTopView = null;

    // Clears the listener so the view no longer references the activity through it.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
