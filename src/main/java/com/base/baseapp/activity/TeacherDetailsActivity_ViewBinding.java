/*
 * Binds a progress bar, a title label and a WebView in TeacherDetailsActivity by id and routes
 * clicks on ll_finish to its onClick. unbind clears these fields and the listener, then calls the
 * base unbind. Calling it twice throws.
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

public class TeacherDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TeacherDetailsActivity target;

  private View view2131231280;

  @UiThread
  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
    // Searches the whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups throw if a view is missing from the layout or has another type, so the layout must
    // contain all three ids.
    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // Removes the listener before dropping the reference.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}
