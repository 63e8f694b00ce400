/*
 * Binds CollegeSceneActivity's progress bar, title, web view and back area, and clears them in
 * unbind(). The constructor assigns the required views to activity fields and attaches a debounced
 * listener to ll_finish. unbind() nulls those fields, removes that listener and then runs the base
 * unbind. It throws if it is called a second time.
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

public class CollegeSceneActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private CollegeSceneActivity target;

  private View view2131231280;

  @UiThread
  public CollegeSceneActivity_ViewBinding(CollegeSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeSceneActivity_ViewBinding(final CollegeSceneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick() takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CollegeSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // The ll_finish view is kept only in this binding field, so this is the only place its
    // listener can be removed.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}
