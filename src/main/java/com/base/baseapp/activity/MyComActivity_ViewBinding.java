/*
 * Binds MyComActivity's TabLayout, ViewPager and top view and wires its close button. Unlike the
 * other bindings it implements Unbinder directly, so it binds every field itself with no
 * superclass step. Unbind clears the target first so a second call throws, then nulls the three
 * fields and detaches the close button's listener.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MyComActivity_ViewBinding implements Unbinder {
  private MyComActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for the close button.
   */
  private View ll_finishView;

  @UiThread
  public MyComActivity_ViewBinding(MyComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyComActivity_ViewBinding(final MyComActivity target, View source) {
    this.target = target;

    View view;
    target.tl_my_com = Utils.findRequiredViewAsType(source, R.id.tl_my_com, "field 'tl_my_com'", TabLayout.class);
    target.vp_my_com = Utils.findRequiredViewAsType(source, R.id.vp_my_com, "field 'vp_my_com'", ViewPager.class);
    // The top view is taken as a plain View, so no cast is needed.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    ll_finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.tl_my_com = null;
    target.vp_my_com = null;
    target.mTopView = null;

    ll_finishView.setOnClickListener(null);
    ll_finishView = null;
  }
}
