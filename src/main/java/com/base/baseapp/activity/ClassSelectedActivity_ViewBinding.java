/*
 * Looks up ClassSelectedActivity's top view, skip and finish buttons and category grid, and stores
 * them in the activity's fields. Clicks on both buttons are routed to the activity's
 * onClick(View), which tells them apart by id. unbind clears those fields and detaches both
 * listeners, and it may run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ClassSelectedActivity_ViewBinding implements Unbinder {
  private ClassSelectedActivity target;

  /**
   * The skip and finish views are kept here so unbind can remove their listeners.
   */
  private View view2131231914;

  private View view2131231172;

  @UiThread
  public ClassSelectedActivity_ViewBinding(ClassSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassSelectedActivity_ViewBinding(final ClassSelectedActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tv_ignore' and method 'onClick'");
    target.tv_ignore = Utils.castView(view, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    view2131231914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onClick'");
    target.iv_finish = Utils.castView(view, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSelectedActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.tv_ignore = null;
    target.iv_finish = null;
    target.rv_class = null;

    view2131231914.setOnClickListener(null);
    view2131231914 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
  }
}
