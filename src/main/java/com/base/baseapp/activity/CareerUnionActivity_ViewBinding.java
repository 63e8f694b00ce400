/*
 * Connects CareerUnionActivity's annotated fields and click handler to views found under a source
 * view, and detaches them again in unbind. The constructor lets the parent binding handle the base
 * class's views first. It then looks up each required view, assigns three of them to fields, and
 * routes clicks on ll_finish and ll_search to target.onClick through debouncing listeners. unbind
 * may run only once: it clears the fields and listeners, then calls the parent's unbind, and a
 * second call throws IllegalStateException.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class CareerUnionActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private CareerUnionActivity target;

  private View view2131231280;

  private View view2131231297;

  @UiThread
  public CareerUnionActivity_ViewBinding(CareerUnionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareerUnionActivity_ViewBinding(final CareerUnionActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted field name if the id is missing
    // or the view has another type.
    target.career_list = Utils.findRequiredViewAsType(source, R.id.list_career, "field 'career_list'", RecyclerView.class);
    target.refresh_swipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'refresh_swipe'", SwipeRefreshLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view2131231280 = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231297 = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131231297.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CareerUnionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.career_list = null;
    target.refresh_swipe = null;
    target.mTopView = null;

    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;

    super.unbind();
  }
}
