/*
 * Binds ViewReportActivity's annotated fields and its onclick handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the activity. It also attaches debouncing click listeners to tv_ok and iv_finish, both
 * routing to onclick. The two clicked views are kept in fields so unbind can detach their
 * listeners later.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ViewReportActivity_ViewBinding implements Unbinder {
  private ViewReportActivity target;

  private View viewTvOk;

  private View viewIvFinish;

  @UiThread
  public ViewReportActivity_ViewBinding(ViewReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewReportActivity_ViewBinding(final ViewReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_ok is found once and serves as both the bound field and a click target; the description
    // names both for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onclick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onclick'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewReportActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.et_name = null;
    target.et_code = null;
    target.tv_ok = null;

    // Removing the listeners drops each anonymous listener's reference to the activity held by the
    // views.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
