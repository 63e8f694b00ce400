/*
 * Wires NewsDetailsActivity's views and back control to the inflated layout, and undoes that
 * wiring in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor first lets the BaseSecondActivity binding set the inherited views. It
 * then assigns the progress bar, title and WebView, and routes ll_finish clicks to onClick.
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

public class NewsDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewsDetailsActivity target;

  private View llFinish;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinish = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a quick double press
    // reaches finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // Removing the listener drops the anonymous listener's reference to the activity before the
    // base binding clears its own views.
    llFinish.setOnClickListener(null);
    llFinish = null;

    super.unbind();
  }
}
