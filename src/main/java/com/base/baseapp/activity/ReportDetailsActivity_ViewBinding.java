/*
 * Attaches the report page's progress bar, title and WebView to a ReportDetailsActivity. It also
 * routes clicks on the close view to the activity's onClick, after the parent binding has run.
 * unbind undoes this work and throws if it is called twice.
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

public class ReportDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ReportDetailsActivity target;

  /**
   * Close view, kept so that unbind can remove its click listener.
   */
  private View view2131231280;

  @UiThread
  public ReportDetailsActivity_ViewBinding(ReportDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailsActivity_ViewBinding(final ReportDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    // The debouncing listener collapses rapid repeated taps into a single call to onClick, and so
    // to a single finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // The listener is detached before the reference is dropped, and the parent's unbind runs last.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}
