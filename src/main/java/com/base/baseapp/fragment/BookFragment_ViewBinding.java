/*
 * Connects BookFragment to its layout: the constructor finds refreshLayout, swipe_target and
 * state_frame in the given root view and assigns them to the fragment's fields, failing if a view
 * is missing or of another type. unbind sets those fields back to null.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.StateFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.booked_lv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'booked_lv'", RecyclerView.class);
    target.state_frame = Utils.findRequiredViewAsType(source, R.id.state_frame, "field 'state_frame'", StateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above and throws instead of
    // clearing the fields again.
    this.target = null;

    target.refreshLayout = null;
    target.booked_lv = null;
    target.state_frame = null;
  }
}
