/*
 * Binds SeniorActivity's title, list and refresh-layout fields, and wires the finish view to
 * onClick through a debounced listener. unbind nulls those fields, removes the listener and then
 * unbinds the superclass, throwing if called a second time.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeniorActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SeniorActivity target;

  /**
   * Kept so unbind can detach the finish view's listener.
   */
  private View view2131231280;

  @UiThread
  public SeniorActivity_ViewBinding(SeniorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeniorActivity_ViewBinding(final SeniorActivity target, View source) {
    // Inherited fields are bound by the superclass before this class's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_various_title, "field 'mTitle'", TextView.class);
    target.mSeniorRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSeniorRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SeniorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSeniorRv = null;
    target.refreshLayout = null;

    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}
