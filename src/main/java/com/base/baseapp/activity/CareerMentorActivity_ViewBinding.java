/*
 * Connects CareerMentorActivity's list and refresh-layout fields and its onClick handler to views
 * found under a given root view, and unbind undoes that wiring. The base class binding is created
 * first and released last.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CareerMentorActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private CareerMentorActivity target;

  /**
   * Kept so that unbind can remove the click listener from the close view; the next field does the
   * same for the search view.
   */
  private View view2131231172;

  private View view2131231297;

  @UiThread
  public CareerMentorActivity_ViewBinding(CareerMentorActivity target) {
    // Binds against the window's decor view, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareerMentorActivity_ViewBinding(final CareerMentorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has a different view type.
    target.mMentorRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mMentorRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    // Clicks are debounced, so a second click that comes right after the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CareerMentorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMentorRv = null;
    target.refreshLayout = null;

    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;

    super.unbind();
  }
}
