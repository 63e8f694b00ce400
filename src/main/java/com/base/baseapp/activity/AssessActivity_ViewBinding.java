/*
 * Extends the base activity binding. The base constructor binds its own fields first, then this
 * one binds the progress bar, title, WebView and back row, whose click calls the activity's
 * no-argument onClick. unbind clears these fields and the listener, then calls super.unbind last
 * so the base clears its part.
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

public class AssessActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private AssessActivity target;

  private View llFinishView;

  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessActivity_ViewBinding(final AssessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before any field or the base binding is
    // touched.
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    llFinishView.setOnClickListener(null);
    llFinishView = null;

    super.unbind();
  }
}
