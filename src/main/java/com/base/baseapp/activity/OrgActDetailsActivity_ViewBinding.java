/*
 * Connects OrgActDetailsActivity's progress bar, title and WebView to the layout after the base
 * binding has set the inherited views. It also routes ll_finish clicks to onClick. unbind reverses
 * this: it nulls the activity fields, removes the click listener, then lets the base binding clear
 * its own views.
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

public class OrgActDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private OrgActDetailsActivity target;

  private View llFinish;

  @UiThread
  public OrgActDetailsActivity_ViewBinding(OrgActDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgActDetailsActivity_ViewBinding(final OrgActDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinish = view;
    // The debouncing listener collapses rapid repeat taps into one call, so finish runs once per
    // quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrgActDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    llFinish.setOnClickListener(null);
    llFinish = null;

    super.unbind();
  }
}
