/*
 * ButterKnife view binding for AdActivity. The constructor looks up the progress bar, title and
 * WebView by id in the given root and stores them in the activity's fields. It also makes the
 * ll_finish view call the activity's onClick. unbind reverses all of this and then lets the parent
 * binding clear its own views.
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

public class AdActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private AdActivity target;

  private View llFinishView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Uses the window's decor view as the root, so every looked-up id has to exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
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
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // captured activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;

    super.unbind();
  }
}
